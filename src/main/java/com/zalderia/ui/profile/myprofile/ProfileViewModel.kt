/*
 * Keeps a profile screen's cards and extra fields in LiveData and sends profile edits back through
 * injected use cases. On creation it starts two collectors on viewModelScope. One copies the card
 * flow into cards. The other pairs each emitted extra-field value with the field list from
 * RemoteConfig and publishes the pair as an ExtraFieldObject. A failure in either flow posts an
 * error dialog message. Edits enter through updateProfileData, which starts one job that sends
 * changed field data, passes the fields to delete to the repository, then updates the card with
 * the profile.
 */
package com.zalderia.ui.profile.myprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalderia.app.RemoteConfig
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.DialogMessage
import com.zalderia.myautoservice.R
import com.zalderia.staff.api.requests.ExtraFieldDataRequest
import com.zalderia.staff.domain.Card
import com.zalderia.staff.models.clonesmodels.ExtraFieldObject
import com.zalderia.staff.models.clonesmodels.ProfileExtraField
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import com.zalderia.p.cards.CardUc
import com.zalderia.p.cards.RegistrationUc
import com.zalderia.usecases.extrafield.ExtraFieldUc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class ProfileViewModel : BaseViewModel() {

    private val cardRepository: CardUc by inject()
    private val extraFieldRepository: ExtraFieldUc by inject()
    private val cardUpdater: RegistrationUc by inject()

    /**
     * Each write path has its own Job and starts a new one only when isJobDone returns true for
     * the previous one, so calls made while a job is running are skipped, not queued.
     */
    private var updateJob: Job? = null
    private var extraFieldsJob: Job? = null
    private var removeEmptyFieldsJob: Job? = null

    private fun showMessage(message: DialogMessage) = postMessage(message)

    private val cardsLiveData: MutableLiveData<List<Card>> = MutableLiveData()
    private val extraFieldsLiveData: MutableLiveData<ExtraFieldObject> = MutableLiveData()

    val cards: LiveData<List<Card>>
        get() = cardsLiveData

    val extraFields: LiveData<ExtraFieldObject>
        get() = extraFieldsLiveData

    /**
     * Both collectors start here, so observers receive data without any explicit load call.
     */
    init {
        loadLocalBonusCards()
        loadLocalExtraFields()
    }

    private fun loadLocalBonusCards() {
        viewModelScope.launch {
            cardRepository.cards
                    .catch {
                        // After catch handles an error the flow completes, so no further card
                        // updates arrive.
                        showMessage(DialogMessage.MessageText(R.string.error_cant_load_card))
                    }.collect { cards ->
                        cardsLiveData.value = cards
                    }
        }
    }

    private fun loadLocalExtraFields() {
        viewModelScope.launch {
            extraFieldRepository.extraFields
                    .catch {
                        showMessage(DialogMessage.MessageText(R.string.error_cant_load_extra_fields))
                    }.collect {
                        // The field list is read on every emission, so each ExtraFieldObject uses
                        // whatever RemoteConfig holds at that moment.
                        val fields: List<ProfileExtraField> = RemoteConfig.extraFields
                        extraFieldsLiveData.value = ExtraFieldObject(fields, it)
                    }
        }
    }

    private fun removeEmptyFieldsFromRepo(emptyFields: List<ProfileExtraFieldData>) {
        if (removeEmptyFieldsJob.isJobDone()) {
            removeEmptyFieldsJob = launchJob(Dispatchers.IO) {
                extraFieldRepository.saveExtraFields(emptyFields, this@ProfileViewModel)
            }
        }
    }

    suspend fun sendProfileExtraFieldsData(extraFieldsData: List<ProfileExtraFieldData>) {
        if (extraFieldsJob.isJobDone()) {
            extraFieldsJob = launchJob(Dispatchers.IO) {
                extraFieldRepository.updateExtraField(ExtraFieldDataRequest(extraFieldsData))
            }
        }
    }

    fun updateProfileData(
        card: Card,
        extraData: List<ProfileExtraFieldData>,
        extraDataToDelete: List<ProfileExtraFieldData>
    ) {
        if (updateJob.isJobDone()) {
            updateJob = launchJob(Dispatchers.IO) {
                // An empty list sends no request, but the deletion step and the card update still
                // run.
                if (extraData.isNotEmpty()) {
                    sendProfileExtraFieldsData(extraData)
                }
                removeEmptyFieldsFromRepo(extraDataToDelete)
                cardUpdater.updateCardWithProfile(card)
            }
        }
    }
}
