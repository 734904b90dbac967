/*
 * Each test starts the launcher activity, clicks into the list or Settings, and starts the
 * recorded intent as a real activity under Robolectric. Two top-level helpers also serve
 * DetailTest: mipmap turns a resource name into its id by reflection, and badged binds every
 * adapter position to see which shows the ad badge.
 */
package com.talsabex.clothesdesigner

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talsabex.clothesdesigner.page.detail.DetailActivity
import com.talsabex.clothesdesigner.page.home.HomeActivity
import com.talsabex.clothesdesigner.page.list.ListActivity
import com.talsabex.clothesdesigner.page.list.ListAdapter
import com.talsabex.clothesdesigner.page.set.SettingsActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start screen, Settings and the template list. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Test
    fun startButtonOpensListAndRightActionOpensSettings() {
        val home = launch()
        assertTrue(home is HomeActivity)
        val start = home.findViewById<ViewGroup>(R.id.flStart)
        assertEquals("Start", (start.getChildAt(0) as TextView).text)
        start.performClick()
        // nextStartedActivity removes the intent it returns, so the next check sees only the
        // Settings intent.
        assertEquals(ListActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        home.findViewById<View>(R.id.tvRight).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun settingsShowsNameAndVersionAndGoesBack() {
        val home = launch()
        home.findViewById<View>(R.id.tvRight).performClick()
        val settings = follow(home)
        // Expects the app name and versionName joined by one space, as SettingsActivity builds it.
        assertEquals("Clothes Designer 1.0", settings.findViewById<TextView>(R.id.tvVersion).text.toString())
        settings.findViewById<View>(R.id.tvLeft).performClick()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun listShowsTwentyTemplatesWithAdBadgesAndOpensDetail() {
        val home = launch()
        home.findViewById<View>(R.id.flStart).performClick()
        val list = follow(home)
        val recyclerView = list.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = recyclerView.adapter as ListAdapter
        // The list holds the plain mipmap ids low1 to low20, in order.
        assertEquals((1..20).map { mipmap("low$it") }, adapter.getData())
        assertEquals(listOf(7, 10, 11, 12, 13, 16), badged(recyclerView))
        recyclerView.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, intent.component!!.className)
        // The default -1 makes a missing extra fail the check.
        assertEquals(3, intent.getIntExtra("position", -1))
    }
}

fun mipmap(name: String): Int {
    // Reads the static int field of R.mipmap by name; an unknown name throws NoSuchFieldException.
    return R.mipmap::class.java.getField(name).getInt(null)
}

/** The positions whose bound cell shows the ad badge ivAD. */
fun badged(recyclerView: RecyclerView): List<Int> {
    val adapter = recyclerView.adapter!!
    return (0 until adapter.itemCount).filter {
        // A fresh holder per position, with view type 0, is bound without layout, so positions off
        // screen are checked too.
        val holder = adapter.createViewHolder(recyclerView, 0)
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, it)
        holder.itemView.findViewById<View>(R.id.ivAD)!!.visibility == View.VISIBLE
    }
}
