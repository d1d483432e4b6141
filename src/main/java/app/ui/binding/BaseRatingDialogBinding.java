package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the rating dialog; it keeps the rating bar, radio button and cancel view and discards
 * the subtitle and title views.
 */
public abstract class BaseRatingDialogBinding extends ViewDataBinding {

    // views
    public final AppCompatRatingBar ratingBar;
    public final RadioButton radioButton;
    public final TextView cancelView;

    /**
     * subtitleView and titleView are taken to match the constructor call and are not stored.
     */
    public BaseRatingDialogBinding(Object bindingComponent, View root, int localFieldCount, AppCompatRatingBar ratingBar, RadioButton radioButton, TextView cancelView, TextView subtitleView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);

        this.ratingBar = ratingBar;
        this.radioButton = radioButton;
        this.cancelView = cancelView;
    }
}
