package com.talsabex.clothesdesigner.util

import android.view.View

object ClickUtil {
    /**
     * Disables the view and enables it again after the given milliseconds.
     */
    fun disableView(view: View, millis: Long) {
        // Blocks repeated taps; for example, a millis of 1000 keeps the view disabled for one
        // second.
        view.isEnabled = false
        view.postDelayed({ view.isEnabled = true }, millis)
    }
}
