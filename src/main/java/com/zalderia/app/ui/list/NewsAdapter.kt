/*
 * Lists news items, each shown through NewsViewHolder, and forwards taps to the callback passed
 * in.
 */
package com.zalderia.app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.binding.ItemNewsNewBinding
import com.zalderia.staff.domain.NewsItem

class NewsAdapter(private val onNewsClickListener: (NewsItem) -> Unit) : RecyclerView.Adapter<NewsViewHolder>() {

    private val news = mutableListOf<NewsItem>()

    override fun onBindViewHolder(holder: NewsViewHolder, i: Int) {
        holder.bind(news[i])
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): NewsViewHolder {
        val binding = ItemNewsNewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return NewsViewHolder(binding, onNewsClickListener)
    }

    /**
     * Replaces the list with only the items that have at least one image. For example, three items
     * where one has null images and one has an empty list produce a single row.
     */
    fun setNews(news: List<NewsItem>) {
        if (this.news.isNotEmpty()) {
            this.news.clear()
        }
        // Inside the loop, news is the argument and this.news is the stored list.
        news.forEach { newsItem ->
            if (!newsItem.images.isNullOrEmpty()) {
                this.news.add(newsItem)
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = news.size

}
