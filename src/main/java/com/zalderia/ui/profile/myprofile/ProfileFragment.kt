/*
 * Profile editing screen: it shows the first card from the view model, lets the user change name,
 * surname, email and extra fields, and sends them back through updateProfileData. Card and
 * extra-field data arrive through two LiveData observers registered in setupViews. setupListeners
 * builds the ExtraFieldsLayout that the extra-field observer and the save handler both need. A
 * save press reads every field, runs validateFields, checks connectivity and only then calls the
 * view model. The phone field and a filled birthday cannot be edited, and tapping either offers a
 * call.
 */
package com.zalderia.ui.profile.myprofile

import android.telephony.PhoneNumberUtils
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.GeneralEvent
import com.zalderia.app.BookingDates
import com.zalderia.app.EmailValidator
import com.zalderia.app.ExtraFieldsLayout
import com.zalderia.app.showDoubleActionDialog as showDoubleActionFragmentDialogWithDefaults
import com.zalderia.camera.BaseFragment2 as BaseFragment
import com.zalderia.databinding.FragmentProfileBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.Card
import com.zalderia.staff.models.clonesmodels.ExtraFieldObject
import com.zalderia.staff.models.clonesmodels.ProfileExtraField
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import com.zalderia.staff.utils.NetworkChecker
import java.util.Locale

class ProfileFragment : BaseFragment(R.layout.fragment_profile) {

    override val viewModel: ProfileViewModel by viewModels()

    private val binding by viewBinding(FragmentProfileBinding::bind)

    override fun setupViews() {
        // изменения в данных карты
        viewModel.cards.observe(viewLifecycleOwner, ::showCardData)

        // изменения в дополнительных полях
        viewModel.extraFields.observe(viewLifecycleOwner, ::showExtraFieldData)
    }

    /**
     * Assigned in setupListeners. showExtraFieldData, the save handler and markFieldsValid all use
     * it, so none of them may run before setupListeners or the lateinit access throws.
     */
    private lateinit var extraFieldsManager: ExtraFieldsLayout

    override fun setupListeners() {
        // Extra-field edits call extraFieldDataWasEdited, which re-enables the save button just as
        // the text containers' hints listeners do.
        extraFieldsManager = ExtraFieldsLayout(binding.extraFieldsContainer, ::extraFieldDataWasEdited)
        setupClickListeners()
    }

    /**
     * Starts as true and is reset by showCardData. An empty birthDate makes it false, so a tap
     * opens the date picker instead of the call dialog.
     */
    private var birthdayReadOnly = true

