// Stand-in for com.boc.animation.listener.AnimationUtil, which no registry serves: a press
// animation that shrinks a view while it is pressed and restores it on release; clicks still pass.
package com.boc.animation.listener;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public final class AnimationUtil {

    public static void setNoStrokeButtonAnimation(Context context, View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.animate().scaleX(1f).scaleY(1f).setDuration(100);
            }
            return false;
        });
    }
}
