/*
 * Receives each rewarded video event once showRewardedAd has registered it.
 */
package com.syvelix.admob_lib;

public interface OnRewardedAdListener {
    void onAdListener(RewardedAdEnum event);
}
