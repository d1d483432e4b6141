/*
 * Binding for the rating dialog layout with the same slots as RatingDialogAltBinding: a card in
 * slot 0 and five views found by id, of which the base keeps the rating bar, radio button and
 * cancel view. It binds no variables, so a pass only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import hd.video.player.powerful.R;

public class RatingDialogBinding extends BaseRatingDialogBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tv_title, 1);
        viewIdMap.put(R.id.tv_subtitle, 2);
        viewIdMap.put(R.id.ratingBar, 3);
        viewIdMap.put(R.id.rc_no_tip, 4);
        viewIdMap.put(R.id.tv_cancel, 5);
    }

    // views
    public final MaterialCardView card;

    public long mDirtyFlags = -1L;

    public RatingDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the card plus the five ids in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private RatingDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow viewIdMap: slot 3 is the rating bar, 4 the radio button and 5 the
        // cancel view, then 2 and 1 for subtitle and title.
        super(bindingComponent, root,
                0,
                (AppCompatRatingBar) bindings[3],
                (RadioButton) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[2],
                (TextView) bindings[1]
        );

        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);

        // Tags the root with this binding and schedules the first pass.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
        }
        return dirtyFlags != 0L;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
