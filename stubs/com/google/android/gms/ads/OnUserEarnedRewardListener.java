// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (com.google.android.gms.ads), which no registry serves.
// No reward is ever granted here.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem item);
}
