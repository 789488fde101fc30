/*
 * Shows the star goods bought for the phone number passed as a navigation argument, in a list
 * backed by StarGoodsAdapter. The view model is built through its factory from args.phoneNumber.
 * Its myStarGoods LiveData drives the screen: the loading state shows the loader, success fills
 * the list or switches to the empty state, and errors go to handleCustomException. Tapping a good
 * opens the get-good screen, and an empty-state button opens the showcase.
 */
package com.zalderia.ui.stars.mygoods

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.extensions.deleteBottomBarTransitions as clearBottomBarTransitions
import com.zalderia.extensions.gone as hide
import com.zalderia.extensions.goneAll as hideAll
import com.zalderia.extensions.visible as show
import com.zalderia.extensions.visibleAll as showAll
import com.zalderia.databinding.FragmentStarMyGoodsBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.clonesmodels.BoughtStarGoodsModel
import com.zalderia.camera.BaseFragment2

class MyStarGoodsFragment : BaseFragment2(R.layout.fragment_star_my_goods) {

    private val args by navArgs<MyStarGoodsFragmentArgs>()
    override val viewModel by viewModels<MyStarGoodsViewModel> {
        MyStarGoodsViewModel.MyStarGoodsViewModelFactory(args.phoneNumber)
    }
    private val binding: FragmentStarMyGoodsBinding by viewBinding { fragment: Fragment ->
        FragmentStarMyGoodsBinding.bind(fragment.requireView())
    }

    /**
     * The adapter is created lazily, so it exists only once the fragment first uses it. It
     * receives openGetGoodFragment as its item click handler.
     */
    private val adapter by lazy { StarGoodsAdapter(::openGetGoodFragment) }


    override val baseViewModel get() = viewModel

    protected fun enableLoader() {
        binding.starsMyGoodsLoader.show()
    }

    override fun setupViews() {
        // Observing with viewLifecycleOwner ties updates to the fragment's view, which the binding
        // reads.
        viewModel.myStarGoods.observe(viewLifecycleOwner) { loadable ->
            updateUi(loadable, ::enableLoader,
                {
                    // A null list and an empty list both take the empty branch. That branch hides
                    // the label and the list and shows the empty message and the showcase button.
                    if (!it.isNullOrEmpty()) adapter.submitList(it)
                    else {
                        with(binding) {
                            hideAll(starsMyGoodsLabel, starsMyGoodsList)
                            showAll(starsMyGoodsEmpty, starsMyGoodsToShowcase)
                        }
                    }
                    // onInitialize runs after each successful result, so the loader hides once
                    // data arrives.
                    onInitialize()
                },
                ::handleCustomException
            )
        }
    }

    override fun setupListeners() {
        adapter.setupRecyclerView(binding.starsMyGoodsList)
        binding.starsMyGoodsToShowcase.setOnClickListener {
            navigateToDirection(
                StarsMyGoodsFragmentDirections.actionToStarsShowcaseFragment()
            )
        }
    }

    override fun onInitialize() {
        // The loader stays visible while the status is LOADING and is hidden for any other status,
        // including a missing value.
        if (viewModel.myStarGoods.value?.status != Loadable.Status.LOADING) {
            binding.starsMyGoodsLoader.hide()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clearBottomBarTransitions()
    }

    private fun openGetGoodFragment(good: BoughtStarGoodsModel.StarGoodItem) {
        navigateToDirection(StarsMyGoodsFragmentDirections.actionToStarsGetGoodFragment(good))
    }
}
