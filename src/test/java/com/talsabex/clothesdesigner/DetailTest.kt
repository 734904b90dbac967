/*
 * Drives DetailActivity under Robolectric with native graphics and checks the sticker panel,
 * sticker gestures and limit, rewarded unlocking, saving and the exit prompt through views,
 * dialogs, toasts and the stubbed ad classes. JUnit makes a new instance per test, so each test
 * gets a freshly set-up activity opened at template position 2. Helpers idle the main looper so
 * posted work runs before assertions.
 */
package com.talsabex.clothesdesigner

import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.flyco.tablayout.CommonTabLayout
import com.talsabex.clothesdesigner.page.detail.DetailActivity
import com.talsabex.clothesdesigner.page.detail.DetailAdapter
import com.tradplus.ads.open.banner.TPBanner

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

import java.io.ByteArrayOutputStream

/** The detail screen, its stickers, the rewarded VIP stickers, saving and leaving. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailTest {
    private val detail = start(
        Intent(RuntimeEnvironment.getApplication(), DetailActivity::class.java).putExtra("position", 2)
    ) as DetailActivity

    private fun <V : View> view(id: Int): V {
        return detail.findViewById(id)
    }

    private fun tapSticker(position: Int) {
        // The panel opener depends on state: clFirst before any sticker is placed, flStart
        // afterwards, since placing one hides clFirst and shows flStart.
        view<View>(if (detail.iconList.isEmpty()) R.id.clFirst else R.id.flStart).performClick()
        // Idling lays out the panel's grid; otherwise the holder lookup finds nothing and the !!
        // throws.
        shadowOf(Looper.getMainLooper()).idle()
        view<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun answerDialog(button: Int): String {
        // Reads the message before pressing, since the click dismisses the dialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return message
    }

    @Test
    fun showsTemplateAndStickerPanel() {
        val ivPhoto = view<ImageView>(R.id.ivPhoto)
        // Polls up to 200 times, 10 ms apart, until the photo's drawable is set; sleeps only while
        // it is still null.
        repeat(200) {
            if (ivPhoto.drawable == null) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        val template = BitmapFactory.decodeResource(detail.resources, R.mipmap.high3)
        // One matching pixel with mipmap high3 shows that position 2 picked that template.
        assertEquals(template.getPixel(0, 0), (ivPhoto.drawable as BitmapDrawable).bitmap.getPixel(0, 0))
        assertEquals(View.GONE, view<View>(R.id.flStart).visibility)

        view<View>(R.id.clFirst).performClick()
        assertEquals(View.VISIBLE, view<View>(R.id.clIcons).visibility)
        val recyclerView = view<RecyclerView>(R.id.recyclerView)
        assertEquals(5, (recyclerView.layoutManager as GridLayoutManager).spanCount)
        val adapter = recyclerView.adapter as DetailAdapter
        val tabs = view<CommonTabLayout>(R.id.commonTabLayout)
        for ((i, name) in listOf("Sports", "Surfing", "Animals", "Plants", "Retro").withIndex()) {
            (tabs.getChildAt(0) as ViewGroup).getChildAt(i).performClick()
            assertEquals(name, tabs.getTitleView(i).text)
            val prefix = if (i == 1) "surfing" else name.lowercase()
            // Each tab lists fifteen stickers, its prefix with 1 to 15, in order.
            assertEquals((1..15).map { mipmap("$prefix$it") }, adapter.getData().map { it.id })
        }
        // Checked on the last tab, Retro: its last five positions, 10 to 14, carry the ad badge.
        assertEquals((10 until 15).toList(), badged(recyclerView))

        view<View>(R.id.ivIconClose).performClick()
        assertEquals(View.GONE, view<View>(R.id.clIcons).visibility)
        view<View>(R.id.clFirst).performClick()
        view<View>(R.id.main).performClick()
        assertEquals(View.GONE, view<View>(R.id.clIcons).visibility)
    }

    @Test
    fun placesMovesZoomsAndDeletesStickersUpToFive() {
        tapSticker(0)
        val sticker = detail.iconList.single()
        assertEquals(sticker, view<ViewGroup>(R.id.flContainer).getChildAt(1))
        assertEquals(View.GONE, view<View>(R.id.clFirst).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.flStart).visibility)

        // Down at (10,10), move to (30,50): translation follows the raw deltas, 20 and 40.
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 30f, 50f, 0))
        assertEquals(20f, sticker.translationX)
        assertEquals(40f, sticker.translationY)
        assertEquals(View.VISIBLE, sticker.ivDelete.visibility)
        // Pointer 0 stays at the origin and pointer 1 sits at x = distance, so the span equals
        // distance.
        val pointers = Array(2) { MotionEvent.PointerProperties().apply { id = it } }
        fun pinch(action: Int, distance: Float) = sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, pointers,
            arrayOf(MotionEvent.PointerCoords(), MotionEvent.PointerCoords().apply { x = distance }), 0, 0, 1f, 1f, 0, 0, 0, 0))
        // Pointer-down records span 10; moving to 20 scales by 20 / 10 = 2.
        pinch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10f)
        pinch(MotionEvent.ACTION_MOVE, 20f)
        assertEquals(2f, sticker.scaleX)
        view<View>(R.id.main).performClick()
        assertEquals(View.GONE, sticker.ivDelete.visibility)

        // Five more taps after the first: four fit the five-sticker limit and the last one gives
        // the limit toast.
        repeat(5) { tapSticker(it + 1) }
        assertEquals("Add up to five stickers", ShadowToast.getTextOfLatestToast())
        assertEquals(5, detail.iconList.size)
        sticker.ivDelete.performClick()
        assertEquals(4, detail.iconList.size)
        // Child 0 stays and four stickers remain, so deleting also removes the view from
        // flContainer.
        assertEquals(5, view<ViewGroup>(R.id.flContainer).childCount)
    }

    @Test
    fun vipStickerIsPlacedAfterRewardedAd() {
        tapSticker(10)
        // Declining the ad prompt for position 10 places nothing.
        assertEquals("Watch AD to get?", answerDialog(DialogInterface.BUTTON_NEGATIVE))
        assertTrue(detail.iconList.isEmpty())
        tapSticker(10)
        answerDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals(1, detail.iconList.size)
        // Right after one reward, the next VIP tap gets the not-ready toast and places nothing;
        // the attempt after that succeeds.
        tapSticker(11)
        answerDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals("ad is not ready, plz try again", ShadowToast.getTextOfLatestToast())
        assertEquals(1, detail.iconList.size)
        tapSticker(11)
        answerDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals(2, detail.iconList.size)
    }

    @Test
    fun savesJpegToGalleryAfterInterstitial() {
        // Saving before any sticker is placed only toasts.
        view<View>(R.id.tvRight).performClick()
        assertEquals("Please select a picture first", ShadowToast.getTextOfLatestToast())
        tapSticker(0)
        val jpeg = ByteArrayOutputStream()
        // The JPEG for the first inserted media row is written into this stream.
        shadowOf(detail.contentResolver).registerOutputStream(Uri.parse("content://media/external/images/media/1"), jpeg)
        // A still interstitial skips the video callbacks; the save must still happen, with one
        // revenue log.
        detail.tpInterstitial!!.video = false
        view<View>(R.id.tvRight).performClick()
        assertEquals(1, ShadowLog.getLogsForTag("AppsFlyerAdRevenue").size)
        assertEquals("Save successful", ShadowToast.getTextOfLatestToast())
        assertTrue(detail.isFinishing)
        val values = shadowOf(detail.contentResolver).insertStatements.single().contentValues
        assertEquals("Pictures/MyApp", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        val picture = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size())
        // The picture's width equals the container's, so the whole container is drawn.
        assertEquals(view<View>(R.id.flContainer).width, picture.width)
    }

    @Test
    fun leavingAsksWhileStickersAreUnsaved() {
        assertEquals("Ad", ((view<ViewGroup>(R.id.flBanner).getChildAt(0) as TPBanner).getChildAt(0) as TextView).text)
        tapSticker(0)
        view<View>(R.id.tvLeft).performClick()
        // The positive button keeps the activity open; the negative one below exits.
        assertEquals("Photo has not been saved yet,do you want to Exit?", answerDialog(DialogInterface.BUTTON_POSITIVE))
        assertFalse(detail.isFinishing)
        detail.tpInterstitial!!.video = false
        view<View>(R.id.tvLeft).performClick()
        answerDialog(DialogInterface.BUTTON_NEGATIVE)
        // The interstitial is no longer ready after leaving, so it was shown on exit.
        assertFalse(detail.tpInterstitial!!.isReady)
        assertTrue(detail.isFinishing)
    }
}
