/*
 * Lets the user decorate a photo, picked by an index from the intent, with up to five movable
 * sticker layouts chosen from a tabbed grid. It then captures the decorated container as a bitmap
 * and writes it to the shared pictures collection. Switching tabs swaps which of the view model's
 * five lists the grid adapter shows. A free item is added at once, while a vip item needs a
 * rewarded ad whose reward callback adds the sticker at the remembered position. iconList is the
 * shared state: refreshUI and both five-sticker checks read its size. Saving and leaving both go
 * through the interstitial, waiting for its impression when it is ready and otherwise running at
 * once.
 */
package com.talsabex.clothesdesigner.page.detail

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.hjq.base.BaseAdapter
import com.hjq.toast.ToastUtils
import com.hjq.widget.layout.RatioFrameLayout
import com.talsabex.clothesdesigner.R
import com.talsabex.clothesdesigner.app.AppActivity
import com.talsabex.clothesdesigner.util.ClickUtil
import com.talsabex.clothesdesigner.util.GridSpacingItemDecoration
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.banner.BannerAdListener
import com.tradplus.ads.open.banner.TPBanner
import com.tradplus.ads.open.interstitial.InterstitialAdListener
import com.tradplus.ads.open.interstitial.TPInterstitial
import com.tradplus.ads.open.reward.RewardAdListener
import com.tradplus.ads.open.reward.TPReward
import java.io.File
import java.io.IOException
import java.util.Currency
import java.util.HashMap
import java.util.Locale

/**
 * Implements the adapter's item click listener so that grid taps arrive in onItemClick.
 */
class DetailActivity : AppActivity(), BaseAdapter.OnItemClickListener {
    protected override fun getLayoutId(): Int {
        return R.layout.activity_detail
    }

    /**
     * Each view lookup is lazy, so it resolves on first access and must only run once the layout
     * from getLayoutId is in place; the types are nullable, but refreshUI and initRecyclerView
     * still dereference some of them with !!.
     */
    private val commonTabLayout: CommonTabLayout? by lazy {
        findViewById(R.id.commonTabLayout)
    }
    /**
     * Holds the tab entities and the five sticker lists; initRecyclerView asks it to build its
     * data before any list is read.
     */
    private val myViewModel: DetailViewModel by viewModels()
    private var adapter: DetailAdapter? = null
    private val recyclerView: RecyclerView? by lazy {
        findViewById(R.id.recyclerView)
    }
    private val ivPhoto: ImageView? by lazy {
        findViewById(R.id.ivPhoto)
    }
    private val clIcons: ConstraintLayout? by lazy {
        findViewById(R.id.clIcons)
    }
    private val flStart: FrameLayout? by lazy {
        findViewById(R.id.flStart)
    }
    private val clFirst: ConstraintLayout? by lazy {
        findViewById(R.id.clFirst)
    }

    /**
     * With stickers placed, a dialog asks first and only its Exit button runs the ad-or-finish
     * path; with none placed, the else branch runs that path straight away. tpInterstitial must
     * already exist from initInterstitial, or the !! throws.
     */
    override fun onLeftClick(view: View) {
        if (iconList.size != 0) {
            var builder = AlertDialog.Builder(this)
            builder.setMessage("Photo has not been saved yet,do you want to Exit?")
            builder.setPositiveButton("Back") { dialog, _ ->
                dialog.dismiss()
            }
            builder.setNegativeButton("Exit") { dialog, _ ->
                dialog.dismiss()
                // Leaving waits for the ad: finish() happens in onAdImpression when type 1 is set;
                // with no ad ready, a reload is queued and the screen closes at once.
                if (tpInterstitial!!.isReady) {
                    interstitialAdType = 1
                    tpInterstitial!!.showAd(activity, null)
                } else {
                    tpInterstitial!!.loadAd()
                    finish()
                }
            }
            val dialog = builder.create()
            dialog.show()
        } else {
            // Same rule as the dialog's Exit button: interstitialAdType 1 makes the impression
            // callback finish the screen.
            if (tpInterstitial!!.isReady) {
                interstitialAdType = 1
                tpInterstitial!!.showAd(activity, null)
            } else {
                tpInterstitial!!.loadAd()
                finish()
            }
        }
    }

    private val flBanner: FrameLayout? by lazy {
        findViewById(R.id.flBanner)
    }

