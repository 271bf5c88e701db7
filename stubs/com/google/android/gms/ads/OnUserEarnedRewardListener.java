// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served): ads never load.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
