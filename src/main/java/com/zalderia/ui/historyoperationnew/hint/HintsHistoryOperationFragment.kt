/*
 * Shows the fragment_hints_history_operation layout through BaseFragment2; its view and listener
 * setup hooks are empty.
 */
package com.zalderia.ui.historyoperationnew.hint

import com.zalderia.myautoservice.R
import com.zalderia.camera.BaseFragment2

class HintsHistoryOperationFragment : BaseFragment2(R.layout.fragment_hints_history_operation) {

    override fun setupViews() {
    }

    override fun setupListeners() {
    }
}
