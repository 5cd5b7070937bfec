/*
 * Runs throwables through ThrowableResultMapper, built on IrisErrorParser, and checks which
 * PollState failure each becomes. An error code in an HTTP 400 body selects ResponseError or
 * CaptchaRedirect, a SessionException gives SessionError, and an IOException gives the plain
 * ErrorPollState. The second test checks that PollSuccess's phase flags follow the search status
 * of a minimal SearchResult.
 */
package core.error

import com.google.gson.Gson
import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.core.session.SessionException
import com.pelratra.android.core.session.SessionFailureReason
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import search.poll.PollState
import search.poll.SearchResult
import search.poll.SearchStatus
import search.poll.shouldShowErrorUserMessage
import search.results2.ServerDrivenResult
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class ThrowableResultMapperTest {

    private val mapper = ThrowableResultMapper(IrisErrorParser(Gson()))

    /**
     * The status is always 400, so only the error code in the JSON body tells the cases apart.
     */
    private fun httpError(code: String) = HttpException(
        Response.error<Any>(400, """{"errors":[{"code":"$code"}]}""".toResponseBody("application/json".toMediaType()))
    )

    /**
     * hasResults is true, so the completed state below can report results.
     */
    private fun poll(status: SearchStatus) = object : SearchResult {
        override val searchId = "s1"
        override val searchStatus = status
        override val hasResults = true
        override val serverDrivenResults = emptyList<ServerDrivenResult>()
    }

    @Test
    fun pollFailuresAreSortedByWhatTheServiceSaid() {
        // A forbidden-country code becomes a failed ResponseError that shows the user a message.
        val forbidden = mapper.map<SearchResult>(httpError("FORBIDDEN_COUNTRY_SEARCHING"))
        assertTrue(forbidden is PollState.Failure.ResponseError)
        assertTrue(forbidden.shouldShowErrorUserMessage)
        assertTrue(forbidden.isFailed)

        assertTrue(mapper.map<SearchResult>(httpError("BOT_CAPTCHA_REDIRECT")) is PollState.Failure.CaptchaRedirect)
        val session = SessionException("no session", SessionFailureReason.NULL_BODY, null)
        assertTrue(mapper.map<SearchResult>(session) is PollState.Failure.SessionError)

        val other = mapper.map<SearchResult>(IOException("offline"))
        // Comparing exact classes rather than using is rules out any ErrorPollState subclass, such
        // as ResponseError.
        assertEquals(PollState.Failure.ErrorPollState::class, other::class)
        assertFalse(other.shouldShowErrorUserMessage)
        // A failure never reports the first phase complete.
        assertFalse(other.isFirstPhaseComplete)
    }

    @Test
    fun pollPhasesFollowTheSearchStatus() {
        val first = PollState.PollSuccess(poll(SearchStatus.FirstPhase))
        assertTrue(first.isSuccess)
        assertFalse(first.isFirstPhaseComplete)

        // SecondPhase has finished the first phase but is not complete. Complete, below, sets both
        // flags.
        val second = PollState.PollSuccess(poll(SearchStatus.SecondPhase))
        assertTrue(second.isFirstPhaseComplete)
        assertFalse(second.isComplete)

        val done = PollState.PollSuccess(poll(SearchStatus.Complete))
        assertTrue(done.isComplete && done.isFirstPhaseComplete && done.hasResults)
    }
}
