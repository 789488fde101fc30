/*
 * Full-screen dialog that shows one NewsItem, read from the "news_tag" argument, inside a
 * SeparateNewsFragment whose close callback dismisses the dialog.
 */
package com.zalderia.ui.widgets

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.NewsItem
import com.zalderia.ui.separatenews.SeparateNewsFragment

class NewsDialogFragment : FullScreenDialogFragment() {
    private var newsItem: NewsItem? = null

    override fun readArguments() {
        newsItem = arguments?.getParcelable<NewsItem>("news_tag")
    }

    override fun showContentFragment() {
        // Without a news item there is nothing to show, so the dialog closes at once.
        if (newsItem == null) {
            dismiss()
            return
        }

        val f: Fragment = SeparateNewsFragment.newInstance(newsItem as NewsItem) { dismiss() }
        val ft: FragmentTransaction = childFragmentManager.beginTransaction()
        ft.replace(R.id.fullscreen_dialog_fragment_container, f)
        ft.commit()
    }
}
