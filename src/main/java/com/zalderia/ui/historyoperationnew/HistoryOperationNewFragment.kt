/*
 * Shows the account's operation history with a balance card above it, and a bottom-sheet dialog
 * for filtering by date range and operation type. The view model's live data drive the rendering:
 * balance results go to the card, operation lists go to the recycler or the empty-state text, and
 * filter state fills the sheet's fields. Filter edits are held in the state's temporary fields
 * until Save is pressed. The state then reports the save, and the fragment asks the view model to
 * reapply and clear the filters. The sheet's binding and dialog are lateinit, so initBottomSheet
 * must have run before the sheet is shown or any filter state is rendered.
 */
package com.zalderia.ui.historyoperationnew

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.camera.BaseRecyclerFragment
import com.zalderia.ui.base.viewmodel.EventObserver
import com.zalderia.databinding.FragmentHistoryOperationsBinding
import com.zalderia.databinding.LayoutHistoryFiltersBinding
import com.zalderia.app.BookingDates as DatePickerDialogs
import com.zalderia.dialogs.createBottomSheet
import com.zalderia.app.toDateStringOrNull
import com.zalderia.extensions.gone as hide
import com.zalderia.extensions.visible as show
import com.zalderia.errors.ErrorInfo
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.domain.qrpayment.QrPaymentBalance
import com.zalderia.staff.room.tables.Operation
import com.zalderia.staff.utils.setDrawable
import com.zalderia.ui.historyoperationnew.adapter.OperationHistoryAdapter
import com.zalderia.ui.historyoperationnew.items.HistoryType as TypeHistoryOperation
import com.google.android.material.bottomsheet.BottomSheetDialog

class HistoryOperationNewFragment : BaseRecyclerFragment(R.layout.fragment_history_operations) {

    override val viewModel: HistoryOperationViewModel by viewModels()
    private val binding by viewBinding(FragmentHistoryOperationsBinding::bind)

    /**
     * Assigned only in initBottomSheet; read by the listeners, renderFilters and the show and
     * dismiss helpers.
     */
    private lateinit var bottomSheetBinding: LayoutHistoryFiltersBinding
    private lateinit var bottomSheetDialog: BottomSheetDialog

    private val operationsAdapter by lazy {
        OperationHistoryAdapter { operation ->
            goToDetailsOperation(operation)
        }
    }
    /**
     * Built on first use because it needs a context; both the spinner and renderFilters's position
     * lookup share this one instance.
     */
    private val typesAdapter by lazy {
        initTypesOperationAdapter()
    }

    private fun bindBalance(operations: List<QrPaymentBalance>) {
        binding.bonusesCard.updateBalances(operations, true)
    }

    private fun dismissBottomSheet() = with(bottomSheetDialog) {
        dismiss()
    }

    /**
     * A null operation is ignored, so tapping such a row does nothing.
     */
    private fun goToDetailsOperation(operation: Operation?) {
        if (operation != null)
            navigateToDirection(
                HistoryFragmentDirections.toDetailsOperationFragment(operation)
            )
    }

    /**
     * The binding is inflated first because both the dialog and the listeners need its views.
     */
    private fun initBottomSheet() {
        bottomSheetBinding = LayoutHistoryFiltersBinding.inflate(layoutInflater, null, false)
        bottomSheetDialog = createBottomSheet(bottomSheetBinding)
        initListeners()
    }

    private fun initRecycler() {
        binding.recycler.itemAnimator = DefaultItemAnimator()
    }

    private fun initTypesSpinner() {
        val spinner = bottomSheetBinding.spinnerLayout.spinner
        spinner.adapter = typesAdapter
        spinner.onItemSelectedListener = TypeSpinnerListener(spinner, this)
    }

    private fun initEmptyState() {
        binding.textEmptyRecycler.setText(
            setDrawable(
                getString(R.string.history_empty), requireContext(), R.drawable.ic_shops_primary
            )
        )
    }

