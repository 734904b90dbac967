// Plain stand-in for the TradPlus ad SDK's rewarded ad (an ad service, not rebuilt): shown like the
// interstitial stand-in, it also tells the listener of the reward between video start and video end.
package com.tradplus.ads.open.reward;

import android.app.Activity;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.TPInterstitial;

public class TPReward extends TPInterstitial {

    private RewardAdListener mListener;

    public TPReward(Activity activity, String unitId) {
        super(activity, unitId);
    }

    public void setAdListener(RewardAdListener listener) {
        mListener = listener;
        super.setAdListener(listener);
    }

    @Override
    protected void onVideoPlaying(TPAdInfo info) {
        mListener.onAdReward(info);
    }
}
