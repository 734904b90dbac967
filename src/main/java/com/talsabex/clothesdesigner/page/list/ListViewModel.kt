package com.talsabex.clothesdesigner.page.list

import android.app.Activity

import androidx.lifecycle.ViewModel

import com.talsabex.clothesdesigner.R

class ListViewModel : ViewModel() {
    var context: Activity? = null
    /**
     * Twenty drawable ids, low1 to low20, in display order; ListAdapter's badge positions depend
     * on this order.
     */
    val dateSource: MutableList<Int> = mutableListOf()

    /**
     * Appends without clearing, so a second call repeats all twenty entries and shifts nothing but
     * the count.
     */
    fun initRecyclerViewData(context: Activity) {
        this.context = context

        dateSource.add(R.mipmap.low1)
        dateSource.add(R.mipmap.low2)
        dateSource.add(R.mipmap.low3)
        dateSource.add(R.mipmap.low4)
        dateSource.add(R.mipmap.low5)
        dateSource.add(R.mipmap.low6)
        dateSource.add(R.mipmap.low7)
        dateSource.add(R.mipmap.low8)
        dateSource.add(R.mipmap.low9)
        dateSource.add(R.mipmap.low10)
        dateSource.add(R.mipmap.low11)
        dateSource.add(R.mipmap.low12)
        dateSource.add(R.mipmap.low13)
        dateSource.add(R.mipmap.low14)
        dateSource.add(R.mipmap.low15)
        dateSource.add(R.mipmap.low16)
        dateSource.add(R.mipmap.low17)
        dateSource.add(R.mipmap.low18)
        dateSource.add(R.mipmap.low19)
        dateSource.add(R.mipmap.low20)
    }
}
