/*
 * Shows the delivery menu screen: a collapsing app bar with a restaurant image, bonus cards and
 * category chips sits above a grid of goods, and a cart bar appears while the order total is
 * nonzero. Data comes from DeliveryMainViewModel LiveData (session goods, categories, load state
 * and total), which setupViews routes into the adapters and views. User input goes back to the
 * view model as reload or insert calls: amount changes, search text, chip taps and dragging the
 * app bar open. Scrolling the grid checks the matching category chip, and tapping a chip scrolls
 * the grid, so the two stay in step in both directions.
 */
package com.zalderia.ui.delivery.main

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.delivery.DeliveryTimeSheet
import com.zalderia.databinding.FragmentDeliveryMainBinding
import com.zalderia.app.BookingDates
import com.zalderia.app.showDoubleActionDialog as showDoubleActionFragmentDialog
import com.zalderia.app.showDoubleActionDialog as showDoubleActionTextDialog
import com.zalderia.app.showSingleActionDialog as showSingleActionTextDialog
import com.zalderia.dialogs.showPopupFromResources as showPopupWithDefaults
import com.zalderia.image.loadUrl as loadResource
import com.zalderia.extensions.ViewUtils
import com.zalderia.extensions.dpToPxRounded
import com.zalderia.extensions.identity as exhaustive
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.delivery.DeliverySessionGood
import com.zalderia.ui.delivery.main.goods.BonusesAdapter
import com.zalderia.ui.delivery.main.goods.DeliveryGoodsAdapter
import com.zalderia.ui.widgets.AppBarStateChangeListener
import com.zalderia.ui.widgets.AppBarStateChangeListener.AppBarState as State
import com.zalderia.delivery.isStoreOpened
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class DeliveryMainFragment :
    DeliveryTimeSheet(R.layout.fragment_delivery_main) {

    private val binding: FragmentDeliveryMainBinding by viewBinding(FragmentDeliveryMainBinding::bind)
    /**
     * Overrides the base class's view model property; viewModels() scopes the instance to this
     * fragment, so it survives configuration changes.
     */
    override val baseViewModel: DeliveryMainViewModel by viewModels()

    /**
     * onNewPriceCounted resets this to 0 and then adds the new sum, so it always ends equal to the
     * latest total, e.g. 0 + 450 = 450.
     */
    private var totalPrice: Int = 0

    /**
     * Built lazily on first use in setupListeners; deliveryTime is read once, at creation, and the
     * two callbacks open the conditions and discount popups.
     */
    private val mainAdapter: BonusesAdapter by lazy {
        BonusesAdapter(
            baseViewModel.deliveryTime,
            ::showDeliveryConditionsPopup,
            ::showDeliveryDiscountPopup
        )
    }

    private val goodsAdapter: DeliveryGoodsAdapter by lazy {
        // Amount changes go to the view model and taps open the good's detail screen.
        DeliveryGoodsAdapter(::onAmountChanged, ::openGoodFragment)
    }

    /**
     * Runs on every resume, including a return from a good or the cart, so the list and the
     * minimum-order text are refreshed each time.
     */
    override fun onResume() {
        super.onResume()
        baseViewModel.loadGoodList()
        binding.deliveryMainAppBar.orderSum.text =
            getString(
                R.string.form_default_order_sum,
                baseViewModel.minOrderSum
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseViewModel.loadCategories()
        baseViewModel.refreshGoodList()
    }

    override fun setupViews() {
        // Observers are tied to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        baseViewModel.getSessionGoods().observe(viewLifecycleOwner, ::fillGoodsList)
        baseViewModel.getCategories().observe(viewLifecycleOwner, ::initCategories)
        // The three lambdas handle loading, success and error: they show the loader, hide it, and
        // hide it before reporting the error.
        baseViewModel.getLoadState().observe(viewLifecycleOwner, { loadable ->
            updateUi(loadable, {
                ViewUtils.show(binding.goodsLoader)
            }, {
                ViewUtils.hide(binding.goodsLoader)
            }, {
                ViewUtils.hide(binding.goodsLoader)
                // The first handler covers a lost connection with a toast; the second covers
                // server errors with a dialog whose retry calls refreshGoodList again.
                handleCustomException(it, {
                    showToast(R.string.error_with_loading_goods_no_connection)
                }, { _, _ ->
                    showDoubleActionFragmentDialog(
                        messageRes = R.string.error_with_loading_goods_server,
                        positiveTextRes = R.string.action_try_again,
                        negativeTextRes = R.string.action_close,
                        positiveAction = {
                            baseViewModel.refreshGoodList()
                        },
                        negativeAction = {}
                    )
                })
            })
        })

        // Each new total from the view model replaces the one shown in the cart bar.
        baseViewModel.getTotal().observe(viewLifecycleOwner, ::onNewPriceCounted)
    }

    override fun setupListeners() {
        val screenWidth = resources.displayMetrics.widthPixels
        setupToolbar()
        with(binding) {
            with(deliveryMainAppBar) {
                // Integer division happens before the multiplication, e.g. a 1080 px width gives
                // 1080 / 16 = 67, then 67 * 9 = 603 px rather than 607.5.
                with(restaurantImage) {
                    // 16:9 image across the full screen width
                    layoutParams?.height = screenWidth / 16 * 9
                }

                callButton.setOnClickListener {
                    dialPhone(getString(R.string.delivery_phone))
                }
            }

            // The trailing lambda shows a delivery-ending dialog; when it runs is decided by
            // isStoreOpened. The returned flag is stored as isFast.
            val isStoreOpened =
                BookingDates.isStoreOpened(baseViewModel.deliveryStartTime, baseViewModel.deliveryEndTime) {
                    showDoubleActionTextDialog(
                        message = getString(R.string.message_delivery_end),
                        positiveText = getString(R.string.action_be_on_time),
                        negativeText = getString(R.string.action_cancel),
                        positiveAction = {},
                        negativeAction = {}
                    )
                }
            baseViewModel.isFast = isStoreOpened

            // When the store is closed, a notice is shown once per setupListeners call.
            if (!isStoreOpened) {
                showSingleActionTextDialog(message = getString(R.string.delivery_closed_for_now))
            }

            deliveryMainAppBar.restaurantImage.loadResource(
                R.drawable.ic_white_group_delivery,
                error = R.drawable.no_image_placeholder
            )

            mainAdapter.setupRecyclerView(deliveryMainAppBar.mainRecyclerView)
            // The listener below swaps toolbar icons, the title and the search mode as the app bar
            // moves.
            mainAppBar.addOnOffsetChangedListener(AppBarStateListener(this))

            goodsAdapter.setupRecyclerView(deliveryGoodsRecycler)
            // Every scroll callback re-checks the chip for the category at the top of the grid.
            deliveryGoodsRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    highlightCategoryChip()
                }
            })

            arrangeContainer.setOnClickListener {
                navigateToCart()
            }
        }
    }

    /**
     * The empty placeholder is toggled before the list is submitted, so an empty emission shows
     * the placeholder over a cleared grid.
     */
    private fun fillGoodsList(items: List<DeliverySessionGood>) {
        if (items.isEmpty()) {
            ViewUtils.show(binding.goodsEmpty)
        } else {
            ViewUtils.hide(binding.goodsEmpty)
        }
        goodsAdapter.submitList(items)
    }

    /**
     * Reads the first visible position; getOrNull yields null when that position is -1 or past the
     * list, and then no chip is checked. Checking a chip fires the ChipGroup listener from
     * setupChipListeners, which recentres the chip strip.
     */
    private fun highlightCategoryChip() {
        val manager =
            (binding.deliveryGoodsRecycler.layoutManager as GridLayoutManager)
        val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
        val category =
            goodsAdapter.currentList.getOrNull(firstVisibleItemPosition)?.good?.categories
        binding.chipCategories.children.forEach { chip ->
            if ((chip as Chip?)?.text == category) chip.isChecked = true
        }
    }

    /**
     * Rebuilds the chip strip for each categories emission: the first chip starts checked and gets
     * a 16 dp left margin, and the last gets a 16 dp right margin. A single category gets both
     * margins.
     */
    private fun initCategories(categories: Set<String>) {
        with(binding.chipCategories) {
            // Clears the old chips so a repeated emission doesn't duplicate them.
            removeViews(0, binding.chipCategories.childCount)
            categories.forEachIndexed { index, text ->
                val chip =
                    layoutInflater.inflate(
                        R.layout.widget_showcase_chip, binding.chipCategories, false
                    ) as Chip
                chip.run {
                    // A unique id lets the ChipGroup report this chip as checkedId and lets
                    // findViewById find it again.
                    id = ViewCompat.generateViewId()
                    chip.text = text
                    chip.isChecked = index == 0
                    val layoutParams = chip.layoutParams as ChipGroup.LayoutParams

                    if (index == 0) {
                        layoutParams.leftMargin = dpToPxRounded(16).toInt()
                    }

                    if (index == categories.size - 1) {
                        layoutParams.rightMargin = dpToPxRounded(16).toInt()
                    }

                    chip.layoutParams = layoutParams
                }
                binding.chipCategories.addView(chip)
            }
            // Listeners must be attached again here because every chip was just recreated.
            setupChipListeners()
        }
    }

    /**
     * A chip tap scrolls the grid to the category's index plus one, e.g. index 4 scrolls to
     * position 5.
     */
    private fun setupChipListeners() {
        binding.chipCategories.children.forEach {
            it.setOnClickListener { view ->
                val chip: CheckBox? = view as? Chip
                binding.deliveryGoodsRecycler.smoothScrollToPosition(
                    baseViewModel.indexOfCategory(chip?.text.toString()) + 1
                )
            }
        }
        // Worked example: a chip with left 600 and width 200 on a 1080 px screen scrolls to 600 +
        // 100 - 540 = 160.
        binding.chipCategories.setOnCheckedChangeListener { group, checkedId ->
            group.findViewById<Chip>(checkedId)?.let {
                // centre the checked chip in the scroll view
                binding.chipsScrollView.scrollTo(
                    it.left + it.width / 2 - resources.displayMetrics.widthPixels / 2, 0
                )
            }
        }
    }

    /**
     * Adds the top system inset to the toolbar so it sits below the status bar. The search item
     * reveals the search view, focuses it, hides the chips and collapses the app bar.
     */
    private fun setupToolbar() {
        with(binding) {
            ViewCompat.setOnApplyWindowInsetsListener(mainAppBar) { _, insets ->
                ViewUtils.setTopInset(binding.deliveryMainToolbar, insets.systemWindowInsetTop)
                // The insets are returned unchanged, so they still reach the app bar's other
                // children.
                insets
            }

            with(deliveryMainToolbar) {
                inflateMenu(R.menu.m_search)
                setNavigationIcon(R.drawable.ic_back)
                setNavigationOnClickListener { findNavController().navigateUp() }

                setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.searchIcon -> {
                            ViewUtils.show(binding.searchView)
                            binding.searchView.withSearchField(::focusAndShowKeyboard)
                            // Clearing hides the keyboard and reloads the unfiltered list; each
                            // text change reloads with the typed query.
                            binding.searchView.setClearBtnClickListener { view ->
                                hideKeyBoard(view)
                                baseViewModel.loadGoodList()
                            }
                            binding.searchView.setTextChangeListener {
                                baseViewModel.loadGoodList(it)
                            }
                            ViewUtils.hide(binding.chipsScrollView)
                            binding.mainAppBar.setExpanded(false)
                            // Returning false reports the click as not handled to the Toolbar.
                            false
                        }
                        else -> false
                    }
                }
            }
        }
    }

    /**
     * The new total comes back through the getTotal observer, not from this call.
     */
    private fun onAmountChanged(item: DeliverySessionGood) {
        baseViewModel.insertSessionItem(item)
    }

    private fun onNewPriceCounted(sum: Int) {
        totalPrice = 0
        updateOrderSum(sum)
    }

    private fun updateOrderSum(sum: Int) {
        totalPrice += sum
        with(totalPrice) {
            when {
                this != 0 -> {
                    ViewUtils.show(binding.arrangeContainer)
                    binding.deliveryPrice.text =
                        getString(R.string.ruble_text, totalPrice)
                }
                else -> {
                    ViewUtils.hide(binding.arrangeContainer)
                }
            }
        }
    }

    /**
     * A null good shows an error toast instead of navigating.
     */
    private fun openGoodFragment(good: DeliverySessionGood?) {
        good?.let {
            navigateToDirection(
                DeliveryMainDirections.actionToDeliveryGood(it)
            )
        } ?: showToast(R.string.error_empty_good_list)
    }

    private fun navigateToCart() {
        navigateToDirection(DeliveryMainDirections.actionToShopcart())
    }

    /**
     * Inner class, so it can use the fragment's getString and baseViewModel. Dragging toward
     * expanded undoes the search mode that setupToolbar set up.
     */
    private inner class AppBarStateListener(private val binding: FragmentDeliveryMainBinding) :
        AppBarStateChangeListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
            // The when is an expression passed to the imported identity function, so the compiler
            // requires a branch for every State.
            when (state) {
                State.INIT -> Unit
                State.COLLAPSED -> {
                    binding.mainDeliveryCollapsing.title = getString(R.string.restaurant_name)
                }
                State.DRAGGING_TO_EXPANDED -> {
                    // Reloads the list without a query, clearing any search filter, before the
                    // search view is hidden and emptied.
                    baseViewModel.loadGoodList()
                    with(binding.searchView) {
                        withSearchField(::hideKeyBoard)
                        ViewUtils.hide(this)
                    }
                    ViewUtils.show(binding.chipsScrollView)
                    binding.searchView.clearText()
                    binding.mainDeliveryCollapsing.title = ""
                }
                State.DRAGGING_TO_COLLAPSED -> {
                    // getItem(0) is the first item of m_search, the item whose icon swaps between
                    // plain and white-background versions.
                    binding.deliveryMainToolbar.menu.getItem(0)
                        .setIcon(R.drawable.ic_search_white)
                    binding.deliveryMainToolbar.setNavigationIcon(R.drawable.ic_back)
                }
                State.EXPANDED -> {
                    binding.deliveryMainToolbar.menu.getItem(0)
                        .setIcon(R.drawable.ic_search_with_white_background)
                    binding.deliveryMainToolbar.setNavigationIcon(R.drawable.ic_back_with_white_background)
                }
            }.exhaustive()
        }
    }

    /**
     * Opens the time sheet with the current time, minimum sum, date and open flag. A picked value
     * other than the coming-soon text is cut at its first space, e.g. "14:30 - 15:00" becomes
     * "14:30"; the coming-soon text is sent as an empty string.
     */
    private fun showDeliveryConditionsPopup() {
        showTimeSelection(
            baseViewModel.deliveryTime,
            baseViewModel.minOrderSum,
            baseViewModel.deliveryDate,
            BookingDates.isStoreOpened(baseViewModel.deliveryStartTime, baseViewModel.deliveryEndTime)
        ) {
            baseViewModel.applyDeliveryTime(if (it != getString(R.string.coming_soon)) it.substringBefore(" ") else "")
        }
    }

    /**
     * Shows the discount title and message with the popup helper's defaults.
     */
    private fun showDeliveryDiscountPopup() {
        showPopupWithDefaults(
            R.string.discount,
            descriptionRes = R.string.message_discount_popup
        )
    }
}
