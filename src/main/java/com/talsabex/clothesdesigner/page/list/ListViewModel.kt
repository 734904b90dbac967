/*
 * Holds the image resource ids for the list screen. initRecyclerViewData fills them in order and
 * keeps the Activity it was given.
 */
package com.talsabex.clothesdesigner.page.list

import android.app.Activity

import androidx.lifecycle.ViewModel

import com.talsabex.clothesdesigner.R

class ListViewModel : ViewModel() {
    var context: Activity? = null
    val dataSource: MutableList<Int> = mutableListOf()

    /**
     * Appends low1 to low20 in order, so index n holds low(n+1). For example, index 0 holds low1
     * and index 19 holds low20. Nothing is cleared first, so each call adds another 20 entries.
     */
    fun initRecyclerViewData(context: Activity) {
        this.context = context

        dataSource.add(R.mipmap.low1)
        dataSource.add(R.mipmap.low2)
        dataSource.add(R.mipmap.low3)
        dataSource.add(R.mipmap.low4)
        dataSource.add(R.mipmap.low5)
        dataSource.add(R.mipmap.low6)
        dataSource.add(R.mipmap.low7)
        dataSource.add(R.mipmap.low8)
        dataSource.add(R.mipmap.low9)
        dataSource.add(R.mipmap.low10)
        dataSource.add(R.mipmap.low11)
        dataSource.add(R.mipmap.low12)
        dataSource.add(R.mipmap.low13)
        dataSource.add(R.mipmap.low14)
        dataSource.add(R.mipmap.low15)
        dataSource.add(R.mipmap.low16)
        dataSource.add(R.mipmap.low17)
        dataSource.add(R.mipmap.low18)
        dataSource.add(R.mipmap.low19)
        dataSource.add(R.mipmap.low20)
    }
}
