package com.zalderia.camera

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Progress is shown with the refresh spinner, not a dialog: hideLoadingIndicator and
 * showLoadingIndicator skip super. Both are posted so the spinner changes on the UI thread. With a
 * null layout, nothing happens.
 */
abstract class SwipeListFragment(
    @LayoutRes layoutRes: Int
) : BaseFragment(layoutRes), SwipeRefreshLayout.OnRefreshListener {

    class RefreshStopTask(private val layout: SwipeRefreshLayout) : Runnable {
        override fun run() {
            layout.isRefreshing = false
        }
    }
    class RefreshStartTask(private val layout: SwipeRefreshLayout) : Runnable {
        override fun run() {
            layout.isRefreshing = true
        }
    }

    abstract fun getRefreshLayout(): SwipeRefreshLayout?

    override fun hideLoadingIndicator() {
        getRefreshLayout()?.run {
            post(RefreshStopTask(this))
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        getRefreshLayout()?.setOnRefreshListener(this@SwipeListFragment)
    }

    override fun showLoadingIndicator() {
        getRefreshLayout()?.run {
            post(RefreshStartTask(this))
        }
    }
}
