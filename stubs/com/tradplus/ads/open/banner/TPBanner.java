// Plain stand-in for the TradPlus ad SDK's banner (an ad service, not rebuilt): loadAd shows a
// placeholder with the word "Ad".
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TPBanner extends FrameLayout {

    public TPBanner(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener listener) {
    }

    public void loadAd(String unitId) {
        TextView text = new TextView(getContext());
        text.setText("Ad");
        text.setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onDestroy() {
        removeAllViews();
    }
}
