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

import b.i.b.ContextCompat;

import c.c.b.b.e.a.xi1;
import c.c.b.c.y.SnackbarManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import hd.video.player.powerful.R;

public class SnackbarUtils {
    public static Snackbar snackbar;

    public static void showSnackbar(View view, String text) {

        if (text == null) return;

        // A single Snackbar is built on first use and kept static. Later calls only replace its
        // text, so the parent stays the one found from the first view.
        if (snackbar == null) {
            // find a CoordinatorLayout or the content FrameLayout, falling back to the outermost FrameLayout
            View current = view;
            ViewGroup viewGroup = null;
            while (true) {
                if (current instanceof CoordinatorLayout) {
                    viewGroup = (ViewGroup) current;
                    break;
                }
                // A FrameLayout whose id is android.R.id.content ends the search. Other
                // FrameLayouts are remembered while walking up, so the last one reached is used if
                // nothing better turns up.
                if (current instanceof FrameLayout) {
                    if (current.getId() == android.R.id.content) {
                        viewGroup = (ViewGroup) current;
                        break;
                    }
                    viewGroup = (ViewGroup) current;
                }
                if (current != null) {
                    ViewParent parent = current.getParent();
                    current = parent instanceof View ? (View) parent : null;
                }
                if (current == null) {
                    break;
                }
            }
            // Thrown when no ancestor is a CoordinatorLayout or a FrameLayout.
            if (viewGroup == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }

            Context context = viewGroup.getContext();
            LayoutInflater from = LayoutInflater.from(context);
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Snackbar.s);

            // The material layout is used only when both theme attributes resolve to a resource.
            boolean hasStyleAttrs = (obtainStyledAttributes.getResourceId(0, -1) == -1
                    || obtainStyledAttributes.getResourceId(1, -1) == -1)
                    ? false
                    : true;
            obtainStyledAttributes.recycle();
            SnackbarContentLayout content = (SnackbarContentLayout) from.inflate(
                    hasStyleAttrs
                            ? R.layout.mtrl_layout_snackbar_include
                            : R.layout.design_layout_snackbar_include,
                    viewGroup,
                    false);
            Snackbar newSnackbar = new Snackbar(context, viewGroup, content, content);
            ((SnackbarContentLayout) newSnackbar.g.getChildAt(0)).getMessageView().setText(text);
            newSnackbar.i = -1;
            snackbar = newSnackbar;
        } else {
            SnackbarContentLayout messageLayout = ((SnackbarContentLayout) snackbar.g.getChildAt(0));
            TextView messageTextView = messageLayout.getMessageView();
            messageTextView.setText(text);
        }


        // The icon and text styling are reapplied on every call, and only when the drawable
        // resolves.
        Drawable drawable = ContextCompat.c(view.getContext(), R.drawable.ic_snack_tip);
        if (drawable != null) {
            TextView textView = snackbar.g.findViewById(R.id.snackbar_text);
            textView.setTextSize(16);
            int max = xi1.k(view.getContext(), 28);
            drawable.setBounds(0, 0, max, max);
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setGravity(Gravity.CENTER);
            textView.setCompoundDrawablePadding(xi1.k(view.getContext(), 10));
        }
        Snackbar shown = snackbar;
        SnackbarManager manager = SnackbarManager.b();
        int duration = shown.i();
        SnackbarManager.Callback callback = shown.r;

        // All record changes happen under the manager lock. If this snackbar is current, its
        // duration is updated and its pending timeout restarted.
        synchronized (manager.b) {
            if (manager.c(callback)) {
                SnackbarManager.SnackbarRecord record = manager.d;
                record.b = duration;
                manager.c.removeCallbacksAndMessages(record);
                manager.g(manager.d);
            } else {
                // Otherwise it becomes the next record, replacing any other waiting one. It is
                // promoted right away when nothing is current or when manager.a returns false for
                // the current record.
                if (manager.d(callback)) {
                    manager.e.b = duration;
                } else {
                    manager.e = new SnackbarManager.SnackbarRecord(duration, callback);
                }
                SnackbarManager.SnackbarRecord currentRecord = manager.d;
                if (currentRecord == null || !manager.a(currentRecord, 4)) {
                    manager.d = null;
                    manager.h();
                }
            }
        }
    }
}
