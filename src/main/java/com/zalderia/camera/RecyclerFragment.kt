/*
 * Base for list screens: it gives the subclass RecyclerView a vertical LinearLayoutManager and the
 * subclass adapter, and then continues the SwipeListFragment and BaseFragment view setup.
 */
package com.zalderia.camera

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerFragment(
    @LayoutRes layoutRes: Int
) : SwipeListFragment(layoutRes) {

    abstract fun getRecyclerView(): RecyclerView
    abstract fun getAdapter(): RecyclerView.Adapter<*>

    private fun setupRecyclerView() {
        getRecyclerView().apply {
            layoutManager = LinearLayoutManager(this@RecyclerFragment.context)
            adapter = this@RecyclerFragment.getAdapter()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // This runs before super, so the adapter is already set when BaseFragment calls
        // onViewReady.
        setupRecyclerView()
        super.onViewCreated(view, bundle)
    }
}
