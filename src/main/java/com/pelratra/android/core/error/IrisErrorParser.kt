/*
 * Turns failed Retrofit calls into IrisErrorResponse values. parse reads an HttpException's error
 * body as JSON with the injected Gson. parseForException uses parse to rewrap such exceptions as
 * IrisErrorException with the HTTP status. Both rethrow coroutine cancellation, and both pass an
 * already wrapped exception through unchanged.
 */
package com.pelratra.android.core.error

import com.google.gson.Gson
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import java.io.IOException
import java.util.concurrent.CancellationException

class IrisErrorParser(private val gson: Gson) {

    fun parse(throwable: Throwable): IrisErrorResponse? {
        if (throwable is CancellationException) {
            throw throwable
        }
        if (throwable is IrisErrorException) {
            return throwable.errorResponse
        }
        if (throwable is retrofit2.HttpException) {
            val body = throwable.response()?.errorBody()
                ?: return null
            val errorBody: String? = try {
                // The OkHttp body can be read only once, so parsing the same exception again will
                // not see this text.
                body.string()
            } catch (e: IOException) {
                Logger.error(message = "Failed to parse http exception error body", throwable = e)
                null
            }
            try {
                // If the read failed, errorBody is null and Gson returns null, so the caller gets
                // null.
                return gson.fromJson(errorBody, IrisErrorResponse::class.java)
            } catch (e: Exception) {
                Logger.errorWithExtras(message = "error is not parseable into Iris error response", throwable = e) {
                    addExtra("errorBody", errorBody)
                }
            }
        }
        return null
    }

    fun parseForException(current: Exception): Exception {
        if (current is CancellationException) {
            throw current
        }
        if (current is IrisErrorException) {
            return current
        }
        if (current is retrofit2.HttpException) {
            // With no parseable body, the caller gets the original HttpException back.
            val errorResponse = parse(current) ?: return current
            return IrisErrorException(current.code(), errorResponse)
        }
        return current
    }
}
