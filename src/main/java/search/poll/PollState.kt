package search.poll

import com.pelratra.android.core.error.IrisErrorResponse

/**
 * The state of one poll of a search: a response, or the failure that ended the polling
 * (built by core.error.ThrowableResultMapper).
 */
sealed class PollState<out T : SearchResult> {

    open val responseOrNull: T? get() = null

    val isSuccess: Boolean get() = this is PollSuccess

    val isFailed: Boolean get() = this is Failure

    val isComplete: Boolean get() = responseOrNull?.searchStatus == SearchStatus.Complete

    val isFirstPhaseComplete: Boolean
        get() = responseOrNull?.searchStatus.let { it != null && it != SearchStatus.FirstPhase }

    /** The poll is over: the search completed or failed. */
    val isFinished: Boolean get() = isComplete || isFailed

    val hasResults: Boolean get() = responseOrNull?.hasResults == true

    /** The service asks for a captcha before it answers. */
    val isCaptchaRequired: Boolean get() = this is Failure.CaptchaRedirect

    /** The search's session is no longer valid. */
    val isSessionExpired: Boolean get() = this is Failure.SessionError

    data class PollSuccess<out T : SearchResult>(val response: T) : PollState<T>() {
        override val responseOrNull: T get() = response
    }

    sealed class Failure : PollState<Nothing>() {
        abstract val throwable: Throwable

        /** The session of the search is no longer valid. */
        data class SessionError(override val throwable: Throwable) : Failure()

        /** The service asks for a captcha before it answers. */
        data class CaptchaRedirect(override val throwable: Throwable) : Failure()

        /** The service answered with errors. */
        data class ResponseError(override val throwable: Throwable, val errorResponse: IrisErrorResponse) : Failure()

        /** Any other failure. */
        data class ErrorPollState(override val throwable: Throwable) : Failure()
    }
}
