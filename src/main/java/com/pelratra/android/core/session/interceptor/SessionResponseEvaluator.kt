package com.pelratra.android.core.session.interceptor

import okhttp3.Response
import java.io.IOException

/**
 * Inspects the OkHttp responses obtained from the server to see if they contain errors related to invalid/expired sessions.
 */
interface SessionResponseEvaluator {

    /**
     * Class evaluating whether a response contains information meant to identify the current session as invalid.
     * If the body is going to be inspected in validation, the response received should also be modified to not close
     * the input stream, so that other external parsers (such as Retrofit converters) for the same response can
     * still operate on it.
     * @param response The response to inspect.
     * @param sessionHeaderValue The value of the session header used in the request that generated the response.
     * @return The evaluation generated.
     */
    @Throws(IOException::class)
    fun evaluateResponse(response: Response, sessionHeaderValue: String): EvaluationResult

    /**
     * Flag checking if the evaluator supports a given session header value.
     * @param sessionHeaderValue The value of the session header in the request.
     * @return true if the instance can evaluate responses for that case.
     */
    fun isCapableFor(sessionHeaderValue: String): Boolean

    /**
     * @property isEvaluationOk true if the response could be evaluated into a positive outcome.
     * @property updatedResponse The potentially updated response generated.
     */
    class EvaluationResult(
            val isEvaluationOk: Boolean,
            val updatedResponse: Response
    )
}
