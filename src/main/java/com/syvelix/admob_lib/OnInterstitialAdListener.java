/*
 * Receives each interstitial event once showInterstitialAd has registered it.
 */
package com.syvelix.admob_lib;

public interface OnInterstitialAdListener {
    void onAdListener(InterstitialAdEnum event);
}
