package com.zalderia.sdk.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Use this class to start coroutine
 *
 * This Scope handles exceptions by logging them via printStackTrace()
 */
class CoroutineScopeHolder : CoroutineScope {

    /**
     * Coroutine exception handler
     *
     * Prints stacktrace in console by default
     */
    private val exceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler.Key)

    /**
     * Override the coroutineContext to change dispatcher
     *
     * By default it sets the [Dispatchers.Default] to start coroutines in
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + exceptionHandler

    /**
     * Registered under CoroutineExceptionHandler.Key so coroutines find it in the context. It sees
     * only uncaught failures, not exceptions kept in a Deferred.
     */
    private class LoggingExceptionHandler(key: CoroutineContext.Key<CoroutineExceptionHandler>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Failures are printed, not rethrown. They go here instead of the thread's uncaught
            // exception handler.
            exception.printStackTrace()
        }
    }
}
