/*
 * Shows the operation history list with a summary of accrued, available, spent and later-available
 * amounts, driven by an injected presenter through the HistoryOperationView callbacks. Once the
 * view is created, the list is configured and then presenter.loadData runs; pull-to-refresh runs
 * the same load. The presenter answers by toggling the refresh spinner, filling in the summary and
 * list, or showing an empty-history dialog. Tapping a row calls presenter.openOperation, and
 * showOperationDetail navigates to the details screen with the operation packed into the
 * arguments.
 */
package com.zalderia.ui.historyoperation

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.app.showSingleActionDialog as showSingleActionFragmentDialogWithDefaults
import com.zalderia.databinding.FragmentHistoryOperationListBinding
import com.zalderia.camera.RecyclerFragment
import com.zalderia.myautoservice.R
import com.zalderia.staff.room.tables.Operation
import com.zalderia.ui.historyoperation.adapter.OperationAdapter
import com.zalderia.ui.historyoperation.details.OperationDetailsFragment
import androidx.recyclerview.widget.DividerItemDecoration as DividerDecoration
import javax.inject.Inject

class HistoryOperationFragment : RecyclerFragment(R.layout.fragment_history_operation_list), HistoryOperationView {
    /**
     * Must be injected before the adapter is first created, because the adapter captures
     * presenter::openOperation.
     */
    @Inject lateinit var presenter: HistoryOperationPresenter

    private val binding: FragmentHistoryOperationListBinding by viewBinding(FragmentHistoryOperationListBinding::bind)
    // The layout of the view shown now; none once the view is gone (onDestroy hides the indicator).
    private val refresher: SwipeRefreshLayout? get() = view?.let { binding.refresher }

    private val operationsAdapter: OperationAdapter by lazy { OperationAdapter(presenter::openOperation) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpRecycler()

        presenter.loadData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> findNavController().navigateUp()
            else -> super.onOptionsItemSelected(item)
        }

        return true
    }

    /**
     * These three overrides give RecyclerFragment the list, its adapter and the optional swipe
     * layout.
     */
    override fun getRecyclerView(): RecyclerView = binding.recycler
    override fun getAdapter(): RecyclerView.Adapter<*> = operationsAdapter
    override fun getRefreshLayout(): SwipeRefreshLayout? = refresher

    override fun hideLoadingIndicator() {
        // hideLoadingIndicator hides the refresh spinner, and showLoadingIndicator shows it.
        refresher?.isRefreshing = false
    }

    override fun showLoadingIndicator() {
        refresher?.isRefreshing = true
    }

    /**
     * Accrued and spent amounts are wrapped in the plus and minus format strings; the available
     * amounts are shown as given.
     */
    override fun showSummary(accrued: String, available: String, spent: String, availableLater: String) = with(binding) {
        accruedAmount.text = getString(R.string.history_operation_plus, accrued)
        availableAmount.text = available
        spentAmount.text = getString(R.string.history_operation_minus, spent)
        availableLaterAmount.text = availableLater
    }

    override fun showEmpty() {
        // Only the title is set; every other dialog parameter keeps its default.
        showSingleActionFragmentDialogWithDefaults(
            titleRes = R.string.get_card_in_order_history
        )
    }

    override fun showOperations(operations: List<Operation>) {
        operationsAdapter.setOperations(operations)
    }

    override fun showOperationDetail(operation: Operation) {
        findNavController().navigate(
            R.id.action_historyOperationFragment_to_operationDetailsFragment,
            OperationDetailsFragment.createArguments(operation)
        )
    }

    /**
     * Pull-to-refresh repeats the same load that runs on view creation.
     */
    override fun onRefresh() {
        presenter.loadData()
    }

    private fun setUpRecycler() {
        with(binding.recycler) {
            // Declares that adapter changes never resize the RecyclerView itself, so it can skip a
            // full relayout on updates.
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()

            // The 1 is DividerItemDecoration.VERTICAL, which draws a divider between rows.
            addItemDecoration(DividerDecoration(context, 1))
        }
    }
}
