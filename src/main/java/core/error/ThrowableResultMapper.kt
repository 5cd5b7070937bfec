/*
 * Turns a thrown error into a failed PollState by checking in a fixed order: cancellation is
 * rethrown, then session errors, then a captcha redirect code, then any parsed error response, and
 * last a plain error state.
 */
package core.error

import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.core.error.isErrorOf
import com.pelratra.android.core.session.SessionException
import search.poll.PollState
import search.poll.PollState.Failure
import search.poll.SearchResult
import java.util.concurrent.CancellationException

class ThrowableResultMapper(private val responseParser: IrisErrorParser) {
    fun <T : SearchResult> map(throwable: Throwable): PollState<T> {
        // Parsed before the type checks, so the parser runs even for cancellation and session
        // errors.
        val errorResponse = responseParser.parse(throwable)

        when (throwable) {
            is CancellationException -> throw throwable

            is SessionException -> return Failure.SessionError(throwable)
        }

        if (errorResponse?.isErrorOf("BOT_CAPTCHA_REDIRECT") == true) {
            return Failure.CaptchaRedirect(throwable)
        }
        return errorResponse?.let { Failure.ResponseError(throwable, errorResponse) }
            ?: Failure.ErrorPollState(throwable)
    }
}
