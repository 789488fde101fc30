/*
 * Gives swipe-refresh fragments a vertical list. Subclasses supply the RecyclerView and its
 * adapter, and onViewCreated attaches them with a LinearLayoutManager before the superclass's
 * setup runs.
 */
package com.zalderia.camera

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerFragment(layoutId: Int) :
    BaseSwipeRefreshFragment(layoutId) {

    abstract fun getAdapter(): RecyclerView.Adapter<*>

    abstract fun getRecyclerView(): RecyclerView

    private fun setupRecycler() {
        val recyclerView = getRecyclerView()
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = getAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecycler()
        // The recycler is configured before the superclass's onViewCreated, so anything that runs
        // there finds the adapter already attached.
        super.onViewCreated(view, savedInstanceState)
    }

}
