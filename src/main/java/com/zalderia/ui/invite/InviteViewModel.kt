/*
 * Backs the invite screen with two jobs: loading referral statistics and building an invite link.
 * Each job publishes a Loadable into its own LiveData. A new job is launched only when isJobDone
 * reports the previous one finished. Both operations depend on a registration phone being stored.
 */
package com.zalderia.ui.invite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.App
import com.zalderia.staff.api.tools.AuthException
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.room.tables.Refer
import com.zalderia.RegistrationStore
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.usecases.invite.InviteLinkRepository
import com.zalderia.usecases.referral.ReferralUc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.component.inject

class InviteViewModel : BaseViewModel() {
    private val statisticsData = MutableLiveData<Loadable<List<Refer>>>()
    /**
     * Exposes the mutable data as read-only LiveData.
     */
    val statisticsLiveData: LiveData<Loadable<List<Refer>>> get() = statisticsData
    private val inviteData = MutableLiveData<Loadable<String>>()
    val inviteLiveData: LiveData<Loadable<String>> get() = inviteData

    /**
     * Holding the running jobs lets repeated taps or resumes be ignored until the current one
     * finishes.
     */
    private var statisticsJob: Job? = null
    private var inviteJob: Job? = null

    private val statisticsRepo by inject<ReferralUc>()
    private val linkRepo by inject<InviteLinkRepository>()

    private fun isOffline(): Boolean {
        // "Offline" here means no registration phone is stored. It does not reflect network state.
        return !RegistrationStore.hasRegistrationPhone()
    }

    fun loadStatistics() {
        // Returns without publishing anything, so observers keep whatever value they last
        // received.
        if(isOffline())
            return

        if (isJobDone(statisticsJob)) {
            statisticsJob = launchLoadableJob(Dispatchers.IO, statisticsData) {
                /*
                 * 365 - период на сколько дней получать данные
                 * 0 - номер пакета данных
                 */
                statisticsRepo.getReferrals(365, 0)?.let {
                    // A null response skips storing, but getReferrers still runs and supplies the
                    // published list.
                    statisticsRepo.storeReferrals(it)
                }
                statisticsRepo.getReferrers()
            }
        }
    }

    fun sendInvite(inviteLink: String) {
        if (isJobDone(inviteJob)) {
            inviteJob = launchLoadableJob(Dispatchers.IO, inviteData) {
                // This check runs inside the job, unlike in loadStatistics. A missing registration
                // therefore reaches observers as an error result instead of a silent return.
                if (isOffline()) throw Exception(
                    AuthException()
                )
                // For example, a base ending in "id=" with package "a.b" and token 7 yields
                // "...id=a.b&inviter=7".
                val completeLink = inviteLink + App.getInstance().packageName
                val token = linkRepo.getInviterId()
                linkRepo.createInviteLink("$completeLink&inviter=${token}")
            }
        }
    }
}
