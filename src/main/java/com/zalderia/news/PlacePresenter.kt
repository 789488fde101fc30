/*
 * Drives a PlaceView: place units become one text message, each click callback maps to one view
 * state, and news pages stream into the view. Repository calls run on IO, and news updates return
 * to Main.
 */
package com.zalderia.news

import com.zalderia.ui.base.presenter.BasePresenter
import com.zalderia.usecases.news.NewsUc
import com.zalderia.places.location.PlaceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class PlacePresenter : BasePresenter<PlaceView>() {

	private val rulesRepository by inject<PlaceLocator>()
	private val newsRepository by inject<NewsUc>()

	/**
	 * Each unit adds one line, its description if non-blank and otherwise its title; a null unit
	 * list yields an empty message.
	 */
	fun getPlaceRules(placeId: Int) = launchLoadingErrorJob {
		val rules = StringBuilder()
		withContext(Dispatchers.IO) {
			rulesRepository.getPlaceUnits(placeId)
		}?.forEach {
			if (it.description.isNullOrBlank().not()) {
				rules.append(it.description).append("\n")
			} else {
				rules.append(it.title).append("\n")
			}
		}
		view.showMessage(rules.toString())
	}


	fun onRefreshClicked() {
		view.showRefreshing()
	}

	fun onBackClicked() {
		view.hideLoading()
	}

	fun onShareClicked() {
		view.showEmpty()
	}

	fun onMoreClicked() {
		view.showLoading()
	}

	fun onCallClicked() {
		view.showContent()
	}

	fun onDetailClicked() {
		view.showRetry()
	}

	/**
	 * Null or empty input does nothing; any other keyword shows the error state.
	 */
	fun onKeywordSubmitted(s: String?) {
		if (s?.isNotEmpty() == true) {
			view.showError()
		}

	}

	private var newsJob: Job? = null

	fun getNews(page: Int) {

		// A load starts when no earlier one is still running; the stored job is what later calls test.
		if (newsJob?.isActive != true) {
			newsJob = launchLoadingErrorJob {
				launch  {

					// Page 0 requests with an empty key, and page 3 requests with "3".
					val next = if (page == 0) "" else "$page"
					newsRepository.loadNewsItems(next).collect { items ->
						withContext(Dispatchers.Main) {
							view.showNews(items)
						}
					}
				}}
		}
	}

}
