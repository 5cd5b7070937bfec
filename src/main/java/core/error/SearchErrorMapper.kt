/*
 * Turns an error response, or a poll result that failed with one, into user messages, a log string
 * and a StreamingPollError. The PollState overloads unwrap only Failure.ResponseError and give
 * empty results for anything else, null included. The response overloads do the formatting, and
 * buildStreamingPollError combines both of them.
 */
package core.error

import android.content.Context
import com.pelratra.android.core.error.IrisErrorResponse
import com.pelratra.android.search.common.CommonResourceIds
import com.pelratra.android.elvavo.model.ErrorDetails
import com.pelratra.android.elvavo.model.StreamingPollError
import search.poll.PollState
import search.poll.PollState.Failure

class SearchErrorMapper(private val context: Context) {
    fun buildErrorMessagesForUser(response: IrisErrorResponse): List<String> {
        // Always yields exactly one message: the response's first localized error, or else the
        // generic search-failed string.
        val errorMsg =
            response.firstLocalizedError ?: context.getString(CommonResourceIds.CarLocationStrings.SEARCH_FAILED_MESSAGE)
        return listOf(errorMsg)
    }

    fun buildErrorMessagesForUser(result: PollState<*>?): List<String> {
        (result as? Failure.ResponseError)?.errorResponse?.let {
            return buildErrorMessagesForUser(it)
        }
        return emptyList()
    }

    /**
     * Two errors give, for example, "code=A, description=x;code=B, description=y"; no errors give
     * an empty string.
     */
    fun buildErrorMessageForLogging(response: IrisErrorResponse): String =
        response.errors.joinToString(";") {
            "code=${it.errorCode}, description=${it.errorDescription}"
        }

    fun buildErrorMessageForLogging(result: PollState<*>?): String =
        (result as? Failure.ResponseError)?.errorResponse?.let {
            buildErrorMessageForLogging(it)
        } ?: ""

    fun buildStreamingPollError(result: PollState<*>?): StreamingPollError? =
        (result as? Failure.ResponseError)?.errorResponse?.let {
            buildStreamingPollError(it)
        }

    fun buildStreamingPollError(errorResponse: IrisErrorResponse): StreamingPollError {
        val error = errorResponse.errors.firstOrNull()
        // Only the first error feeds the details; with no errors the code becomes
        // SEARCH_START_ERROR and the description is null.
        val errorDetails =
            ErrorDetails(
                null,
                error?.errorCode ?: "SEARCH_START_ERROR",
                error?.errorDescription,
            )
        return StreamingPollError(
            buildErrorMessageForLogging(errorResponse),
            buildErrorMessagesForUser(errorResponse),
            errorDetails,
        )
    }
}
