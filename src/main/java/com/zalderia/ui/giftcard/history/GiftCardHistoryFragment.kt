/*
 * Shows gift card history in a recycler list with pull-to-refresh, leaving loading to the
 * presenter. A created view or a refresh swipe shows the indicator and asks for a load. The
 * presenter answers with showHistory and then showContent, which hides the indicator and reveals
 * the title and create button. The create button also goes through the presenter, which calls back
 * openCreateGiftCard.
 */
package com.zalderia.ui.giftcard.history

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.app.ToolbarHelper
import com.zalderia.extensions.ViewUtils
import com.zalderia.app.ui.list.ItemListAdapter
import com.zalderia.databinding.FragmentGiftCardHistoryBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.GiftCardFromHistory
import com.zalderia.camera.RecyclerFragment
import com.zalderia.ui.giftcard.history.adapter.GiftCardHistoryAdapter

class GiftCardHistoryFragment : RecyclerFragment(R.layout.fragment_gift_card_history),
    GiftCardHistoryView {

    /**
     * Binds from requireView, so reading it while there is no view throws IllegalStateException.
     */
    private val binding by viewBinding { fragment: Fragment -> FragmentGiftCardHistoryBinding.bind(fragment.requireView()) }
    // The layout of the view shown now; none once the view is gone (onDestroy hides the indicator).
    private val refresher get() = view?.let { binding.giftCardsHistoryRefresher }
    /**
     * Created once per fragment, so its items outlive a recreated view.
     */
    private val adapter by lazy { GiftCardHistoryAdapter() }

    /**
     * Must be assigned before onViewCreated or a refresh, or loadHistory throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: GiftCardHistoryPresenter

    private fun loadHistory() {
        // Shown here so the presenter's closing showContent hides it; while a load runs, the
        // presenter ignores new calls.
        showLoadingIndicator()
        presenter.loadGiftCardHistory()
    }

    override fun onRefresh() {
        loadHistory()
    }

    override fun showHistory(history: MutableList<GiftCardFromHistory>) {
        // Replaces every item, so a refresh swaps the list rather than appending to it.
        adapter.replaceItems(history)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            findNavController().navigateUp()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The cast fails unless the host activity is an AppCompatActivity.
        ToolbarHelper.setupToolbar(activity as AppCompatActivity, R.string.gift_cards, R.drawable.ic_back)
        loadHistory()
        adapter.setOnItemClickListener(object : ItemListAdapter.OnItemClickListener<GiftCardFromHistory> {
            override fun onItemClick(model: GiftCardFromHistory, view: View) {}

            override fun onItemLongClick(model: GiftCardFromHistory, view: View): Boolean = false
        })
    }

    override fun openCreateGiftCard() {
        navigateToDestination(R.id.open_create_giftcard_fragment)
    }

    override fun onViewReady() {
        binding.btnCreateGiftCard.setOnClickListener { presenter.onCreateGiftCardClicked() }
    }

    override fun getAdapter(): RecyclerView.Adapter<*> = adapter

    override fun getRecyclerView(): RecyclerView = binding.giftCardRecyclerView

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setHasOptionsMenu(true)
    }

    override fun showContent() {
        hideLoadingIndicator()
        ViewUtils.show(binding.giftCardHistoryTitle)
        ViewUtils.show(binding.btnCreateGiftCard)
    }

    /**
     * Does nothing, so an empty result keeps any items already in the adapter.
     */
    override fun showEmpty() {}

    override fun getRefreshLayout(): SwipeRefreshLayout? = refresher
}
