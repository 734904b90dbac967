/*
 * Lets a sticker image be dragged and pinch-scaled by changing its own translation and scale
 * properties, not its layout. Movement uses raw screen coordinates, which the translation itself
 * does not shift.
 */
package com.talsabex.clothesdesigner.page.detail

import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView

import com.talsabex.clothesdesigner.R

/**
 * A sticker on the picture: a touch selects it and shows its delete button, one finger moves it
 * and two fingers zoom it; resetUI() hides the delete button again.
 */
class ZoomIconLayout(context: Context) : FrameLayout(context) {
    val ivContent = ImageView(context)
    val ivDelete = ImageView(context)
    private var lastX = 0f
    private var lastY = 0f
    private var lastSpan = 0f

    init {
        val size = resources.getDimensionPixelSize(R.dimen.dp_10)
        // The image is ten dp_10 units square, inset one unit, so the three-unit delete icon at
        // the top end corner overlaps its edge.
        addView(ivContent, LayoutParams(size * 10, size * 10, Gravity.CENTER).apply { setMargins(size, size, size, size) })
        ivDelete.setImageResource(android.R.drawable.ic_delete)
        addView(ivDelete, LayoutParams(size * 3, size * 3, Gravity.TOP or Gravity.END))
        resetUI()
    }

    fun resetUI() {
        ivDelete.visibility = GONE
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> ivDelete.visibility = VISIBLE
            MotionEvent.ACTION_POINTER_DOWN -> lastSpan = span(event)
            MotionEvent.ACTION_MOVE -> if (event.pointerCount > 1) {
                val span = span(event)
                // Span 10 then 20 doubles scaleX; a zero lastSpan is skipped to avoid dividing by
                // zero.
                if (lastSpan > 0) {
                    scaleX *= span / lastSpan
                    scaleY = scaleX
                }
                lastSpan = span
            } else {
                translationX += event.rawX - lastX
                translationY += event.rawY - lastY
            }
        }
        // Stored after every event, down included, so each one-finger move adds only the change
        // since the previous event.
        lastX = event.rawX
        lastY = event.rawY
        return true
    }

    private fun span(event: MotionEvent): Float {
        return Math.hypot((event.getX(0) - event.getX(1)).toDouble(), (event.getY(0) - event.getY(1)).toDouble()).toFloat()
    }
}