    /**
     * refreshUI runs after the grid and tabs are set up; iconList is still empty at this point, so
     * clFirst shows and flStart is hidden.
     */
    protected override fun initView() {
        initRecyclerView()
        initTabLayout()
        refreshUI()
        // The intent's position is zero-based and the drawable names start at 1: an extra of 0, or
        // no extra at all, reads the field high1 from R.mipmap by reflection. An index with no
        // matching field makes getField throw NoSuchFieldException.
        val position = intent.getIntExtra("position", 0) + 1
        if (ivPhoto != null) {
            // Both the memory and the disk cache are skipped, so the image is decoded afresh on
            // every load.
            Glide.with(context)
                .load(R.mipmap::class.java.getField("high$position").getInt(null))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivPhoto!!)
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        ClickUtil.disableView(view, 500)
        // Tapping the close icon or the root view hides the sticker panel and calls resetUI on
        // every placed sticker; the start button and the empty-state hint both open the panel
        // instead.
        if (view.id == R.id.ivIconClose || view.id == R.id.main) {
            clIcons?.visibility = View.GONE
            hideDeleteButton()
        } else if (view.id == R.id.flStart) {
            clIcons?.visibility = View.VISIBLE
        } else if (view.id == R.id.clFirst) {
            clIcons?.visibility = View.VISIBLE
        }
    }

    private val flContainer: RatioFrameLayout? by lazy {
        findViewById(R.id.flContainer)
    }

    /**
     * Keeps exactly one of the two entry points visible: clFirst while no sticker is placed,
     * flStart once at least one is. It runs after each add and each delete, and both views must
     * exist in the layout because of the !!.
     */
    fun refreshUI() {
        if (iconList.size == 0) {
            clFirst!!.visibility = View.VISIBLE
            flStart!!.visibility = View.GONE
        } else {
            clFirst!!.visibility = View.GONE
            flStart!!.visibility = View.VISIBLE
        }
    }

    protected override fun initData() {
        // The ad objects are created here. onLeftClick, onRightClick and onItemClick dereference
        // them with !!, so those handlers rely on this having run first.
        setOnClickListener(R.id.ivIconClose, R.id.flStart, R.id.main, R.id.clFirst)
        initBanner()
        initInterstitial()
        initReward()
    }

    /**
     * The same column count of 5 is passed to both the layout manager and the spacing decoration.
     * The grid starts on the sports list, which matches tab 0.
     */
    fun initRecyclerView() {
        myViewModel.initRecyclerViewData(this)
        val spacing = resources.getDimensionPixelSize(R.dimen.dp_10)
        adapter = DetailAdapter(this).also { adapter ->
            adapter.setOnItemClickListener(this)
        }
        recyclerView!!.layoutManager = GridLayoutManager(this, 5)
        recyclerView!!.addItemDecoration(GridSpacingItemDecoration(5, spacing, true))
        recyclerView?.adapter = adapter
        adapter?.setData(myViewModel.sports)
    }

    fun initTabLayout() {
        commonTabLayout?.setTabData(myViewModel.mTabEntities)
        commonTabLayout?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Tabs 0 to 3 map to sports, surfings, animals and plants; index 4 and anything
                // higher falls through to retros.
                when (position) {
                    0 -> {
                        adapter?.setData(myViewModel.sports)
                    }

                    1 -> {
                        adapter?.setData(myViewModel.surfings)
                    }

                    2 -> {
                        adapter?.setData(myViewModel.animals)
                    }

                    3 -> {
                        adapter?.setData(myViewModel.plants)
                    }

                    else -> adapter?.setData(myViewModel.retros)
                }
                adapter?.notifyDataSetChanged()
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        // currentPosition is stored before the limit check because the reward callback later
        // passes it to addIconView. That method indexes whatever list the adapter holds at that
        // moment.
        currentPosition = position
        if (iconList.size == 5) {
            ToastUtils.show("Add up to five stickers")
            return
        }
        val item = adapter!!.getData()[position]
        // Only vip value 1 needs a rewarded ad; every other value adds the sticker straight away.
        // If the ad is not ready, a reload is requested and the user has to tap the item again.
        if (item.vip == 1) {
            var builder = AlertDialog.Builder(this)
            builder.setMessage("Watch AD to get?")
            builder.setPositiveButton("Confirm") { dialog, _ ->
                if (tpReward!!.isReady) {
                    tpReward!!.showAd(this, null)
                } else {
                    tpReward!!.loadAd()
                    ToastUtils.show("ad is not ready, plz try again")
                }
                dialog.dismiss()
            }
            builder.setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.show()
        } else {
            addIconView(position)
        }
    }

    /**
     * The limit is checked again because the reward callback reaches this method without passing
     * through onItemClick. For example, five stickers present means nothing is added and the toast
     * shows.
     */
    private fun addIconView(position: Int) {
        if (iconList.size == 5) {
            ToastUtils.show("Add up to five stickers")
            return
        }
        val item = adapter!!.getData()[position]
        val layout = ZoomIconLayout(this)
        // WRAP_CONTENT with centre gravity places each new sticker in the middle of the container
        // at its own size.
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        layout.layoutParams = layoutParams
        layout.ivContent.setImageResource(item.id)
        flContainer?.addView(layout)
        iconList.add(layout)
        // The delete button keeps the container's children and iconList in step by removing the
        // layout from both, then refreshes the entry points. For example, deleting the only
        // sticker brings clFirst back.
        layout.ivDelete.setOnClickListener {
            (layout.parent as ViewGroup).removeView(layout)
            iconList.remove(layout)
            refreshUI()
        }
        refreshUI()
    }

