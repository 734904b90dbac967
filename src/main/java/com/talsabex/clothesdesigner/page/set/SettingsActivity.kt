package com.talsabex.clothesdesigner.page.set

import android.widget.TextView

import com.talsabex.clothesdesigner.R
import com.talsabex.clothesdesigner.app.AppActivity

/**
 * Settings: shows the app's name and version; the title bar's left action goes back.
 */
class SettingsActivity : AppActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_settings
    }

    /**
     * Lazy, so it is looked up after setContentView, on first use in initView.
     */
    private val tvVersion: TextView? by lazy { findViewById(R.id.tvVersion) }

    override fun initView() {
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        // The app name, a space, then the version, which the tests expect as "Clothes Designer
        // 1.0".
        tvVersion?.text = "${getString(R.string.app_name)} $versionName"
    }

    override fun initData() {
    }
}
