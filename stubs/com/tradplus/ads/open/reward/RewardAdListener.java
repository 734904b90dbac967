// Plain stand-in for the TradPlus ad SDK's rewarded ad listener (an ad service, not rebuilt): an
// interstitial's callbacks and the reward.
package com.tradplus.ads.open.reward;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;

public interface RewardAdListener extends InterstitialAdListener {
    void onAdReward(TPAdInfo tpAdInfo);
}