    /**
     * Runs first in onRightClick, so every sticker is reset before flContainer is drawn into the
     * bitmap.
     */
    fun hideDeleteButton() {
        for (layout in iconList) {
            layout.resetUI()
        }
    }

    override fun onRightClick(view: View) {
        super.onRightClick(view)
        hideDeleteButton()
        // With no sticker placed, only a toast shows, and neither an ad nor a save happens.
        if (iconList.size == 0) {
            ToastUtils.show("Please select a picture first")
            return
        }

        // When the interstitial is ready, saving is deferred to onAdImpression; otherwise a reload
        // is requested for next time and the image is saved immediately.
        if (tpInterstitial!!.isReady) {
            interstitialAdType = 0
            tpInterstitial!!.showAd(activity, null)
        } else {
            tpInterstitial!!.loadAd()
            save()
        }
    }

    private fun save() {
        captureAndSaveImage()
    }

    /**
     * Every sticker layout currently in flContainer, in the order added; its size is what the
     * five-sticker limit and refreshUI check.
     */
    var iconList = ArrayList<ZoomIconLayout>()

    private fun captureAndSaveImage() {
        // mBitmap stays null when flContainer is missing, and then nothing is saved. The container
        // must already be laid out, since Bitmap.createBitmap throws for a zero width or height.
        mBitmap = flContainer?.let { createBitmapFromView(it) }
        if (mBitmap != null) {
            requestStoragePermission()
        }
    }

