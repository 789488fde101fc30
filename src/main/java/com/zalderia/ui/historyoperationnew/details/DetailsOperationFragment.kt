/*
 * Shows the details of one operation passed in through navigation arguments. The operation is
 * bound from setupListeners, and a null argument leaves the layout as inflated. statusText maps
 * the status onto the operations string array, and bindOperation fills each row, hiding the place
 * and date views when they are empty.
 */
package com.zalderia.ui.historyoperationnew.details

import android.view.View
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.camera.BaseFragment2
import com.zalderia.databinding.FragmentDetailsOperationBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.room.tables.Operation
import com.zalderia.staff.room.tables.OperationStatus

class DetailsOperationFragment : BaseFragment2(R.layout.fragment_details_operation) {

    /**
     * navArgs builds this lazily from the fragment's arguments through
     * DetailsOperationFragmentArgs.fromBundle.
     */
    private val args: DetailsOperationFragmentArgs by navArgs()
    private val binding: FragmentDetailsOperationBinding by viewBinding(FragmentDetailsOperationBinding::bind)

    override fun setupViews() = Unit

    override fun setupListeners() {
        args.operation?.bindOperation()
    }

    /**
     * The operations array needs at least three entries. NONE falls back to the raw state text, or
     * to empty when that is null. The when has no else, so a new status must be added here to
     * compile.
     */
    private fun Operation.statusText(): String {
        val resultsArray = resources.getStringArray(R.array.operations)
        return when (status) {
            OperationStatus.SUCCESS, OperationStatus.NEW -> resultsArray[0]
            OperationStatus.CANCEL -> resultsArray[1]
            OperationStatus.PROCESSED, OperationStatus.READY -> resultsArray[2]
            OperationStatus.NONE -> this.state ?: ""
        }
    }

    private fun Operation.bindOperation() {
        val cardInfoBinding = binding
        with(cardInfoBinding) {
            place.text = this@bindOperation.place
            place.visibility = if (this@bindOperation.place.isNullOrEmpty()) View.GONE else View.VISIBLE
            status.setValue(statusText())
            sum.setValue(amount ?: "")
            // Amounts are shown as stored, unlike in the list rows, so a null earn or spend still
            // fills the plus or minus format, with an empty value.
            earn.setValue(getString(R.string.history_operation_plus, "${amountEarn ?: ""}"))
            spent.setValue(getString(R.string.history_operation_minus, "${amountSpend ?: ""}"))
            bankCard.setValue(getString(R.string.parking_ticket_price, "${extraAmount ?: ""}"))
            date.text = getString(
                R.string.history_date_time,
                dateWithoutTimeOrEmpty,
                timeOrEmpty
            )

            if (date.text.isEmpty())
                date.visibility = View.GONE
            else
                date.visibility = View.VISIBLE
        }
    }
}
