/*
 * Marks a response as failing the session check only when it is a 401 whose body is declared as
 * JSON.
 */
package com.pelratra.android.core.session.interceptor

import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import okhttp3.Response

class Session401Evaluator : SessionResponseEvaluator {
    override fun evaluateResponse(response: Response, sessionHeaderValue: String): SessionResponseEvaluator.EvaluationResult {
        // A 401 with text/html, or with no body or content type, counts as OK, so only
        // application/json 401s lead to a retry.
        val isOk = response.code != HTTP_UNAUTHORIZED || response.body?.contentType()?.let {
            !it.type.equals("application", ignoreCase = true) || !it.subtype.equals("json", ignoreCase = true)
        } ?: true
        return SessionResponseEvaluator.EvaluationResult(isOk, response)
    }

    override fun isCapableFor(sessionHeaderValue: String) = "401" == sessionHeaderValue
}
