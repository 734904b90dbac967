/*
 * Shows each detail Item as a rounded, center-cropped image, with a badge shown only for vip
 * items. onCreateViewHolder builds an inner ViewHolder on R.layout.item_detail. onBindView reads
 * the Item at the bound position, loads its id through Glide and sets the badge from the vip flag.
 */
package com.talsabex.clothesdesigner.page.detail

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.boc.animation.listener.AnimationUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.talsabex.clothesdesigner.R
import com.talsabex.clothesdesigner.app.AppAdapter

class DetailAdapter(context: Context) : AppAdapter<Item>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_detail) {
        /**
         * Both views are looked up once per holder on first use and then reused across rebinds; if
         * a view is missing, its step is skipped.
         */
        private val ivPhoto: ImageView? by lazy { findViewById(R.id.ivPhoto) }
        private val ivAD: ImageView? by lazy { findViewById(R.id.ivAD) }

        override fun onBindView(position: Int) {
            val item: Item = getItem(position)
            // The row animation is applied again on every bind, including when a holder is
            // recycled.
            AnimationUtil.setNoStrokeButtonAnimation(context, itemView)
            ivPhoto?.let {
                // item.id goes to Glide as the image source; the 30-pixel corners are applied
                // after CenterCrop.
                Glide.with(context)
                    .load(item.id)
                    .transform(MultiTransformation(CenterCrop(), RoundedCorners(30)))
                    .into(it)
            }
            ivAD?.apply {
                // Only vip == 1 shows the badge; 0 or any other value hides it, and INVISIBLE
                // keeps its layout space.
                visibility = if (item.vip != 1) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }
        }
    }
}
