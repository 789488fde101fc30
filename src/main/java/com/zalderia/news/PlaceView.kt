/*
 * Screen states and data outputs that the presenter drives, as an MvpView that is also
 * Dismissible.
 */
package com.zalderia.news

import com.zalderia.staff.domain.NewsItem
import com.zalderia.callbacks.Dismissible
import moxy.MvpView

interface PlaceView : MvpView, Dismissible {
	fun showMessage(s: String)
	fun showRefreshing()
	fun hideLoading()
	fun showEmpty()
	fun showLoading()
	fun showContent()
	fun showRetry()
	fun showError()
	fun showNews(items: List<NewsItem>)
}
