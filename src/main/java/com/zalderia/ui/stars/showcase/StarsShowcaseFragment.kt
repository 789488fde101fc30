/*
 * Shows a catalogue of goods bought with stars, the user's card balance and star count, category
 * chips, a search field and a bottom-sheet filter panel. Three view-model streams drive the
 * screen: card data fills the toolbar counters, the full showcase builds the chips, goods list and
 * filter controls, and the filtered stream replaces the adapter's list. Chip selection, search
 * text and filter fields each feed back into the view model through listeners. The shared loader
 * stays visible while any of the three streams is loading.
 */
package com.zalderia.ui.stars.showcase

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.RegistrationStore as FeatureFlags
import com.zalderia.camera.TypedBaseFragment as BaseFragment2
import com.zalderia.databinding.FragmentStarShowcaseBinding
import com.zalderia.app.showDoubleActionDialog as showDoubleActionFragmentDialogWithDefaults
import com.zalderia.app.showSingleActionDialog as showSingleActionFragmentDialogWithDefaults
import com.zalderia.app.showSingleActionDialog as showSingleActionTextDialogWithDefaults
import com.zalderia.extensions.ViewUtils
import com.zalderia.extensions.identity as applyFragmentDefaults
import com.zalderia.extensions.dpToPxFloat as dpToPx
import com.zalderia.extensions.getPlural as getPluralString
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.clonesmodels.ShowcaseGoodsModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class StarsShowcaseFragment : BaseFragment2<StarsShowcaseViewModel>(R.layout.fragment_star_showcase) {

    override val viewModel: StarsShowcaseViewModel by viewModels()
    private val binding by viewBinding(FragmentStarShowcaseBinding::bind)

    /**
     * Created on first use. A tap on an item opens its details; the second callback shows the
     * dialog for an item that cannot be bought yet.
     */
    private val goodsAdapter by lazy {
        StarsShowcaseAdapter(::navigateToGoodDetails, ::showDisableItemDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFragmentDefaults()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Card data is requested only when a registration phone is stored; otherwise the balance
        // widget is hidden and cardData never loads here.
        if (FeatureFlags.hasRegistrationPhone()) {
            viewModel.loadCard()
        } else {
            ViewUtils.hide(binding.starsShowcaseToolbar.starsShowcaseBalancesWidget)
        }
    }

    override fun setupViews() {
        viewModel.cardData().observe(viewLifecycleOwner) { card ->
            updateUi(card, ::showLoader,
                successAction = {
                    it?.let {
                        // Balance and stars are set only for a non-null card; the loader check
                        // runs either way.
                        binding.starsShowcaseToolbar.starsShowcaseBalance.setValue(it.balance)
                        binding.starsShowcaseToolbar.starsShowcaseStars.setValue(it.stars)
                    }
                    updateLoaderVisibility()
                },
                errorAction = { error ->
                    updateLoaderVisibility()
                    handleCustomException(
                        error,
                        {
                            // The three handlers passed to handleCustomException show a connection
                            // toast, a retry dialog that reloads the card, and a generic error
                            // dialog.
                            showToastMessage(getString(R.string.error_connection))
                        },
                        { _, _ ->
                            showDoubleActionFragmentDialogWithDefaults(
                                titleRes = R.string.error_bonus_card_loading_server,
                                positiveTextRes = R.string.action_try_again,
                                negativeTextRes = R.string.action_close,
                                positiveAction = {
                                    viewModel.loadCard()
                                },
                                negativeAction = {}
                            )
                        },
                        {
                            showSingleActionFragmentDialogWithDefaults(
                                titleRes = R.string.error_something_went_wrong
                            )
                        }
                    )
                }
            )
        }
        viewModel.showcaseGoods().observe(viewLifecycleOwner) {
            updateUi(it, ::showLoader,
                successAction = { model ->
                    if (model != null) {
                        // Runs on each successful showcase load. Chips are built once, the goods
                        // list is replaced, and the filter controls are set up again with the new
                        // currencies and total.
                        showCategories(model.categories)
                        showGoods(model.goods)
                        setupFilters(model.currencies, model.totalElements)
                    } else {
                        // A successful load with no model is treated as a server error.
                        showSingleActionFragmentDialogWithDefaults(
                            titleRes = R.string.error_server
                        )
                    }
                    updateLoaderVisibility()
                },
                errorAction = { error ->
                    updateLoaderVisibility()
                    handleCustomException(error, apiAction = { _, message ->
                        showSingleActionTextDialogWithDefaults(
                            title = message
                        )
                    })
                }
            )
        }
        // Runs the local category filter, then checks the matching chip. A null category matches
        // no chip, so nothing is checked from here.
        viewModel.selectedCategory().observe(viewLifecycleOwner) { category ->
            viewModel.localFilter(category)
            with(binding.starsShowcaseCategories) {
                findChipIdByText(this, category)?.let {
                    // check() fires the chip group's listener in setupListeners, whose equality
                    // guard stops this from looping back into setCategory.
                    check(it)
                }
            }
        }
        viewModel.filteredGoods().observe(viewLifecycleOwner) {
            // No loader callback is passed, so local filtering never shows the loader or changes
            // its visibility.
            updateUi(it,
                successAction = { model ->
                    if (model != null) {
                        binding.starsShowcaseFilterLayout.starsShowcaseFilterTotalElements.text =
                            getString(R.string.total_elements, model.totalElements)
                        // Also updates the total, so the count follows the filtered list rather
                        // than the full showcase.
                        goodsAdapter.submitList(model.goods)
                    } else {
                        showSingleActionFragmentDialogWithDefaults(
                            titleRes = R.string.error_server
                        )
                    }
                },
                errorAction = {
                    showSingleActionFragmentDialogWithDefaults(
                        titleRes = R.string.error_server
                    )
                }
            )
        }
    }

    override fun setupListeners() {
        setupToolbar()
        with(binding) {
            goodsAdapter.attachTo(starsShowcaseGoods)
            starsShowcaseCategories.setOnCheckedChangeListener { group, checkedId ->
                val categoryText = getCheckedChipText(group, checkedId)
                // Skips setCategory when the value is unchanged, which breaks the cycle with the
                // selectedCategory observer.
                if (viewModel.selectedCategory().value != categoryText) {
                    viewModel.setCategory(categoryText)
                }
            }

            setClickToHideKeyboard(starsShowcaseFilterLayout.starsShowcaseFilter)
            val behavior = BottomSheetBehavior.from(starsShowcaseFilterLayout.starsShowcaseFilter)
            // The peek height is 82% of screen height, e.g. 2000 px gives 1640 px.
            behavior.peekHeight = (resources.displayMetrics.heightPixels * 0.82).toInt()
            // Starts hidden; only the toolbar filter item expands it.
            behavior.state = BottomSheetBehavior.STATE_HIDDEN

            starsShowcaseFilterLayout.starsShowcaseFilterClose.setOnClickListener {
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
                clearFilterFocus()
            }

            starsShowcaseFilterLayout.starsShowcaseFilterReset.setOnClickListener {
                resetFilters()
            }
        }
    }

    /**
     * Reads the current state of every filter control and sends one combined request through
     * viewModel.filter.
     */
    private fun applyFilters() {
        val sortText = binding.starsShowcaseFilterLayout.starsShowcaseFilterSort.text.toString()
        // Matches the sort label against localized strings; any unmatched text falls back to the
        // default "currency,DESC", the same as the branded option.
        val sort = when (sortText) {
            getString(R.string.branded_products) -> "currency,DESC"
            getString(R.string.sort_by_product_a_z) -> "name,ASC"
            getString(R.string.sort_descending_prices) -> "nominal,DESC"
            getString(R.string.sort_ascending_prices) -> "nominal,ASC"
            else -> "currency,DESC"
        }

        // Null when the "all" chip or no chip is checked, so no category is sent.
        val category = getCheckedChipText(
            binding.starsShowcaseCategories,
            binding.starsShowcaseCategories.checkedChipId
        )

        // Only the stars option maps to a type; "All" or any other text sends null.
        val currency = when (binding.starsShowcaseFilterLayout.starsShowcaseFilterCurrency.text.toString()) {
            getString(R.string.for_the_stars) -> "star"
            else -> null
        }

        // toIntOrNull gives null for empty, non-numeric or out-of-range text: "150" gives 150, ""
        // and "99999999999" give null, leaving that bound unset.
        val priceStart = binding.starsShowcaseFilterLayout.starsShowcaseFilterPriceRangeStart.text.toString().toIntOrNull()
        val priceEnd = binding.starsShowcaseFilterLayout.starsShowcaseFilterPriceRangeEnd.text.toString().toIntOrNull()

        viewModel.filter(
            sort = sort,
            category = category,
            type = currency,
            minPrice = priceStart,
            maxPrice = priceEnd
        )
    }

    private fun clearFilterFocus() {
        with(binding.starsShowcaseFilterLayout) {
            starsShowcaseFilterCurrency.clearFocus()
            starsShowcaseFilterPriceRangeStart.clearFocus()
            starsShowcaseFilterPriceRangeEnd.clearFocus()
            starsShowcaseFilterSort.clearFocus()
        }
    }

    /**
     * Returns the id of the first chip whose text equals the given text, or null when none
     * matches. Every child must be a Chip or the cast throws.
     */
    private fun findChipIdByText(group: ChipGroup, text: String?): Int? {
        for (i in 0 until group.children.count()) {
            val chip = group.children.elementAt(i) as Chip
            if (chip.text == text) {
                return chip.id
            }
        }
        return null
    }

    private fun getCheckedChipText(group: ChipGroup, checkedId: Int) : String? {
        // NO_ID and the "all" chip both mean no category filter, so both give null.
        return if (checkedId != View.NO_ID && checkedId != binding.starsShowcaseCategoryAll.id) {
            group.findViewById<Chip>(checkedId)?.text?.toString()
        } else null
    }

    private fun showCategories(categories: List<String>) {
        // Only the "all" item is present until the categories have been added once
        if (binding.starsShowcaseCategories.childCount == 1) {
            categories.forEach {
                val chip = layoutInflater.inflate(
                    R.layout.widget_showcase_chip,
                    binding.starsShowcaseCategories,
                    false
                ) as Chip
                // Dynamic chips need unique ids so the chip group can track which one is checked.
                chip.id = ViewCompat.generateViewId()
                chip.text = it

                // Compares by value, so an earlier chip with the same name as the last one also
                // gets the extra end margin.
                if (categories.last() == it) {
                    val params = (chip.layoutParams as ChipGroup.LayoutParams).apply {
                        // The extra end margin keeps the last chip off the screen edge when the
                        // row scrolls.
                        this.rightMargin = dpToPx(16).toInt()
                    }
                    chip.layoutParams = params
                }

                binding.starsShowcaseCategories.addView(chip)
            }
        }
    }

    /**
     * Installs listeners on the search field and on each filter field, then fills the currency and
     * sort dropdowns.
     */
    private fun setupFilters(currencies: List<String>, totalElements: Int) {
        with(binding.starsShowcaseFilterLayout) {
            with(binding.starsShowcaseToolbar.starsShowcaseToolbarSearch) {
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Any search edit resets the chip group to "all" before filtering by name,
                        // so search and category never combine.
                        binding.starsShowcaseCategories.check(R.id.stars_showcase_category_all)
                        viewModel.localFilter(name = s.toString())
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
            }

            // "All" always comes first; one stars entry is added for each "star" currency.
            val mList = mutableListOf(getString(R.string.all))
            currencies.forEach {
                if (it == "star") {
                    mList.add(getString(R.string.for_the_stars))
                }
            }

            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.item_select_dropdown,
                mList
            )

            starsShowcaseFilterCurrency.setAdapter(adapter)
            // The text is set before the watcher below is added, so filling in the default does
            // not start a filter request. Passing false keeps the dropdown from filtering its own
            // list.
            starsShowcaseFilterCurrency.setText(mList.first(), false)

            starsShowcaseFilterCurrency.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Every edit to currency, either price bound or sort builds a fresh request
                    // from all fields, not only the edited one.
                    applyFilters()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            starsShowcaseFilterPriceRangeStart.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    applyFilters()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            starsShowcaseFilterPriceRangeEnd.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    applyFilters()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            val sortList = listOf(
                getString(R.string.branded_products),
                getString(R.string.sort_by_product_a_z),
                getString(R.string.sort_descending_prices),
                getString(R.string.sort_ascending_prices),
            )

            val sortAdapter = ArrayAdapter(
                requireContext(),
                R.layout.item_select_dropdown,
                sortList
            )

            starsShowcaseFilterSort.setAdapter(sortAdapter)
            // As with currency, the default is set before the watcher so it triggers no request.
            starsShowcaseFilterSort.setText(sortList.first(), false)
            starsShowcaseFilterSort.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    applyFilters()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // Shows the unfiltered total until the filtered stream overrides it.
            starsShowcaseFilterTotalElements.text = getString(R.string.total_elements, totalElements)
        }
    }

    private fun showGoods(goods: List<ShowcaseGoodsModel.GoodItem>) {
        goodsAdapter.submitList(goods)
    }

    private fun setupToolbar() {
        with(binding.starsShowcaseToolbar) {
            ViewCompat.setOnApplyWindowInsetsListener(starsShowcaseAppBar) { view, insets ->
                view.updatePadding(top = insets.systemWindowInsetTop)
                insets
            }
            with(starsShowcaseToolbarView) {
                setNavigationIcon(R.drawable.ic_back)
                setNavigationOnClickListener {
                    findNavController().navigateUp()
                }
                inflateMenu(R.menu.m_stars_showcase)
                setOnMenuItemClickListener {
                    if (it.itemId == R.id.stars_showcase_reset) {
                        resetFilters()
                    }
                    // The filter sheet starts hidden; this item opens it.
                    if (it.itemId == R.id.stars_showcase_filter) {
                        BottomSheetBehavior.from(binding.starsShowcaseFilterLayout.starsShowcaseFilter).state = BottomSheetBehavior.STATE_EXPANDED
                    }
                    // Every menu click counts as handled, including items that match neither id.
                    true
                }
            }

            with(starsShowcaseToolbarSearch) {
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Emptying the search field drops focus; the filtering itself happens in
                        // the watcher added by setupFilters.
                        if (s.isNullOrEmpty()) {
                            clearFocus()
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
            }
        }
    }

    private fun navigateToGoodDetails(good: ShowcaseGoodsModel.GoodItem) {
        navigateToDirection(
            StarsShowcaseFragmentDirections.actionToStarsGoodFragment(good)
        )
    }

    /**
     * Each setText fires the watchers from setupFilters, so a reset can send up to four filter
     * requests, one per field.
     */
    private fun resetFilters() {
        with(binding.starsShowcaseFilterLayout) {
            starsShowcaseFilterCurrency.setText(getString(R.string.all), false)
            starsShowcaseFilterPriceRangeStart.setText("")
            starsShowcaseFilterPriceRangeEnd.setText("")
            starsShowcaseFilterSort.setText(getString(R.string.branded_products), false)
            clearFilterFocus()
        }
    }

    private fun showLoader() {
        ViewUtils.show(binding.starsShowcaseLoader)
    }

    /**
     * The title is filled with the purchase interval and the matching plural of "days", e.g. 3
     * with its plural form.
     */
    private fun showDisableItemDialog(item: ShowcaseGoodsModel.GoodItem) {
        showDoubleActionFragmentDialogWithDefaults(
            titleRes = R.string.message_stars_showcase_disable_item,
            titleArgs = arrayOf(
                item.purchaseInterval,
                getPluralString(
                    R.plurals.plurals_days,
                    item.purchaseInterval
                )
            ),
            positiveTextRes = R.string.my_orders,
            positiveAction = {
                viewModel.cardData().value?.data?.phone?.let {
                    navigateToDirection(
                        StarsShowcaseFragmentDirections.actionToMyStarsGoodsFragment(it)
                    )
                }
            },
            negativeTextRes = R.string.action_close,
            negativeAction = {}
        )
    }

    /**
     * Hides the loader only when none of the three streams is loading. A null value counts as not
     * loading. Example: card data succeeds while the showcase is still loading, so the loader
     * stays until the showcase settles.
     */
    private fun updateLoaderVisibility() {
        if (listOf(
                viewModel.cardData().value,
                viewModel.showcaseGoods().value,
                viewModel.filteredGoods().value
            ).none {
                it?.status == Loadable.Status.LOADING
            }
        ) ViewUtils.hide(binding.starsShowcaseLoader)
    }
}
