package com.zalderia.camera

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerFragment(
    @LayoutRes layoutRes: Int
) : SwipeListFragment(layoutRes) {

    abstract val recyclerView: RecyclerView
    abstract val adapter: RecyclerView.Adapter<*>

    private fun setupRecyclerView() {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@RecyclerFragment.context)
            adapter = this@RecyclerFragment.adapter
        }
    }

    /**
     * The adapter is attached before super runs onViewReady, so subclass setup can already rely on
     * it.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        setupRecyclerView()
        super.onViewCreated(view, bundle)
    }
}
