package com.lzf.easyfloat.enums;

/**
 * Stand-in for EasyFloat 1.x's SidePattern (not served): where a dragged float settles. The app
 * uses RESULT_SIDE, the nearer side.
 */
public enum SidePattern {
    RESULT_SIDE
}
