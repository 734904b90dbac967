/*
 * Shows a list of Int image sources as rounded, center-cropped images, with a badge on fixed
 * positions. Each bind animates the row, loads the item at that position through Glide and sets
 * the badge by position alone.
 */
package com.talsabex.clothesdesigner.page.list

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

class ListAdapter(context: Context) : AppAdapter<Int>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_list) {
        /**
         * Looked up once per holder on first use; if a view is absent, that step is skipped.
         */
        private val ivPhoto: ImageView? by lazy { findViewById(R.id.ivPhoto) }
        private val ivAD: ImageView? by lazy { findViewById(R.id.ivAD) }

        override fun onBindView(position: Int) {
            AnimationUtil.setNoStrokeButtonAnimation(context, itemView)

            // getItem returns an Int, which Glide loads as its image source.
            ivPhoto?.let {
                Glide.with(context)
                    .load(getItem(position))
                    .transform(MultiTransformation(CenterCrop(), RoundedCorners(30)))
                    .into(it)
            }

            // Only these positions show the ad badge
            when (position) {
                // The badge depends on the position, not the data. For example, position 7 (the
                // eighth row) shows it and position 8 hides it; the badge rows are 7, 10 to 13 and
                // 16.
                7,16,10,11,12,13->ivAD?.apply { visibility = View.VISIBLE }
                else -> ivAD?.apply { visibility = View.INVISIBLE }
            }
        }
    }
}
