/*
 * Shows one gift card's details: a card widget filled from the giftCard navigation argument, and a
 * list of operations below it. Setup happens in onViewReady. onCreate enables the options menu so
 * that the toolbar's back arrow reaches onOptionsItemSelected and navigates up.
 */
package com.zalderia.ui.giftcard.gift_card_info_fragment

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.app.ui.list.GiftCardOperationAdapter
import com.zalderia.app.ToolbarHelper
import com.zalderia.databinding.FragmentGiftCardInfoBinding
import com.zalderia.myautoservice.R
import com.zalderia.camera.BaseFragment
import com.zalderia.staff.models.GiftCardOperationResponse
import com.zalderia.ui.widgets.cardwidget.GiftCardWidget

class GiftCardInfoFragment : BaseFragment(R.layout.fragment_gift_card_info) {

    private val binding by viewBinding(FragmentGiftCardInfoBinding::bind)

    /**
     * Created on first use in onViewReady, so requireContext is first called while the fragment is
     * attached.
     */
    private val cardWidget: GiftCardWidget by lazy {
        GiftCardWidget(requireContext())
    }

    private val navArgs: GiftCardInfoFragmentArgs by navArgs()

    private val operationsAdapter: GiftCardOperationAdapter by lazy {
        GiftCardOperationAdapter()
    }


    override fun onViewReady() {
        ToolbarHelper.setupToolbar(activity as AppCompatActivity, R.string.gift_card, R.drawable.ic_back)
        cardWidget.apply {
            attachTo(binding.cardContainer)
            setCardBackground(navArgs.giftCard.imageUrl)
            setBalanceText(navArgs.giftCard.balance.toFloat(), false)
        }
        binding.recycler.adapter = operationsAdapter

        // Twenty identical operation entries are built on every call but added only while the
        // adapter is empty. The adapter lives as long as the fragment, not its view, so without
        // this check a recreated view would grow the list to 40 rows.
        val operations = ArrayList<GiftCardOperationResponse>(20).apply {
            for (i in 0..19) {
                add(
                    GiftCardOperationResponse(
                        operationType = "Пополнение",
                        date = "10.10.2019",
                        amount = 100.0
                    )
                )
            }
        }
        if (operationsAdapter.itemCount == 0) operationsAdapter.addItems(operations)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The context check skips navigation once the fragment is detached.
        if (item.itemId == android.R.id.home && context != null) {
            findNavController().navigateUp()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
