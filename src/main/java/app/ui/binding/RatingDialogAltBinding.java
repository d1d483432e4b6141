/*
 * Maps the rating dialog layout into a card plus title, subtitle, rating bar, radio button and
 * cancel views, and hands the last three to the base. No variables are bound, so executeBindings
 * only clears the flag set by invalidateAll.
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

public class RatingDialogAltBinding extends BaseRatingDialogBinding {

    /**
     * Slot 0 is left for the card; the ids below fill slots 1 to 5, which the constructor casts
     * and passes to the base parameters.
     */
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

    public RatingDialogAltBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private RatingDialogAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Title and subtitle, from slots 1 and 2, are passed last and the base does not keep them.
        super(bindingComponent, root,
                0,
                (AppCompatRatingBar) bindings[3],
                (RadioButton) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[2],
                (TextView) bindings[1]
        );

        // Only the card's tag is cleared here; the other views come from viewIdMap.
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks the full invalidation, and hasPendingBindings stays true until
            // executeBindings zeroes it.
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
