/*
 * Start screen with a start button that opens ListActivity and a right action that opens
 * SettingsActivity. initView animates the start button and registers it for clicks, which onClick
 * then routes by view id.
 */
package com.talsabex.clothesdesigner.page.home

import android.content.Intent
import android.view.View
import android.widget.FrameLayout

import com.boc.animation.listener.AnimationUtil
import com.talsabex.clothesdesigner.R
import com.talsabex.clothesdesigner.app.AppActivity
import com.talsabex.clothesdesigner.page.list.ListActivity
import com.talsabex.clothesdesigner.page.set.SettingsActivity

class HomeActivity : AppActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

    private val flStart: FrameLayout? by lazy { findViewById(R.id.flStart) }

    override fun initView() {
        AnimationUtil.setNoStrokeButtonAnimation(this, flStart)

        // Without this registration, onClick would never receive the flStart view.
        setOnClickListener(R.id.flStart)
    }

    /**
     * The base handling runs first, then SettingsActivity opens.
     */
    override fun onRightClick(view: View) {
        super.onRightClick(view)
        startActivity(SettingsActivity::class.java)
    }

    override fun onClick(view: View) {
        super.onClick(view)
            when (view.getId()) {
                // Ids other than flStart reach this when and are ignored.
                R.id.flStart -> startActivity(Intent(getActivity(), ListActivity::class.java))
            }
    }

    override fun initData() {
    }
}
