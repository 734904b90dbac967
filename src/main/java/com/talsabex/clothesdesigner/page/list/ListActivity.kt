/*
 * Shows the view model's templates in a two-column grid spaced by dp_10 inside and at the edges,
 * and on a tap starts DetailActivity with the tapped position in the "position" extra.
 */
package com.talsabex.clothesdesigner.page.list

import android.content.Intent
import android.view.View

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hjq.base.BaseAdapter
import com.talsabex.clothesdesigner.R
import com.talsabex.clothesdesigner.app.AppActivity
import com.talsabex.clothesdesigner.page.detail.DetailActivity
import com.talsabex.clothesdesigner.util.GridSpacingItemDecoration

/**
 * Template list: a two-column grid of the templates; tapping one opens the detail screen with
 * its position.
 */
class ListActivity : AppActivity(), BaseAdapter.OnItemClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_list
    }

    private val myViewModel: ListViewModel by viewModels()
    /**
     * Lazy lookup that first runs in initView, which AppActivity calls after setContentView, so
     * the view exists by then.
     */
    private val recyclerView: RecyclerView? by lazy { findViewById(R.id.recyclerView) }

    override fun initView() {
        // The view model fills dataSource before the adapter takes that list.
        myViewModel.initRecyclerViewData(this)
        val adapter = ListAdapter(this)
        adapter.setOnItemClickListener(this)
        adapter.setData(myViewModel.dataSource)
        recyclerView?.layoutManager = GridLayoutManager(this, 2)
        // The span count 2 must match the GridLayoutManager's, or the offsets assume the wrong
        // columns.
        recyclerView?.addItemDecoration(GridSpacingItemDecoration(2, resources.getDimensionPixelSize(R.dimen.dp_10), true))
        recyclerView?.adapter = adapter
    }

    override fun initData() {
    }

    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        startActivity(Intent(this, DetailActivity::class.java).putExtra("position", position))
    }
}
