// Plain stand-in for the TradPlus ad SDK's interstitial (an ad service, not rebuilt): loadAd makes
// an ad ready; showAd uses it up and tells the listener its impression, video start, video end and
// close, in that order; a still ad (video false, set by tests only) has no video start or end.
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.bean.TPAdInfo;

public class TPInterstitial {

    private InterstitialAdListener mListener;
    private boolean mReady;
    public boolean video = true;

    public TPInterstitial(Context context, String unitId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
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
        if (video) {
            mListener.onAdVideoStart(info);
        }
        onVideoPlaying(info);
        if (video) {
            mListener.onAdVideoEnd(info);
        }
        mListener.onAdClosed(info);
    }

    protected void onVideoPlaying(TPAdInfo info) {
    }
}
