/*
 * Creates a card from a registered user's profile and publishes its loading state, the list of
 * extra profile fields and a progress flag through LiveData. createCard fills the stored card, or
 * a new one, from the user, creates it with or without a plastic card number, and only on success
 * sends the extra field data and fetches an invite. All of that runs in one loadable job whose
 * result lands in cardLiveData. loadProfileExtraFields fills the extra field list from remote
 * config.
 */
package com.zalderia.ui.auth.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.app.RemoteConfig
import com.zalderia.staff.api.requests.ExtraFieldDataRequest
import com.zalderia.staff.api.tools.ApiException
import com.zalderia.staff.api.tools.CommonException
import com.zalderia.staff.domain.Card
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.clonesmodels.ProfileExtraField
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import com.zalderia.staff.room.tables.User
import com.zalderia.staff.utils.removeNonDigits
import com.zalderia.ui.auth.AuthBaseViewModel
import com.zalderia.usecases.extrafield.ExtraFieldUc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.component.inject

class AuthRegistrationProfileViewModel : AuthBaseViewModel() {
    private val profileExtraFieldsLiveData = MutableLiveData<Loadable<List<ProfileExtraField>>>()
    private val cardLiveData = MutableLiveData<Loadable<Card>>()
    private val progressLiveData = MutableLiveData<Boolean>()
    private val profileRepository : ExtraFieldUc by inject()

    private var loadJob : Job? = null
    private val cardRepository get() = repository

    fun createCard(user: User, extraFieldsData: List<ProfileExtraFieldData>) {
        // Returns early unless the previous creation job is done, so repeated taps don't start
        // parallel card creations.
        if (!loadJob.isJobDone()) return
        loadJob = launchLoadableJob(Dispatchers.IO, cardLiveData) {
            val card = cardRepository.getCard() ?: Card()
            card.firstName = user.firstName
            card.lastName = user.surName
            card.email = user.email
            // The phone is sent as digits only, with spaces, brackets and plus signs stripped.
            card.phone = user.phoneNumber.removeNonDigits()
            card.birthDate = user.birthday
            // The plastic path is taken only when both the card number and the rrn are non-empty;
            // if either is missing, a plain card is created.
            val newCard = if (user.plasticCardNumber.isNotEmpty() && user.rrn.isNotEmpty()) {
                cardRepository.createCardWithPlastic(
                    card,
                    user.plasticCardNumber.removeNonDigits(),
                    user.rrn.removeNonDigits()
                )
            } else {
                cardRepository.createCard(card)
            }
            // The extra fields are updated and the invite is fetched one after another, only for a
            // card that was found.
            if (newCard != null && newCard.cardIsFound()) {
                // update profile extra fields
                profileRepository.updateExtraField(ExtraFieldDataRequest(extraFieldsData))
                // fetch new invite
                cardRepository.fetchInvite()
                newCard
            } else {
                // A null card yields a null code, and a card that wasn't found yields its own
                // code; either way the extra fields are not sent.
                throw ApiException(CommonException(newCard?.code?.toInt(), "error", "server error"))
            }
        }
    }

    fun getCardLiveData() : LiveData<Loadable<Card>>{
        return cardLiveData
    }

    fun getProfileExtraFieldsLiveData() : LiveData<Loadable<List<ProfileExtraField>>> {
        return profileExtraFieldsLiveData
    }

    fun loadProfileExtraFields() {
        // This job isn't kept in loadJob, so repeated calls can run at the same time.
        launchLoadableJob(Dispatchers.IO, profileExtraFieldsLiveData) {
            RemoteConfig.getExtraFields()
        }
    }

    fun getProgressLiveData() : LiveData<Boolean> {
        return progressLiveData
    }

    fun setProgress(progress : Boolean) {
        // LiveData.setValue must be called on the main thread.
        progressLiveData.value = progress
    }
}
