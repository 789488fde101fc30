/*
 * Runs Retrofit calls and turns each outcome into either the body or a classified failure.
 * safeApiResult sorts a response into success, auth, API or network error. Both safeApiCall
 * overloads check connectivity through NetworkChecker first; one then throws the failure's
 * exception, and the other returns null and reports the failure to a RequestErrorHandler.
 */
package com.zalderia.repositories

import android.content.Context
import android.util.Log
import com.zalderia.datasource.BaseLocalDataSource
import com.zalderia.datasource.DataSourceBase
import com.zalderia.staff.api.tools.ApiException
import com.zalderia.staff.api.tools.AuthException
import com.zalderia.staff.api.tools.CommonException
import com.zalderia.staff.api.tools.InternalException
import com.zalderia.staff.api.tools.InternetException
import com.zalderia.staff.api.tools.UnknownException
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.utils.NetworkChecker
import com.zalderia.staff.utils.NetworkChecker.Result
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.ConnectException
import java.net.SocketTimeoutException
import retrofit2.Response

open class BaseRepository(context: Context, localDataSource: BaseLocalDataSource, remoteDataSource: DataSourceBase) {

    /**
     * Kept only for the connectivity check; the data source parameters are not stored here.
     */
    private val appContext = context

    /**
     * Throwing variant: with no connection it throws InternetException before the block runs,
     * otherwise it returns the body or rethrows the failure's exception.
     */
    suspend fun <T : Any> safeApiCall(block: suspend () -> Response<out T?>): T {
        return if (!NetworkChecker.isConnected(appContext))
            throw InternetException()
        else
            when (val result = safeApiResult(block)) {
                is Result.Success -> result.data
                is Result.ApiError -> throw result.exception
                is Result.AuthError -> throw result.exception
                is Result.NetworkError -> throw result.exception
            }
    }

    /**
     * Null-returning variant: every failure yields null and at most one handler callback, and
     * onSuccess runs only after a success, before the data is returned. An auth failure is
     * reported through anyNetworkError.
     */
    suspend fun <T : Any> safeApiCall(
        block: suspend () -> Response<out T?>,
        onSuccess: suspend () -> Unit = {},
        handler: RequestErrorHandler? = null
    ): T? {
        return if (!NetworkChecker.isConnected(appContext))
            null.also { handler?.networkUnavailableError() }
        else when (val result = safeApiResult(block)) {
            is Result.Success -> result.data.also { onSuccess() }
            is Result.ApiError -> null.also { handler?.apiException(result.exception.exception) }
            is Result.AuthError -> null.also { handler?.anyNetworkError() }
            is Result.NetworkError -> null.also {
                // Timeouts and refused connections get their own callback, and any other thrown
                // exception counts as a failed request.
                if (result.exception is SocketTimeoutException || result.exception is ConnectException)
                    handler?.timeoutException()
                else
                    handler?.requestFailedError()
            }
        }

    }

    /**
     * Reading the error body with string() is a blocking call inside this suspend function, which
     * is what the suppressed warning refers to.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun <T : Any> safeApiResult(block: suspend () -> Response<out T?>): Result<T> {
        val response: Response<out T?>
        try {
            // Anything the block throws, such as an I/O error, becomes a NetworkError instead of
            // propagating.
            response = block()
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.NetworkError(e)
        }

        Log.d("BaseRepository", "response: $response")
        val body = response.body()
        // A 2xx response with a null body is not a success and falls into the error branches.
        if (response.isSuccessful && body != null) {
            return Result.Success(body)
        } else {
            // 401 and 403 become AuthError without reading the error body.
            return if (response.code() == 401 || response.code() == 403) {
                Log.d("BaseRepository", "response.code is UNAUTHORIZED")
                Result.AuthError(AuthException())
            } else {
                Log.d("BaseRepository", "response.errorBody cast to InternalException")
                val errorString = response.errorBody()?.string()
                val errorObject: InternalException
                try {
                    errorObject = Gson().fromJson<InternalException>(errorString, object : TypeToken<CommonException>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If the error text cannot be parsed into the expected shape, the raw text is
                    // kept inside UnknownException.
                    return Result.ApiError(ApiException(UnknownException(errorString)))
                }
                Result.ApiError(ApiException(errorObject))
            }
        }
    }
}
