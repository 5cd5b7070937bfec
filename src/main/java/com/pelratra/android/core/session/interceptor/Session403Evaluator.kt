/*
 * Treats every 403 response as a failed session check, whatever its body.
 */
package com.pelratra.android.core.session.interceptor

import java.net.HttpURLConnection.HTTP_FORBIDDEN
import okhttp3.Response

class Session403Evaluator : SessionResponseEvaluator {
    override fun evaluateResponse(response: Response, sessionHeaderValue: String): SessionResponseEvaluator.EvaluationResult {
        val isOk = response.code != HTTP_FORBIDDEN
        return SessionResponseEvaluator.EvaluationResult(isOk, response)
    }

    /**
     * Chosen only when the trimmed session-check header is exactly "403".
     */
    override fun isCapableFor(sessionHeaderValue: String) = "403" == sessionHeaderValue
}
