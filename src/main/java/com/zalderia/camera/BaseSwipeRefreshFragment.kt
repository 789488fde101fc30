/*
 * Links a fragment's swipe-refresh layout to the fragment: after view creation the fragment
 * becomes its refresh listener, showRefreshing turns the spinner on and onInitialize turns it off,
 * both posted to the layout's message queue. A null layout makes all three do nothing.
 */
package com.zalderia.camera

import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

abstract class BaseSwipeRefreshFragment(layoutId: Int) :
    BaseFragment2(layoutId),
    SwipeRefreshLayout.OnRefreshListener {

    abstract fun getSwipeRefreshLayout(): SwipeRefreshLayout?

    protected open fun showRefreshing() {
        getSwipeRefreshLayout()?.run {
            post { isRefreshing = true }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getSwipeRefreshLayout()?.run {
            setOnRefreshListener(this@BaseSwipeRefreshFragment)
        }
    }

    override fun onInitialize() {
        getSwipeRefreshLayout()?.run {
            post { isRefreshing = false }
        }
    }
}
