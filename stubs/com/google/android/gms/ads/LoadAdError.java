package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads 20.x's LoadAdError (not served): see AdError.
 */
public final class LoadAdError extends AdError {
}
