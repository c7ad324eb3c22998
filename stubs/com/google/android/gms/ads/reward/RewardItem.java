// Stand-in for the ads SDK's com.google.android.gms.ads.reward.RewardItem (not served by any
// registry reachable here). The reward handed to onRewarded; callers read nothing from it.
package com.google.android.gms.ads.reward;

public class RewardItem {

    RewardItem() {
    }
}
