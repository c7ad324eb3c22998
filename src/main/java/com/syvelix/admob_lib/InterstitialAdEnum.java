/*
 * Interstitial events AdMobUtils forwards; it never sends ON_AD_FAILED_TO_LOAD.
 */
package com.syvelix.admob_lib;

public enum InterstitialAdEnum {
    ON_AD_LOADED,
    ON_AD_FAILED_TO_LOAD,
    ON_AD_OPENED,
    ON_AD_CLICKED,
    ON_AD_LEFT_APP,
    ON_AD_CLOSED
}
