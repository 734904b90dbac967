// Stand-in for com.hjq.widget.layout.RatioFrameLayout, which no registry serves: a FrameLayout
// whose height follows its width by the ratio that its layout gives as app:sizeRatio="width:height".
package com.hjq.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.hjq.widget.R;

public class RatioFrameLayout extends FrameLayout {

    private float mRatio;

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout);
        String ratio = array.getString(R.styleable.RatioFrameLayout_sizeRatio);
        array.recycle();
        if (ratio != null) {
            String[] sides = ratio.split(":");
            mRatio = Float.parseFloat(sides[1]) / Float.parseFloat(sides[0]);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRatio > 0) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * mRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
