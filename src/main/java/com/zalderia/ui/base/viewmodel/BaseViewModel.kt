/*
 * Base view model that runs its coroutines on the main dispatcher under one supervisor job. It
 * turns failures into dialog messages or loading states, and it reacts when the network comes
 * back. Subclasses start work through launchJob, launchLoadableJob or launchEventLoadableJob. Each
 * of these adds a CoroutineExceptionHandler, so a failure ends in a posted message or an error
 * state instead of reaching the default handler. The connectivity LiveData is observed from
 * construction until onCleared, which also cancels every job still running.
 */
package com.zalderia.ui.base.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.zalderia.app.NetworkLiveData
import com.zalderia.extensions.identity as showMessage
import com.zalderia.myautoservice.R
import com.zalderia.errors.ErrorInfo
import com.zalderia.errors.ErrorType
import com.zalderia.staff.api.requests.FeedbackRequest
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.usecases.feedback.FeedbackUc
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseViewModel : ViewModel(), CoroutineScope, KoinComponent, RequestErrorHandler {

    @get:JvmName("sessionRepositoryValue") private val sessionRepository: FeedbackUc by inject()

    /**
     * Built on first use by ConnectivityFactory; the init block touches it, so it is created
     * together with the view model.
     */
    @get:JvmName("connectivityValue") private val connectivity: NetworkLiveData by lazy(ConnectivityFactory)

    /**
     * Only a true value reaches onConnected; false values are ignored.
     */
    private val connectivityObserver = Observer<Boolean> {
        if (it) {
            onConnected()
        }
    }

    /**
     * A supervisor job keeps one failed child from cancelling its siblings, while cancelling it in
     * onCleared stops them all.
     */
    private val job: Job = SupervisorJob()

    private val _messages = MutableLiveData<Event<DialogMessage>>()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Default handler for launchJob: it wraps the throwable in ErrorInfo, picks a dialog text by
     * error type and posts it, then prints the stack trace.
     */
    private val errorHandler: (CoroutineContext, Throwable) -> Unit = { _, throwable ->
        val error = ErrorInfo(throwable)
        val message: DialogMessage? = when (error.errorType) {
            ErrorType.INTERNET_EXCEPTION -> {
                DialogMessage.MessageText(R.string.error_connection)
            }
            ErrorType.API_EXCEPTION -> {
                // A missing error code is shown as 0 and a missing message as an empty string.
                DialogMessage.MessageText(
                    R.string.error_server,
                    arrayOf(error.errorCode ?: 0, error.errorMessage.orEmpty())
                )
            }
            ErrorType.ANY_EXCEPTION -> {
                DialogMessage.MessageText(R.string.error_server, arrayOf(error.errorCode ?: 0))
            }
            // Auth failures yield no message, so nothing is posted for them.
            ErrorType.AUTH_EXCEPTION -> {
                null
            }
        }
        message.showMessage()
        message?.let { postMessage(it) }
        throwable.printStackTrace()
    }

    init {
        // observeForever has no lifecycle owner, so the observer stays registered until onCleared
        // removes it.
        getConnectivity().observeForever(connectivityObserver)
    }

    protected open fun onConnected() {}

    override fun onCleared() {
        cancel()
        super.onCleared()
        getConnectivity().removeObserver(connectivityObserver)
    }

    /**
     * A null job counts as done, so the first call always finds nothing running.
     */
    @Suppress("SameParameterValue")
    protected fun isJobDone(jobToCheck: Job?): Boolean = jobToCheck?.isCompleted ?: true

    // The receiver forms the screen models check their jobs in.
    @JvmName("isJobDoneOf") protected fun Job?.isJobDone(): Boolean = isJobDone(this)
    @JvmName("jobIsDoneOf") protected fun Job?.jobIsDone(): Boolean = isJobDone(this)
    @JvmName("isDoneOf") protected fun Job?.isDone(): Boolean = isJobDone(this)

    /**
     * Without a context the block runs on the main dispatcher; with one it runs inside
     * withContext, and the launched coroutine suspends until the block finishes.
     */
    protected fun launchJob(context: CoroutineContext? = null,
                            errorHandler: (CoroutineContext, Throwable) -> Unit = this.errorHandler,
                            block: suspend () -> Unit): Job =
            launch(coroutineContext + CoroutineExceptionHandler(errorHandler)) {
                // withContext returns Unit here, which is not null, so the elvis branch calls
                // block only when context is null and the block never runs twice.
                context?.let {
                    withContext(it) { block() }
                } ?: block()
            }

    private var feedbackJob: Job? = null

    fun postFeedback(request: FeedbackRequest) {
        // A request made while an earlier feedback send is still running is dropped, not queued.
        if (isJobDone(feedbackJob)) {
            feedbackJob = launchJob(Dispatchers.IO) {
                // this is the view model itself, because the lambda has no receiver.
                sessionRepository.sendFeedback(request, this)
            }
        }
    }

    protected fun postMessage(message: DialogMessage) {
        // Uses setValue, so it must be called on the main thread.
        _messages.value = Event(message)
    }

    protected fun postMessageRes(@StringRes resId: Int) {
        postMessage(DialogMessage.MessageText(resId))
    }

    protected fun

                getConnectivity(): NetworkLiveData = connectivity

    protected fun getSessionRepository(): FeedbackUc = sessionRepository

    val userName: String
        get() = getSessionRepository().getUserToken()

    val messages: LiveData<Event<DialogMessage>>
        get() = _messages

    fun clearUserData() {
        launchJob(Dispatchers.IO) {
            getSessionRepository().removeUserData()
        }
    }

    open fun isLoggedIn(): Boolean = getSessionRepository().isLoggedIn()

    /**
     * Each state is sent with postValue, which may be called from any thread. Values posted before
     * the main thread runs are merged, so an observer can miss LOADING and see only COMPLETED. A
     * failure posts COMPLETED_WITH_ERROR with ErrorInfo and no data.
     */
    protected fun <T> launchLoadableJob(context: CoroutineContext? = null,
                                        liveData: MutableLiveData<Loadable<T>>,
                                        block: suspend () -> T): Job =
            launch(
                coroutineContext + CoroutineExceptionHandler { _, error ->
                    liveData.postValue(
                        Loadable(Loadable.Status.COMPLETED_WITH_ERROR, null, ErrorInfo(error))
                    )
                }) {
                liveData.postValue(Loadable(Loadable.Status.LOADING, null, null))
                val data = if (context != null) withContext(context) { block() } else block()
                liveData.postValue(Loadable(Loadable.Status.COMPLETED, data, null))
            }

    /**
     * Same flow as launchLoadableJob, but each state is wrapped in Event, and context has no
     * default.
     */
    @Suppress("SameParameterValue")
    protected fun <T> launchEventLoadableJob(context: CoroutineContext?,
                                             liveData: MutableLiveData<Event<Loadable<T>>>,
                                             block: suspend () -> T): Job =
            launch(
                coroutineContext + CoroutineExceptionHandler { _, error ->
                    liveData.postValue(
                        Event(Loadable(Loadable.Status.COMPLETED_WITH_ERROR, null, ErrorInfo(error)))
                    )
                }) {
                liveData.postValue(Event(Loadable(Loadable.Status.LOADING, null, null)))
                val data = if (context != null) withContext(context) { block() } else block()
                liveData.postValue(Event(Loadable(Loadable.Status.COMPLETED, data, null)))
            }
}
