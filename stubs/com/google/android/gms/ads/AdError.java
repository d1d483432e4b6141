package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads 20.x's AdError (not served). The stand-in ads never fail, so
 * none is made; the type is here for the callbacks that receive one.
 */
public class AdError {
}
