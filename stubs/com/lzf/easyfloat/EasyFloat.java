package com.lzf.easyfloat;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.lzf.easyfloat.permission.PermissionUtils;

/**
 * Stand-in for EasyFloat 1.x's EasyFloat (not served): shows a layout in a window over the
 * activity through its WindowManager, once the overlay permission is granted, hands the layout to
 * the invoke-view, reports to the callbacks, and dismisses it. The float is not draggable, so the
 * show and side patterns are only kept.
 */
public final class EasyFloat {

    // the app float on screen, if any
    private static Builder appFloat;

    private EasyFloat() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Ignores its context and removes the single tracked float; the library dismisses floats by
     * tag.
     */
    public static void dismissAppFloat(Context context) {
        Builder shown = appFloat;
        if (shown != null) {
            appFloat = null;
            shown.windowManager.removeView(shown.view);
            if (shown.callbacks != null) {
                shown.callbacks.dismiss();
            }
        }
    }

    public static final class Builder {

        private final Activity activity;
        private ShowPattern showPattern;
        private SidePattern sidePattern;
        private int gravity;
        private int offsetX;
        private int offsetY;
        private int layoutId;
        private OnInvokeView invokeView;
        private OnFloatCallbacks callbacks;
        private WindowManager windowManager;
        private View view;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public void show() {
            if (PermissionUtils.checkPermission(activity)) {
                createFloat();
            } else {
                PermissionUtils.requestPermission(activity, isOpen -> {
                    if (isOpen) {
                        createFloat();
                    } else if (callbacks != null) {
                        callbacks.createdResult(false, "No permission to draw over other apps", null);
                    }
                });
            }
        }

        private void createFloat() {
            view = LayoutInflater.from(activity).inflate(layoutId, null);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = gravity;
            params.x = offsetX;
            params.y = offsetY;
            windowManager = activity.getWindowManager();
            windowManager.addView(view, params);
            appFloat = this;
            if (invokeView != null) {
                invokeView.invoke(view);
            }
            if (callbacks != null) {
                callbacks.createdResult(true, null, view);
            }
        }
    }
}
