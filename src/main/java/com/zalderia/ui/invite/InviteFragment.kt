/*
 * Shows the user's referral statistics and lets them share an invite link. The view model is asked
 * for fresh statistics on every resume, and taps on the invite button ask it for an invite link.
 * Both requests come back through separate LiveData streams of Loadable results. setupViews
 * observes each stream and passes it through updateUi, which routes a success to the matching
 * success handler and an error to the matching error handler. A successful invite result goes to
 * the system share chooser, and statistics fill three rows of counts and profit.
 */
package com.zalderia.ui.invite

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.GeneralEvent
import com.zalderia.databinding.FragmentInviteBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.exception.CustomException
import com.zalderia.staff.room.tables.Refer
import com.zalderia.camera.BaseFragment2
import com.zalderia.extensions.formatFloat

class InviteFragment : BaseFragment2(R.layout.fragment_invite) {
    override val baseViewModel by viewModels<InviteViewModel>()
    /**
     * The binding wraps requireView(), so it is only usable while the fragment's view exists.
     */
    private val binding by viewBinding { fragment: Fragment -> FragmentInviteBinding.bind(fragment.requireView()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the figures each time the screen returns. Repeated calls while
        // a previous load is still running start no new job, because the view model checks
        // isJobDone first.
        baseViewModel.loadStatistics()
    }

    override fun setupViews() {
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed. This
        // keeps a recreated view from collecting duplicate observers.
        baseViewModel.statisticsLiveData.observe(viewLifecycleOwner) {
            updateUi(
                it,
                successAction = { result ->
                    handleStatisticsLoadingSuccess(result)
                },
                errorAction = { error ->
                    handleStatisticsLoadingError(error)
                }
            )
        }
        baseViewModel.inviteLiveData.observe(viewLifecycleOwner) {
            updateUi(
                it,
                successAction = { result ->
                    handleSendInviteSuccess(result)
                },
                errorAction = { error ->
                    handleSendInviteError(error)
                }
            )
        }
    }

    override fun setupListeners() {
        binding.inviteButton.setOnClickListener {
            App.analytics?.logGeneralEvent(GeneralEvent.CLICK_INVITE_FRIEND_BUTTON)
            // The string resource is only the base of the link. The view model appends the package
            // name and an inviter parameter before creating the final link.
            baseViewModel.sendInvite(getString(R.string.url_invite_link))
        }
    }

    /**
     * The view model reports a missing sign-in as a plain failure, which gets its own toast. Other
     * error types keep handleCustomException's default handling.
     */
    private fun handleSendInviteError(error: CustomException?) = handleCustomException(
        error,
        anyAction = { showToast(R.string.invite_authorization_is_required) }
    )

    private fun handleSendInviteSuccess(link: String?) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, link)
            type = "text/plain"
        }

        // Without this check, startActivity would throw ActivityNotFoundException when no app
        // accepts plain-text ACTION_SEND. With the check, nothing happens in that case.
        if (sendIntent.resolveActivity(App.getInstance().packageManager) != null) {
            startActivity(Intent.createChooser(sendIntent, getString(R.string.invite_send_to)))
        }
    }

    /**
     * Only the internet case gets its own connection toast. Other error types keep
     * handleCustomException's default handling.
     */
    private fun handleStatisticsLoadingError(error: CustomException?) = handleCustomException(
        error,
        internetAction = { showToastMessage(getString(R.string.error_connection)) }
    )

    /**
     * Entries are read by position: 0 fills the user row, 1 the friends row and 2 the other row.
     * A null list or one with fewer than three entries skips the update.
     */
    private fun handleStatisticsLoadingSuccess(referrals: List<Refer>?) {
        if (referrals == null || referrals.size < 3) return
        val ownRefer = referrals[0]
        val friendsRefer = referrals[1]
        val otherRefer = referrals[2]

        val ownPeriods = ownRefer.referalInfoPerTimes
        val friendsPeriods = friendsRefer.referalInfoPerTimes
        val otherPeriods = otherRefer.referalInfoPerTimes
        if (ownPeriods != null && ownPeriods.size > 3) {
            with(binding) {
                // Each row shows the period at index 3. The guard skips a null period list or
                // one with fewer than four periods.
                userParticipants.text = "${ownPeriods[3].humanQuantity}"
                // When value is null, the safe call yields null and the profit text is cleared.
                userProfit.text = ownPeriods[3].value?.formatFloat()
                userPurchases.text = "${ownPeriods[3].operationQuantity}"
            }
        }
        // Each row has its own guard, so a short or null period list for one row leaves only that
        // row unchanged.
        if (friendsPeriods != null && friendsPeriods.size > 3) {
            with(binding) {
                friendsParticipants.text = "${friendsPeriods[3].humanQuantity}"
                friendsProfit.text = friendsPeriods[3].value?.formatFloat()
                friendsPurchases.text = "${friendsPeriods[3].operationQuantity}"
            }
        }
        if (otherPeriods != null && otherPeriods.size > 3) {
            with(binding) {
                otherParticipants.text = "${otherPeriods[3].humanQuantity}"
                otherProfit.text = otherPeriods[3].value?.formatFloat()
                otherPurchases.text = "${otherPeriods[3].operationQuantity}"
            }
        }
    }
}