    /**
     * The spinner lists every HistoryType value in declaration order, with platform layouts for
     * the closed and dropdown states.
     */
    private fun initTypesOperationAdapter(): ArrayAdapter<TypeHistoryOperation> {
        return ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, TypeHistoryOperation.values())
            .apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
    }

    private fun initListeners() {
        // The start-date picker is given the pending end date as its maxDate; the picked value
        // goes to setStartDate.
        bottomSheetBinding.startDate.setOnClickListener {
            DatePickerDialogs.showHistoryDatePicker(
                childFragmentManager,
                maxDate = viewModel.stateLiveData.value?.tempEndDate
            ) { viewModel.setStartDate(it) }

        }
        // The pending start date is passed as the picker's second argument; the picked value goes
        // to setEndDate.
        bottomSheetBinding.endDate.setOnClickListener {
            DatePickerDialogs.showHistoryDatePicker(
                childFragmentManager,
                viewModel.stateLiveData.value?.tempStartDate
            ) { viewModel.setEndDate(it) }
        }
        // The view model saves the pending filters first, then the dialog closes.
        bottomSheetBinding.saveButton.setOnClickListener {
            viewModel.saveFilters()
            dismissBottomSheet()
        }
        // The reset link only calls resetStatusFilter; the new state then reaches the sheet
        // through renderFilters.
        bottomSheetBinding.resetText.setOnClickListener { viewModel.resetStatusFilter() }
        initTypesSpinner()
    }

    /**
     * The view model's loading flag is reset before the dialog appears.
     */
    private fun showBottomSheet() {
        viewModel.resetLoadingFlag()
        bottomSheetDialog.show()
    }

    /**
     * A null pending date clears the field, and the hint switches between the form strings and the
     * history strings.
     */
    private fun renderFilters(state: HistoryFilterState) {
        bottomSheetBinding.startDate.setText(state.tempStartDate?.toDateStringOrNull())
        bottomSheetBinding.endDate.setText(state.tempEndDate?.toDateStringOrNull())
        bottomSheetBinding.startDateLayout.setHint(
            if (state.tempStartDate == null) R.string.form_date_from else R.string.history_date_from
        )
        bottomSheetBinding.endDateLayout.setHint(
            if (state.tempEndDate == null) R.string.form_date_to else R.string.history_date_to
        )
        // The spinner selects the pending type's position in typesAdapter, which lists every enum
        // value.
        bottomSheetBinding.spinnerLayout.spinner.setSelection(typesAdapter.getPosition(state.tempTypeHistoryOperation))
    }

    /**
     * An empty list is not sent to the adapter; only the recycler and the empty text swap
     * visibility.
     */
    private fun refreshOperations(operations: List<Operation>) = when {
        operations.isNotEmpty() -> {
            operationsAdapter.submitOperations(operations)
            binding.textEmptyRecycler.hide()
            binding.recycler.show()
        }
        else -> {
            binding.textEmptyRecycler.show()
            binding.recycler.hide()
        }
    }

    // Once the filters were saved, the view model applies them again
    private fun renderFilterState(state: HistoryFilterState) {
        renderFilters(state)
        // The filters are reapplied before they are cleared, so that reapplyFilters runs before
        // clearFilters resets the state.
        if (state.wasClickedSave) with(viewModel) {
            reapplyFilters()
            clearFilters()
        }
    }

    override fun onRefresh() {
        viewModel.refresh()
    }

    override fun getSwipeRefreshLayout() = binding.refresher

    override fun getAdapter() = operationsAdapter

    override fun getRecyclerView() = binding.recycler

    /**
     * Up navigation pops the back stack, and the info icon opens the hints screen.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            findNavController().navigateUp()
            true
        }
        R.id.infoMenuIcon -> {
            navigateToDirection(
                HistoryFragmentDirections.toHintsHistoryOperationFragment()
            )
            true
        }
        else -> {
            // Unknown items go to the superclass, but this branch still reports them as handled.
            super.onOptionsItemSelected(item)
            true
        }
    }

    override fun setupViews() {
        with(viewModel) {
            // Successful balances reach bindBalance only when their data is non-null, through the
            // updateUi extension below; errors go to handleCustomException.
            balanceLiveData.observe(viewLifecycleOwner, Observer {
                it.updateUi(onSuccess = ::bindBalance, onError = ::handleCustomException)
            })
            // The messages come wrapped in events for EventObserver; loading shows the refresh
            // indicator, and success runs onInitialize again.
            messageLiveData.observe(viewLifecycleOwner, EventObserver {
                it.updateUi(::showRefreshing, { onInitialize() }, ::handleCustomException)
            })
            operationsLiveData.observe(viewLifecycleOwner, Observer(::refreshOperations))
            // Every filter state change re-renders the sheet, which needs initBottomSheet to have
            // run.
            stateLiveData.observe(viewLifecycleOwner, Observer(::renderFilterState))

        }
    }

    override fun setupListeners() {
        // This must come before any call to showBottomSheet or renderFilters.
        initBottomSheet()
        initEmptyState()
        initRecycler()
        binding.filtersIcon.setOnClickListener { showBottomSheet() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu would not be called and the info icon would not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.m_info, menu)
    }

    // The form this screen hands its loadable results to the base layer's updateUi in.
    @JvmName("updateLoadable") private fun <T> Loadable<T>.updateUi(onLoading: (() -> Unit)? = null, onSuccess: (T) -> Unit, onError: (ErrorInfo?) -> Unit) =
        updateUi(this, onLoading, { data -> data?.let(onSuccess) }, onError)

    // Applies the selected operation type as the status filter
    internal class TypeSpinnerListener(
        private val spinner: Spinner,
        private val fragment: HistoryOperationNewFragment
    ) : AdapterView.OnItemSelectedListener {

        // The chosen view's text is recolored to app_black, and the chosen item is cast to
        // HistoryType and passed to setStatusFilter.
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            (view as? TextView)?.setTextColor(ContextCompat.getColor(spinner.context, R.color.app_black))
            (parent?.getItemAtPosition(position) as TypeHistoryOperation).run {
                fragment.viewModel.setStatusFilter(this)
            }
        }

        // Clearing the selection leaves the filter unchanged.
        override fun onNothingSelected(parent: AdapterView<*>?) = Unit
    }
}
