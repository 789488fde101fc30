/*
 * Connects the form to BookingViewModel in both directions: setupListeners pushes every edit,
 * picker change and click into the view model, and setupViews observes four LiveData sources tied
 * to viewLifecycleOwner, sending each loadable value through updateUi with its own success and
 * error actions. The view model comes from BookingViewModelFactory, built with the placeId
 * navigation argument. The binding is looked up from requireView, so it can only be used once the
 * fragment's view exists. onInitialize hides the progress bar, and the success path of the booking
 * result calls it before navigating.
 */
package com.zalderia.ui.booking

import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.app.BookingDates
import com.zalderia.binding.BookingFormBinding
import com.zalderia.camera.BaseFragment2
import com.zalderia.extensions.enablePhoneNumberMask
import com.zalderia.extensions.gone
import com.zalderia.extensions.visible
import com.zalderia.myautoservice.R
import com.zalderia.ui.base.viewmodel.EventObserver

/**
 * The table booking form of a place: name, phone, date, time and persons go to the view model,
 * which validates them and sends the reservation; success opens the booking success screen.
 */
class BookingFragment : BaseFragment2(R.layout.booking_form) {

    private val args: BookingFragmentArgs by navArgs()
    /**
     * The factory receives placeId from the navigation arguments, so every view model this
     * fragment creates is tied to a single place.
     */
    override val baseViewModel: BookingViewModel by viewModels { BookingViewModelFactory(args.placeId) }
    private val binding by viewBinding { fragment: Fragment -> BookingFormBinding.bind(fragment.requireView()) }

    override fun setupViews() {
        binding.phoneNumberEditText.enablePhoneNumberMask()
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // callbacks never touch a binding whose view is gone.
        baseViewModel.getPlaceState().observe(viewLifecycleOwner) { loadable ->
            updateUi(loadable, successAction = { binding.addressText.text = it?.address }, errorAction = ::handleCustomException)
        }
        // The card's first name fills the field only while it is empty, so a name the user typed
        // is kept; the card's phone number replaces the field whenever it is non-empty, and a card
        // error leaves the form unchanged.
        baseViewModel.getCardState().observe(viewLifecycleOwner) { loadable ->
            updateUi(loadable, successAction = { user ->
                if (binding.firstNameEditText.text.isNullOrEmpty()) binding.firstNameEditText.setText(user?.firstName)
                if (user?.phoneNumber?.isNotEmpty() == true) binding.phoneNumberEditText.setText(user.phoneNumber)
            }, errorAction = {})
        }
        // If the text listener from setupListeners is already attached, this setText also reports
        // the date back to the view model through onDateChanged.
        baseViewModel.getEvents().observe(viewLifecycleOwner) { params ->
            binding.dateEditText.setText(params.date)
            binding.numberOfPersonsPicker.setPickerInitialValue(params.numberOfPersons)
        }
        // loadingAction shows the progress bar, and on success onInitialize hides it again before
        // the screen navigates away.
        baseViewModel.getBookingResult().observe(viewLifecycleOwner, EventObserver { loadable ->
            updateUi(loadable, loadingAction = { binding.progressBar.visible() }, successAction = {
                onInitialize()
                navigateToDirection(BookingFragmentDirections.actionToBookingSuccess())
            }, errorAction = ::handleCustomException)
        })
    }

    override fun onInitialize() {
        binding.progressBar.gone()
    }

    override fun setupListeners() {
        with(binding) {
            // Hides the progress bar before any input is accepted, so the form starts without the
            // loading indicator.
            progressBar.gone()
            firstNameEditText.doAfterTextChanged { baseViewModel.onFirstNameChanged(it.toString()) }
            phoneNumberEditText.doAfterTextChanged { baseViewModel.onPhoneNumberChanged(it.toString()) }
            dateEditText.doAfterTextChanged { baseViewModel.onDateChanged(it.toString()) }
            timeEditText.doAfterTextChanged { baseViewModel.onTimeChanged(it.toString()) }
            numberOfPersonsPicker.setOnValueChangedListener { baseViewModel.onNumberOfPersonsChanged(it) }
            // Both pickers receive both the date and the time field, and whatever they write
            // reaches the view model through the doAfterTextChanged listeners above.
            dateEditText.setOnClickListener {
                BookingDates.showBookingDatePicker(childFragmentManager, dateEditText, timeEditText)
            }
            timeEditText.setOnClickListener {
                BookingDates.showBookingTimePicker(childFragmentManager, dateEditText, timeEditText)
            }
            bookTableButton.setOnClickListener { debounceClick { baseViewModel.onBookClicked() } }
        }
    }
}
