/*
 * Shows a short message as a Snackbar with an icon to the left of centered 16 sp text. One
 * Snackbar is kept in a static field and restyled on every call, because setText alone leaves the
 * old styling.
 */
package app.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import hd.video.player.powerful.R;

public class SnackbarUtils {
    /**
     * Keeps the context of the view it was made for, which the reuse check compares against.
     */
    public static Snackbar snackbar;

    public static void showSnackbar(View view, String text) {

        // A null text shows nothing and leaves the current Snackbar unchanged.
        if (text == null) return;

        // A single Snackbar is built on first use and kept static. Later calls on the same screen
        // only replace its text; another screen gets a new one.
        if (snackbar == null || snackbar.getContext() != view.getContext()) {
            snackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT);
        } else {
            snackbar.setText(text);
        }


        // The icon is drawn 28 dp square with 10 dp padding; without the drawable only the plain
        // text is shown.
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_snack_tip);
        if (drawable != null) {
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextSize(16);
            int max = AppConfig.dp2px(view.getContext(), 28);
            drawable.setBounds(0, 0, max, max);
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setGravity(Gravity.CENTER);
            textView.setCompoundDrawablePadding(AppConfig.dp2px(view.getContext(), 10));
        }
        snackbar.show();
    }
}