    private fun updateBirthdayField() {
        val birthdayEdit = binding.profileBirthdayText
        // Only the locked case gets the lock icon at the end of the field.
        if (birthdayReadOnly) {
            birthdayEdit.setCompoundDrawablesWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(requireActivity(), R.drawable.ic_lock), null)
        }
        // The field takes no focus, so no keyboard opens and a tap reaches the
        // click listener.
        birthdayEdit.isFocusable = false
    }

    private fun extraFieldDataWasEdited() {
        binding.profileButtonSaveProfile.isEnabled = true
    }

    private fun setupClickListeners() {

        // повесить обработчик на кнопку "Сохранить"
        binding.profileButtonSaveProfile.setOnClickListener {
            hideKeyboard()
            val name = binding.profileNameText.text.toString()
            val surname = binding.profileSurnameText.text.toString()
            val email = binding.profileEmailText.text.toString()
            val birthdate = binding.profileBirthdayText.text.toString()
            // Completeness is read here so validateFields can reject an unfilled extra field along
            // with the text fields.
            val extraFields = extraFieldsManager.getEnteredData()
            val extraFieldsIsComplete = extraFieldsManager.isComplete()
            saveProfile(name, surname, email, birthdate, extraFields, extraFieldsIsComplete)
            // Disabled after every press, even one that fails validation or finds no network. An
            // edit reported by a hints listener or the extra-field layout enables it again.
            binding.profileButtonSaveProfile.isEnabled = false
        }

        binding.nameContainer.setHintsListener { binding.profileButtonSaveProfile.isEnabled = true }
        binding.surnameContainer.setHintsListener { binding.profileButtonSaveProfile.isEnabled = true }
        binding.emailContainer.setHintsListener { binding.profileButtonSaveProfile.isEnabled = true }
        binding.birthdayContainer.setHintsListener { binding.profileButtonSaveProfile.isEnabled = true }

        binding.profilePhoneText.setOnClickListener {
            showCallDialog(R.string.error_phone_field_not_editable)
        }

        // заполненную дату рождения менять нельзя, иначе открывается выбор даты
        binding.profileBirthdayText.setOnClickListener {
            if (birthdayReadOnly) {
                showCallDialog(R.string.error_birthday_field_not_editable)
            } else {
                showBirthdayPicker()
            }
        }

        // Tapping empty space closes the keyboard and moves focus onto the root layout, away from
        // the edit text that held it.
        binding.layoutProfile.setOnClickListener { view ->
            hideKeyboard()
            view.requestFocus()
        }
    }

    /**
     * Checks form one else-if chain, so at most one problem is reported per press. With an empty
     * name and a malformed email, only the name container shows an error. Extra-field completeness
     * comes last and appears as a toast, not on a container.
     */
    private fun validateFields(
        name: String,
        surname: String,
        email: String,
        birthdate: String,
        extraFieldsIsComplete : Boolean
    ): Boolean {
        var errorText: String
        var result = true

        if (name.isEmpty()) {
            errorText = getString(R.string.error_hint_required_field)
            binding.nameContainer.showError(errorText)
            result = false
        } else if (surname.isEmpty()) {
            errorText = getString(R.string.error_hint_required_field)
            binding.surnameContainer.showError(errorText)
            result = false
        } else if (email.isEmpty()) {
            errorText = getString(R.string.error_hint_required_field)
            binding.emailContainer.showError(errorText)
            result = false
        } else if (birthdate.isEmpty()) {
            errorText = getString(R.string.error_hint_required_field)
            binding.birthdayContainer.showError(errorText)
            result = false
        } else if (!EmailValidator().isValid(email)) {
            errorText = getString(R.string.error_input_email)
            binding.emailContainer.showError(errorText)
            result = false
        } else if (!extraFieldsIsComplete) {
            showToastMessage(getString(R.string.error_field_not_filled))
            result = false
        }
        return result
    }

    private fun saveProfile(
        name: String,
        surname: String,
        email: String,
        birthdate: String,
        extraFieldDataList : List<ProfileExtraFieldData>,
        extraFieldsIsComplete: Boolean
    ) {
        if (!validateFields(name, surname, email, birthdate, extraFieldsIsComplete)) {
            return
        }

        // Offline, only an error toast is shown and the view model is not called.
        if (NetworkChecker.isConnected(App.getAppContext())) {
            // The event is logged only when App.getComponent() returns non-null.
            App.getComponent()?.logGeneralEvent(GeneralEvent.SAVE_PROFILE)
            showToast(R.string.message_changes_saved)
            markFieldsValid()
            // The Card carries only the four text values and no phone. Extra fields are passed
            // twice: once as the entered list and once as the layout's prefilled data.
            viewModel.updateProfileData(
                Card(
                    firstName = name,
                    lastName = surname,
                    email = email,
                    birthDate = birthdate
                ),
                extraFieldDataList,
                extraFieldsManager.getPrefilledData()
            )
        } else {
            showToast(R.string.error_connection)
        }
    }

    /**
     * Every container is set to success, including the number container that validateFields never
     * checks.
     */
    private fun markFieldsValid() {

        binding.nameContainer.setSuccess(requireActivity())
        binding.surnameContainer.setSuccess(requireActivity())
        binding.emailContainer.setSuccess(requireActivity())
        binding.numberContainer.setSuccess(requireActivity())
        binding.birthdayContainer.setSuccess(requireActivity())
        extraFieldsManager.markSucceed(requireActivity())
    }

    private fun showBirthdayPicker() {
        BookingDates.showRegistrationDatePicker(childFragmentManager, binding.profileBirthdayText)
    }

    /**
     * Only the first card is used, so an empty list leaves the fields and the save button as they
     * were. The birth date text is written only when it is non-empty. The phone field shows
     * viewModel.userName formatted for the device locale's country. The save button ends disabled
     * because the loaded values hold no edits yet.
     */
    private fun showCardData(cards: List<Card>) {
        cards.firstOrNull()?.let { card ->
            binding.profileNameText.setText(card.firstName)
            binding.profileSurnameText.setText(card.lastName)
            binding.profileEmailText.setText(card.email)
            birthdayReadOnly = card.birthDate.isNotEmpty()
            if (birthdayReadOnly) {
                binding.profileBirthdayText.setText(card.birthDate)
            }
            updateBirthdayField()
            // phone editor
            binding.profilePhoneText.setText(
                PhoneNumberUtils.formatNumber(
                    viewModel.userName,
                    Locale.getDefault().country
                )
            )
            // save button
            binding.profileButtonSaveProfile.isEnabled = false
        }
    }

    private fun showExtraFieldData(data: ExtraFieldObject) {
        populateExtraFields(data.extraFieldList, data.extraFieldDataList)
    }

    private fun populateExtraFields(
        extraFields: List<ProfileExtraField>,
        profileExtraFieldsData: List<ProfileExtraFieldData>
    ) {
        extraFieldsManager.populate(requireContext(), extraFields, profileExtraFieldsData)
    }

    /**
     * Shared by the phone and locked birthday fields. The positive button dials a fixed number and
     * the negative button runs no action.
     */
    private fun showCallDialog(@StringRes message: Int) {
        showDoubleActionFragmentDialogWithDefaults(
            messageRes = message,
            positiveTextRes = R.string.action_call,
            negativeTextRes = R.string.action_cancel,
            positiveAction = { dialPhone("8(800)000-00-00") },
            negativeAction = {}
        )
    }

    /**
     * The keyboard is hidden whenever the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }
}
