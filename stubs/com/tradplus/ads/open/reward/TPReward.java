// Plain stand-in for the TradPlus ad SDK's rewarded ad (an ad service, not rebuilt): loadAd makes
// an ad ready; showAd uses it up and tells the listener its impression, video start, reward, video
// end and close, in that order.
package com.tradplus.ads.open.reward;

import android.app.Activity;

import com.tradplus.ads.base.bean.TPAdInfo;

public class TPReward {

    private RewardAdListener mListener;
    private boolean mReady;

    public TPReward(Activity activity, String unitId) {
    }

    public void setAdListener(RewardAdListener listener) {
        mListener = listener;
    }

    public boolean isReady() {
        return mReady;
    }

    public void loadAd() {
        mReady = true;
        mListener.onAdLoaded(new TPAdInfo());
    }

    public void showAd(Activity activity, String sceneId) {
        if (!mReady) {
            return;
        }
        mReady = false;
        TPAdInfo info = new TPAdInfo();
        mListener.onAdImpression(info);
        mListener.onAdVideoStart(info);
        mListener.onAdReward(info);
        mListener.onAdVideoEnd(info);
        mListener.onAdClosed(info);
    }
}
