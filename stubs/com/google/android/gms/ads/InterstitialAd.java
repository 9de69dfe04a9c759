package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's interstitial ad, which is not served here. BrowseFragment only
 * declares a field of this type and calls nothing on it, so the stand-in is empty.
 */
public class InterstitialAd {
}
