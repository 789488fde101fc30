/*
 * Drives a table-booking form for one place. On creation it loads the place and the current card
 * on the IO dispatcher into their own LiveData, and posts the initial date and party size. Each
 * input callback writes a field whose observer re-validates the whole form and posts the result to
 * formValid. onBookClicked logs an analytics event, then books only when the form is valid and the
 * chosen date and time lie in the future. It publishes the outcome as an Event on bookingResult.
 */
package com.zalderia.ui.booking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.App
import com.zalderia.analytics.models.BookingParams
import com.zalderia.app.BookingDates
import com.zalderia.app.isPhoneMatches as isValidPhoneNumber
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.BookingData
import com.zalderia.staff.domain.BookingResult
import com.zalderia.staff.domain.Card
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.room.tables.Place
import com.zalderia.analytics.BookingEvent
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.Event
import com.zalderia.p.booking.BookingUc
import com.zalderia.p.cards.CardUc
import com.zalderia.places.location.PlaceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.component.inject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.properties.Delegates

class BookingViewModel(private val placeId: Int) : BaseViewModel() {

    private val placeRepository by inject<PlaceLocator>()
    private val cardRepository by inject<CardUc>()
    private val bookingRepository by inject<BookingUc>()

    /**
     * Assigned only inside the place-loading job in init, while onBookClicked and its booking job
     * read it, so clicking relies on that load having succeeded first.
     */
    private lateinit var place: Place

    private val placeState = MutableLiveData<Loadable<BookingInitialPlace>>()
    private val cardState = MutableLiveData<Loadable<BookingInitialUser>>()
    private val events = MutableLiveData<BookingInitialParams>()
    private val formValid = MutableLiveData<Boolean>()
    private val bookingResult = MutableLiveData<Event<Loadable<BookingResult>>>()

    // Every change of a form field re-validates the whole form
    private var firstName by Delegates.observable("") { _, _, _ -> validateForm() }
    private var phoneNumber by Delegates.observable("") { _, _, _ -> validateForm() }
    private var date by Delegates.observable("") { _, _, _ -> validateForm() }
    private var time by Delegates.observable("") { _, _, _ -> validateForm() }
    /**
     * Starts at 1 to match numberOfPersons in the initial params. Initial values do not fire
     * validateForm, so formValid stays unset until a field changes.
     */
    private var numberOfPersons by Delegates.observable(1) { _, _, _ -> validateForm() }

    /**
     * Each handle is passed to isJobDone before a new job is launched into it.
     */
    private var placeLoadJob: Job? = null
    private var cardLoadJob: Job? = null
    private var bookingJob: Job? = null

    init {
        if (isJobDone(placeLoadJob)) placeLoadJob = launchLoadableJob(
            context = Dispatchers.IO,
            liveData = placeState
        ) {
            // A missing place throws here, so place stays unassigned and placeState receives no
            // BookingInitialPlace.
            val placeLocal = placeRepository.getPlace(placeId)
                ?: throw IllegalStateException("Place not found")
            place = placeLocal
            BookingInitialPlace(placeLocal.title ?: "", placeLocal.addressTextShort)
        }

        if (isJobDone(cardLoadJob)) cardLoadJob = launchLoadableJob(
            context = Dispatchers.IO,
            liveData = cardState
        ) {
            // With no current card, a default Card supplies the name and phone used to prefill the
            // form.
            val card = cardRepository.getCurrentCard() ?: Card()
            BookingInitialUser(card.firstName, card.phone)
        }

        // This only seeds the view: the date field itself stays empty until onDateChanged sets it.
        events.postValue(
            BookingInitialParams(
                date = BookingDates.getInitialDate(),
                numberOfPersons = 1
            )
        )
    }

    fun getBookingResult(): LiveData<Event<Loadable<BookingResult>>> = bookingResult

    fun getFormValid(): LiveData<Boolean> = formValid

    fun getEvents(): LiveData<BookingInitialParams> = events

    fun getPlaceState(): LiveData<Loadable<BookingInitialPlace>> = placeState

    fun getCardState(): LiveData<Loadable<BookingInitialUser>> = cardState

    fun onBookClicked() {
        // Logged before any check, so every click is recorded with whatever the fields hold, even
        // when the form is invalid.
        App.analytics?.logBookingEvent(
            BookingEvent.CLICK_BOOK_TABLE_BUTTON,
            BookingParams(
                place.id,
                place.title,
                place.addressTextShort,
                firstName,
                phoneNumber,
                date,
                time,
                numberOfPersons
            )
        )
        // Order matters: validity is checked first, so isFutureDateTime only receives non-blank
        // date and time strings. When isJobDone(bookingJob) is false, no branch matches and the
        // click does nothing.
        when {
            formValid.value != true -> postMessageRes(R.string.message_fill_required_fields)
            !isFutureDateTime(date, time) -> postMessageRes(R.string.message_select_another_date_or_time)
            isJobDone(bookingJob) -> bookingJob = launchEventLoadableJob(
                context = Dispatchers.IO,
                liveData = bookingResult
            ) {
                // The place id comes from the constructor, and a null title falls back to an empty
                // string as in the place state.
                bookingRepository.book(
                    BookingData(
                        title = place.title ?: "",
                        address = place.addressTextShort,
                        firstName = firstName,
                        phoneNumber = phoneNumber,
                        date = date,
                        time = time,
                        numberOfPersons = numberOfPersons,
                        placeId = placeId
                    )
                )
            }
        }
    }

    fun onDateChanged(date: String) {
        this.date = date
    }

    fun onFirstNameChanged(firstName: String) {
        this.firstName = firstName
    }

    fun onNumberOfPersonsChanged(numberOfPersons: Int) {
        this.numberOfPersons = numberOfPersons
    }

    fun onPhoneNumberChanged(phoneNumber: String) {
        this.phoneNumber = phoneNumber
    }

    fun onTimeChanged(time: String) {
        this.time = time
    }

    /**
     * Joins date and time with a space and parses them as day.month.year hour:minute in the
     * default locale. For example, "05.03.2030" and "18:30" become "05.03.2030 18:30", which is
     * after the current time and so gives true. A null parse result gives false.
     */
    private fun isFutureDateTime(date: String, time: String): Boolean {
        val formattedDateTime = "$date $time"
        val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
        val parsedDate = dateFormat.parse(formattedDateTime)

        return parsedDate?.after(Date()) ?: false
    }

    /**
     * Uses postValue, so it works on any thread. All five checks must hold: for example, a name, a
     * valid phone, a date and a time with 0 persons still gives false.
     */
    private fun validateForm() {
        formValid.postValue(
            firstName.isNotBlank() &&
                    phoneNumber.isValidPhoneNumber() &&
                    date.isNotBlank() &&
                    time.isNotBlank() &&
                    numberOfPersons > 0
        )
    }
}
