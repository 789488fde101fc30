/*
 * Shows the full details of one operation passed in the fragment arguments. Pressing the toolbar
 * home button returns to the previous screen. createArguments builds the Bundle this screen reads
 * under the "operation" key. The operation is read lazily once and bound when the view is created.
 * If the argument is missing, every field keeps its layout default.
 */
package com.zalderia.ui.historyoperation.details

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.camera.BaseFragment
import com.zalderia.databinding.FragmentOperationDetailsBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.room.tables.Operation

class OperationDetailsFragment : BaseFragment(R.layout.fragment_operation_details) {

    private val binding by viewBinding { fragment: Fragment ->
        FragmentOperationDetailsBinding.bind(fragment.requireView())
    }

    /**
     * Null when the fragment has no arguments or the Bundle holds no operation under the key.
     */
    private val operation by lazy { arguments?.getParcelable<Operation>("operation") }

    private fun bindOperation(operation: Operation) {
        with(binding) {
            // A null state is localized as an empty string. The other fields show the stored text
            // as is, with no number or date formatting.
            operationStatus.text = sessionViewModel.localizeOperation(operation.state ?: "")
            operationSum.text = operation.amount
            operationBonusEarned.text = operation.amountEarn
            operationBonusSpent.text = operation.amountSpend
            operationBankCartPayment.text = operation.extraAmount
            operationTime.text = operation.dateOperation
            operationPlaceName.text = operation.place
        }
    }

    companion object {
        fun createArguments(operation: Operation): Bundle {
            return Bundle().apply {
                putParcelable("operation", operation)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                findNavController().navigateUp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        operation?.let { bindOperation(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment would not receive onOptionsItemSelected for the home
        // button.
        setHasOptionsMenu(true)
    }
}
