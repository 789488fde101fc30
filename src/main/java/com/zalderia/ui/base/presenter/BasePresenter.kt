/*
 * Gives Moxy presenters a coroutine scope on the main dispatcher under one supervisor job, which
 * onDestroy cancels. launchLoadingErrorJob wraps a suspend block in show and hide calls on an
 * optional loading listener and sends exceptions to a handler that also hides the indicator.
 * Network-unavailable errors are passed to the view state as NetworkOfflineView.
 */
package com.zalderia.ui.base.presenter

import moxy.MvpPresenter
import moxy.MvpView
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.callbacks.LifecycleListener
import com.zalderia.callbacks.Dismissible as NetworkOfflineView
import com.zalderia.usecases.feedback.FeedbackUc
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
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

open class BasePresenter<V : MvpView> : MvpPresenter<V>(),
    CoroutineScope,
    KoinComponent, RequestErrorHandler {


    /**
     * A getter, so it reads supervisorJob on each access even though that field is declared below.
     */
    override val coroutineContext: CoroutineContext
        get() = supervisorJob + Dispatchers.Main


    private val supervisorJob: CompletableJob = SupervisorJob()

    private val errorHandler: ((CoroutineContext, Throwable) -> Unit) =
        { _, exception ->
            exception.printStackTrace()
        }

    val connectivityMonitor: FeedbackUc by inject()

    /**
     * Cancels supervisorJob and with it every coroutine launched on this scope.
     */
    override fun onDestroy() {
        this.cancel()
        super.onDestroy()
    }

    /**
     * True for a null or running job; false once completed or cancelled.
     */
    fun isJobActiveOrNull(job: Job?): Boolean = job == null || job.isActive

    // The forms the presenters use: the job as receiver, and the view state as "view".
    @JvmName("isJobActiveOrNullOf") fun Job?.isJobActiveOrNull(): Boolean = isJobActiveOrNull(this)

    val view: V get() = viewState

    /**
     * The added handler applies to this launch only; with a supervisor parent, an exception from
     * block reaches it instead of cancelling the scope.
     */
    protected fun launchLoadingErrorJob(
        counter: LifecycleListener? = null,
        errorContext: CoroutineContext? = null,
        errorHandler: (CoroutineContext, Throwable) -> Unit = this.errorHandler,
        block: suspend () -> Unit
    ): Job = launch(
        coroutineContext.plus(
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
                CoroutineExceptionHandler {
                // Runs when block throws; hideLoadingIndicator is called here because the closing
                // call after block is skipped.
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    counter?.hideLoadingIndicator()
                    errorHandler(context, exception)
                }
            }
        )
    ) {

        // A view being restored already shows its state
        if (!isInRestoreState(viewState)) {
            counter?.showLoadingIndicator()
        }
        // withContext returns Unit, which is non-null, so block runs directly only when
        // errorContext is null.
        errorContext?.run {
            withContext(errorContext) {
                block()
            }
        } ?: block()
        counter?.hideLoadingIndicator()
    }


    /**
     * Throws ClassCastException when the view state does not implement NetworkOfflineView.
     */
    fun showNetworkOffline() {
        (viewState as NetworkOfflineView).onDismiss()
    }

    override suspend fun networkUnavailableError() {
        // A failed cast is swallowed, so views without that type ignore the error.
        try {
            withContext(Dispatchers.Main) {
                showNetworkOffline()
            }
        } catch (e: ClassCastException) {
        }
    }

    override suspend fun requestFailedError() {
    }


    override suspend fun requestWithError() {

    }

}
