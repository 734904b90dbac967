/*
 * Builds five parallel Item lists and the matching tab titles for the detail screen.
 * initRecyclerViewData fills them, so it must run before anything reads them. It also keeps the
 * Activity it was given.
 */
package com.talsabex.clothesdesigner.page.detail

import android.app.Activity

import androidx.lifecycle.ViewModel

import com.flyco.tablayout.listener.CustomTabEntity
import com.talsabex.clothesdesigner.R

import java.util.ArrayList

class DetailViewModel : ViewModel() {
    var context: Activity? = null
    val sports: MutableList<Item> = mutableListOf()
    val surfings: MutableList<Item> = mutableListOf()
    val animals: MutableList<Item> = mutableListOf()
    val plants: MutableList<Item> = mutableListOf()
    val retros: MutableList<Item> = mutableListOf()
    val mTabEntities = ArrayList<CustomTabEntity>()
    var mTitles: Array<String> = arrayOf()

    /**
     * getField throws NoSuchFieldException if any named mipmap is missing, so one missing image
     * stops the whole fill.
     */
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun initRecyclerViewData(context: Activity) {
        this.context = context
        // Runs 15 times, so each list gets 15 items: indices 0 to 9 with vip 0 and 10 to 14 with
        // vip 1. Nothing is cleared first, so a second call appends 15 more items to each list.
        for (i in 1..15) {

            // Items 11 to 15 of each category are flagged as vip
            var vip = 0
            if (i > 10) {
                vip = 1
            }

            // Drawables are looked up by name, e.g. R.mipmap.sports1
            var data: Item = Item(
                "", R.mipmap::class.java.getField("sports$i").getInt(
                    null
                ), vip
            )
            sports.add(data)
            data = Item(
                "", R.mipmap::class.java.getField("surfing$i").getInt(
                    null
                ), vip
            )
            surfings.add(data)
            data = Item(
                "", R.mipmap::class.java.getField("animals$i").getInt(
                    null
                ), vip
            )
            animals.add(data)
            data = Item(
                "", R.mipmap::class.java.getField("plants$i").getInt(
                    null
                ), vip
            )
            plants.add(data)
            data = Item(
                "", R.mipmap::class.java.getField("retro$i").getInt(
                    null
                ), vip
            )
            retros.add(data)
        }

        // The title order matches the list order above (sports, surfings, animals, plants,
        // retros), so tab index i pairs with the i-th list.
        mTitles = arrayOf(
            "Sports",
            "Surfing",
            "Animals",
            "Plants",
            "Retro"
        )
        for (i in mTitles.indices) {
            // One tab entry per title gives five entries. Like the lists, they are appended, not
            // replaced, on a repeat call.
            mTabEntities.add(TabEntity(mTitles.get(i), 0, 0))
        }
    }
}
