// Stand-in for Google Mobile Ads' RewardItem (com.google.android.gms.ads.rewarded), which no registry serves.
// No reward is ever granted here, so nothing hands one out.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();
}
