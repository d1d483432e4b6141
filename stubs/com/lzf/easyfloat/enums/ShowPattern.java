package com.lzf.easyfloat.enums;

/**
 * Stand-in for EasyFloat 1.x's ShowPattern (not served): when the float shows. The app uses
 * ALL_TIME, a float over every app.
 */
public enum ShowPattern {
    ALL_TIME
}
