package com.talsabex.clothesdesigner.app

import android.content.Context

import com.hjq.base.BaseAdapter

/**
 * Base of the app's grid adapters: holds the items; each holder binds one position.
 */
abstract class AppAdapter<T>(context: Context) : BaseAdapter<AppAdapter<T>.AppViewHolder>(context) {
    private var data: MutableList<T> = mutableListOf()

    fun setData(data: MutableList<T>) {
        // Keeps the caller's list itself rather than a copy, so later edits to it reach the grid
        // only after another notify.
        this.data = data
        notifyDataSetChanged()
    }

    fun getData(): MutableList<T> {
        return data
    }

    fun getItem(position: Int): T {
        // A position outside 0 until the item count throws IndexOutOfBoundsException.
        return data[position]
    }

    override fun getItemCount(): Int {
        return data.size
    }

    abstract inner class AppViewHolder(id: Int) : BaseAdapter<AppAdapter<T>.AppViewHolder>.ViewHolder(id)
}
