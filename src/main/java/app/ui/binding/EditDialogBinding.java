/*
 * Binds an InputDialog and a maximum length to the text input dialog. setViewModel and
 * setMaxLength each store a value and set their own dirty bit. executeBindings then attaches click
 * listeners that forward to the dialog's onCancel and onConfirm and installs a LengthFilter on the
 * edit field. Each of these two parts reruns only when its own bit or the invalidateAll bit is
 * set.
 */
package app.ui.binding;

import android.os.Build;
import android.text.InputFilter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.dialogs.InputDialog;
import hd.video.player.powerful.R;

public class EditDialogBinding extends BaseEditDialogBinding {

    /**
     * Forwards a click to onCancel of whichever InputDialog executeBindings last stored in
     * viewModel.
     */
    public static class EditNegativeListener implements View.OnClickListener {
        public InputDialog viewModel;

        @Override
        public void onClick(View view) {
            viewModel.onCancel();
        }
    }

    /**
     * Counterpart of EditNegativeListener that calls onConfirm instead.
     */
    public static class EditPositiveListener implements View.OnClickListener {
        public InputDialog viewModel;

        @Override
        public void onClick(View view) {
            viewModel.onConfirm();
        }
    }

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 4 is tv_tip; it is passed to the base as tipView and has no tag cleared below.
        viewIdMap.put(R.id.tv_tip, 4);
    }

    // views
    public final MaterialCardView card;

    /**
     * Bits are 0x2 for a maxLength change, 0x4 for a viewModel change and 0x8 for a full
     * invalidation; all are set until the constructor runs invalidateAll.
     */
    public long mDirtyFlags = -1L;

    /**
     * Created on the first bind that has a view model and reused afterwards; later passes replace
     * only its viewModel field.
     */
    public EditNegativeListener cancelClickListener;

    public EditPositiveListener confirmClickListener;

    public EditDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 card, 1 edit text, 2 confirm view, 3 cancel view, 4 tip.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private EditDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                0,
                (EditText) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[4]
        );

        this.editText.setTag(null);
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.cancelView.setTag(null);
        this.confirmView.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(InputDialog viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        EditNegativeListener cancelListener = null;
        EditPositiveListener confirmListener = null;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int maxLength = this.maxLength;
        InputDialog viewModel = this.viewModel;
        // Mask 0xC covers a view model change or a full invalidation; with a null view model both
        // listeners stay null, so the click handlers are cleared further down.
        if ((dirtyFlags & 0xCL) != 0L) {

            if (viewModel != null) {

                // read viewModel::onCancel
                cancelListener = this.cancelClickListener;
                if (cancelListener == null) {
                    cancelListener = new EditNegativeListener();
                    this.cancelClickListener = cancelListener;
                }
                cancelListener.viewModel = viewModel;

                // read viewModel::onConfirm
                confirmListener = this.confirmClickListener;
                if (confirmListener == null) {
                    confirmListener = new EditPositiveListener();
                    this.confirmClickListener = confirmListener;
                }
                confirmListener.viewModel = viewModel;
            }
        }
        // Mask 0xA covers maxLength or a full invalidation. For example, setMaxLength(20) sets
        // only 0x2, so this block runs and the listener block does not. A pass that runs while
        // maxLength is still its default 0 installs LengthFilter(0).
        if ((dirtyFlags & 0xAL) != 0L) {
            InputFilter[] filters = this.editText.getFilters();
            if (filters != null) {
                boolean isLengthFilter = false;
                for (int n = 0; n < filters.length; n++) {
                    InputFilter filter = filters[n];
                    if (filter instanceof InputFilter.LengthFilter) {
                        // replace the first length filter unless it already has this maximum
                        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                && ((InputFilter.LengthFilter) filter).getMax() == maxLength)) {
                            // getMax is only checked from API 21, so on older devices the first
                            // length filter is always replaced; on newer ones a filter with the
                            // same maximum keeps its object.
                            filters[n] = new InputFilter.LengthFilter(maxLength);
                        }
                        isLengthFilter = true;
                        break;
                    }
                }

                // No length filter was found, so the filters are copied into an array one longer
                // and the new filter is appended; for example, [A] with maxLength 30 becomes [A,
                // LengthFilter(30)].
                if (!isLengthFilter) {
                    int n = filters.length + 1;
                    InputFilter[] inputFilters = new InputFilter[n];
                    System.arraycopy(filters, 0, inputFilters, 0, filters.length);
                    inputFilters[n - 1] = new InputFilter.LengthFilter(maxLength);
                    filters = inputFilters;
                }
            } else {
                // getFilters returned null, so the length filter becomes the only filter.
                InputFilter[] inputFilters = new InputFilter[1];
                inputFilters[0] = new InputFilter.LengthFilter(maxLength);
                filters = inputFilters;
            }
            this.editText.setFilters(filters);
        }

        if ((dirtyFlags & 0xCL) != 0L) {
            // Cancel goes on the cancel text and confirm on the OK text, as the layout
            // labels show them.
            this.cancelView.setOnClickListener(cancelListener);
            this.confirmView.setOnClickListener(confirmListener);
        }
    }
}
