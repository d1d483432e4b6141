package com.lzf.easyfloat.interfaces;

/**
 * Stand-in for EasyFloat 1.x's OnPermissionResult (not served): whether the overlay permission
 * is granted after a request.
 */
public interface OnPermissionResult {
    void permissionResult(boolean isOpen);
}
