package com.lzf.easyfloat.interfaces;

import android.view.View;

/**
 * Stand-in for EasyFloat 1.x's OnInvokeView (not served): receives the float's inflated layout.
 */
public interface OnInvokeView {
    void invoke(View view);
}