    private fun requestStoragePermission() {
        // Only API 28 and below need WRITE_EXTERNAL_STORAGE. The request is asynchronous, so the
        // capture waits in mBitmap until onRequestPermissionsResult. From API 29 the MediaStore
        // insert is made with no permission request.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    REQUEST_WRITE_STORAGE
                )
            } else {
                mBitmap?.let { saveImageToGallery(it) }
            }
        } else {
            mBitmap?.let { saveImageToGallery(it) }
        }
    }

    companion object {
        /**
         * Must match the code checked in onRequestPermissionsResult.
         */
        private const val REQUEST_WRITE_STORAGE = 112
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_WRITE_STORAGE) {
            // An empty grantResults array, as when the request is cancelled, counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mBitmap?.let { saveImageToGallery(it) }
            } else {
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Draws the view onto an ARGB_8888 bitmap of its current size, cleared to transparent first.
     */
    private fun createBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT)
        view.draw(canvas)
        return bitmap
    }

    private fun saveImageToGallery(bitmap: Bitmap) {
        // On API 29+ the file location is given as a relative path under Pictures. Below that, an
        // absolute path in the public Pictures directory goes into the DATA column, after its
        // parent folder is created.
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "MyImage_${System.currentTimeMillis()}")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        }
        var directory: File? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/MyApp")
        } else {
            val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val myAppDir = File(picturesDir, "MyApp")
            directory = File(myAppDir, "MyImage_${System.currentTimeMillis()}.jpg")
            if (!directory.parentFile!!.exists()) {
                directory.parentFile!!.mkdirs()
            }
            contentValues.put(MediaStore.MediaColumns.DATA, directory.absolutePath)
        }
        // A null uri means the insert failed, and only a toast shows.
        val uri: Uri? = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        if (uri != null) {
            try {
                // JPEG at quality 100. The success toast and finish only happen when
                // openOutputStream returns a stream; an IOException leaves the screen open with a
                // failure toast.
                contentResolver.openOutputStream(uri)?.use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    outputStream.flush()
                    Toast.makeText(this, "Save successful", Toast.LENGTH_SHORT).show()
                    // directory is set only on the pre-Q branch, so only files written by absolute
                    // path are handed to the media scanner.
                    if (directory != null) {
                        scanFile(context, directory.absolutePath, "image/jpeg")
                    }
                    finish()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(this, "Save failed: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "Failed to create MediaStore entry", Toast.LENGTH_SHORT).show()
        }
    }

    var mBitmap: Bitmap? = null
    private var tpBanner: TPBanner? = null
    var tpReward: TPReward? = null
    /**
     * Starts a media scan for one file; the completion callback ignores its result.
     */
    fun scanFile(context: Context, path: String, mimeType: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), arrayOf(mimeType)) { path, uri -> }
    }

    /**
     * Of all the listener callbacks, only onAdReward acts: it logs a Reward event with the ad's
     * amount and currency name to AppsFlyer, then adds the sticker at currentPosition. The ad is
     * loaded once at the end of setup.
     */
    fun initReward() {
        tpReward = TPReward(this, "YOUR_REWARD_AD_UNIT_ID")
        tpReward!!.setAdListener(object : RewardAdListener {
            override fun onAdLoaded(tpAdInfo: TPAdInfo) {
            }

            override fun onAdFailed(tpAdError: TPAdError) {
            }

            override fun onAdImpression(tpAdInfo: TPAdInfo) {
            }

            override fun onAdClicked(tpAdInfo: TPAdInfo) {
            }

            override fun onAdVideoStart(tpAdInfo: TPAdInfo) {
            }

            override fun onAdVideoError(tpAdInfo: TPAdInfo, tpAdError: TPAdError) {
            }

            override fun onAdVideoEnd(tpAdInfo: TPAdInfo) {
            }

            override fun onAdReward(tpAdInfo: TPAdInfo) {
                // process the reward event
                val eventValues: MutableMap<String, Any> = HashMap()
                eventValues.put(AFInAppEventParameterName.PRICE, tpAdInfo.amount)
                eventValues.put(
                    AFInAppEventParameterName.CURRENCY, tpAdInfo.currencyName
                )
                eventValues.put(AFInAppEventParameterName.CONTENT_ID, "1234567")

                AppsFlyerLib.getInstance().logEvent(
                    activity,
                    "Reward",
                    eventValues,
                    object : AppsFlyerRequestListener {
                        override fun onSuccess() {
                        }

                        override fun onError(errorCode: Int, errorDesc: String) {
                        }
                    })

                addIconView(currentPosition)
            }

            override fun onAdClosed(tpAdInfo: TPAdInfo) {
            }

        })
        tpReward!!.loadAd()
    }

    var currentPosition = 0
    fun initInterstitial() {
        tpInterstitial = TPInterstitial(context, "YOUR_INTERSTITIAL_AD_UNIT_ID")
        tpInterstitial!!.setAdListener(object : InterstitialAdListener {
            override fun onAdLoaded(tpAdInfo: TPAdInfo) {
            }

            override fun onAdFailed(error: TPAdError) {
            }
            override fun onAdClicked(tpAdInfo: TPAdInfo) {
            }

            override fun onAdVideoStart(tpAdInfo: TPAdInfo) {
            }

            // The interstitial's follow-up runs when the ad is shown, video or not, not when it
            // closes: interstitialAdType 0 (set by the save button) saves the capture, which then
            // finishes the activity; 1 (set by exit) finishes directly.
            override fun onAdImpression(tpAdInfo: TPAdInfo) {
                // The revenue report sends the impression's amount, converted to Double, as US
                // dollars along with fixed network names and a fixed parameter map.
                val map: MutableMap<String, String> = HashMap()
                map["country"] = "US"// country
                map["ad_unit"] = "YOUR_AD_UNIT_ID" // ad unit id
                map["ad_type"] = "Interstitial" // type of ad
                map["placement"] = "place"  // placement name
                map["ecpm_payload"] = "encrypt"
                map["foo"] = "test1"
                map["bar"] = "test2"
                AppsFlyerAdRevenue.logAdRevenue(
                    "ironsource",
                    MediationNetwork.googleadmob,
                    Currency.getInstance(Locale.US),
                    tpAdInfo.amount.toDouble(),
                    map
                )
                if (interstitialAdType == 0) {
                    save()
                } else {
                    finish()
                }
            }

            override fun onAdVideoError(tpAdInfo: TPAdInfo, error: TPAdError) {
            }

            override fun onAdVideoEnd(tpAdInfo: TPAdInfo) {
            }

            override fun onAdClosed(tpAdInfo: TPAdInfo) {
            }

        })
        tpInterstitial!!.loadAd()
    }

    /**
     * Chooses what the interstitial impression triggers: 0, set by the save button and the
     * default, saves; 1, set by the exit paths, finishes.
     */
    var interstitialAdType = 0
    var tpInterstitial: TPInterstitial? = null
    /**
     * The null check means repeated calls add only one banner to flBanner.
     */
    fun initBanner() {
        if (tpBanner == null) {
            tpBanner = TPBanner(this)
            tpBanner!!.setAdListener(object : BannerAdListener() {
            })
            tpBanner?.loadAd("YOUR_BANNER_AD_UNIT_ID")
            flBanner?.addView(tpBanner)
        }
    }

    /**
     * Detaches the banner from its container and releases it, then clears the field, so initBanner
     * would create a new one.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (tpBanner != null) {
            flBanner?.removeView(tpBanner)
            tpBanner!!.onDestroy()
        }
        tpBanner = null
    }
}
