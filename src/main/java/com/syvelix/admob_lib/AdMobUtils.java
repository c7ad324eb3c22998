/*
 * Wraps the Mobile Ads SDK so a caller can show an interstitial or a rewarded video and hear about
 * it through simple enum events. The constructor initializes the SDK with the app id from string
 * resources and at once starts loading one ad of each kind. The show methods record the caller's
 * listener and show the ad only if it has finished loading; otherwise they do nothing. SDK
 * callbacks are forwarded to the most recently recorded listener, and closing an ad starts loading
 * a replacement. Banner loading is separate and needs no preload.
 */
package com.syvelix.admob_lib;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdMobUtils {
    /**
     * Must be an Activity for loadBannerAd(int), which casts it.
     */
    private Context context;
    private InterstitialAd mInterstitialAd;
    /**
     * Replaced by each showInterstitialAd call, so events from later reloaded ads reach whichever
     * listener was passed last.
     */
    private OnInterstitialAdListener interstitialAdListener;
    private RewardedVideoAd mRewardedVideoAd;
    private OnRewardedAdListener rewardedAdListener;

    public AdMobUtils(Context context) {
        // Assigned before initMobileAds because getResourceString reads resources through it.
        this.context = context;
        initMobileAds();
    }

    private void initMobileAds() {
        MobileAds.initialize(context,
                getResourceString(R.string.admob_app_id));

        loadInterstitialAd();
        loadRewardedAd();
    }

    private void loadInterstitialAd(){
        // Each call swaps in a new instance with its own listener, so an earlier isLoaded state is
        // discarded.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(getResourceString(R.string.admob_interstitial_ad_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // the listener is only set once an ad is shown
                if (interstitialAdListener != null)
                    interstitialAdListener.onAdListener(InterstitialAdEnum.ON_AD_LOADED);
            }

            // Load failures are not forwarded: ON_AD_FAILED_TO_LOAD is not sent from here and no
            // new load is started.
            @Override
            public void onAdFailedToLoad(int i) {}

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (interstitialAdListener != null)
                    interstitialAdListener.onAdListener(InterstitialAdEnum.ON_AD_CLICKED);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                if (interstitialAdListener != null)
                    interstitialAdListener.onAdListener(InterstitialAdEnum.ON_AD_LEFT_APP);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if (interstitialAdListener != null)
                    interstitialAdListener.onAdListener(InterstitialAdEnum.ON_AD_OPENED);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloading happens before ON_AD_CLOSED is delivered, so a listener that calls
                // showInterstitialAd at once finds the new instance not yet loaded.
                loadInterstitialAd();
                if (interstitialAdListener != null)
                    interstitialAdListener.onAdListener(InterstitialAdEnum.ON_AD_CLOSED);
            }
        });

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void loadRewardedAd(){
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // the listener is only set once an ad is shown
                if (rewardedAdListener != null)
                    rewardedAdListener.onAdListener(RewardedAdEnum.ON_REWARDED_VIDEO_AD_LOADED);
            }

            @Override
            public void onRewardedVideoAdOpened() {
                if (rewardedAdListener != null)
                    rewardedAdListener.onAdListener(RewardedAdEnum.ON_REWARDED_VIDEO_AD_OPENED);
            }

            @Override
            public void onRewardedVideoStarted() {
                if (rewardedAdListener != null)
                    rewardedAdListener.onAdListener(RewardedAdEnum.ON_REWARDED_VIDEO_STARTED);
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Both this callback and onRewardedVideoCompleted reload, so a video that
                // completes and is then closed starts two loads.
                loadRewardedAd();
                if (rewardedAdListener != null)
                    rewardedAdListener.onAdListener(RewardedAdEnum.ON_REWARDED_VIDEO_AD_CLOSED);
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                if (rewardedAdListener != null)
                    rewardedAdListener.onAdListener(RewardedAdEnum.ON_REWARDED);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                if (rewardedAdListener != null)
                    rewardedAdListener.onAdListener(RewardedAdEnum.ON_REWARDED_VIDEO_AD_LEFT_APP);
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {}

            @Override
            public void onRewardedVideoCompleted() {
                loadRewardedAd();
                if (rewardedAdListener != null)
                    rewardedAdListener.onAdListener(RewardedAdEnum.ON_REWARDED_AD_COMPLETED);
            }
        });

        // The request is keyed by the rewarded unit id from resources; its result arrives through
        // the listener set above.
        mRewardedVideoAd.loadAd(getResourceString(R.string.admob_rewarded_ad_id),
                new AdRequest.Builder().build());
    }

    public void showInterstitialAd(OnInterstitialAdListener interstitialAdListener){
        this.interstitialAdListener = interstitialAdListener;

        // If the ad is still loading, only the listener is stored; it will then receive
        // ON_AD_LOADED when that load completes.
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
    }

    public void showRewardedAd(OnRewardedAdListener rewardedAdListener){
        this.rewardedAdListener = rewardedAdListener;

        // Same rule as showInterstitialAd: a call before loading finishes just registers the
        // listener for the coming events.
        if(mRewardedVideoAd.isLoaded()){
            mRewardedVideoAd.show();
        }
    }

    public void loadBannerAd(AdView adView){
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void loadBannerAd(int adViewId){
        // Throws ClassCastException if context is not an Activity, and a NullPointerException at
        // loadAd if the id is not in the window's views.
        AdView adView = ((Activity) context).getWindow().getDecorView().findViewById(adViewId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private String getResourceString(int resId){
        return context.getResources().getString(resId);
    }
}
