package com.pelratra.android.core.session.interceptor

import okhttp3.Response

/**
 * Evaluator for responses from endpoints whose responses are not inspected for session errors.
 */
class OptionalSessionEvaluator : SessionResponseEvaluator {

    /**
     * Always ok with the untouched response, so "optional" requests are never flagged as session
     * failures.
     */
    override fun evaluateResponse(response: Response, sessionHeaderValue: String): SessionResponseEvaluator.EvaluationResult = response.toOkEvaluationResult()

    override fun isCapableFor(sessionHeaderValue: String): Boolean = "optional" == sessionHeaderValue
}
