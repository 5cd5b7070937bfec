/*
 * For requests whose session header is exactly "iris", only a 401 response has its body parsed as
 * IrisErrorResponse, and it fails when isInvalidSession is true. Unparseable bodies and other
 * statuses count as ok.
 */
package com.pelratra.android.core.session.interceptor

import com.pelratra.android.core.error.IrisErrorResponse
import okhttp3.Response
import java.io.IOException

/**
 * Evaluator for responses from Iris.
 */
class IrisSessionEvaluator : SessionResponseEvaluator {

    @Throws(IOException::class)
    override fun evaluateResponse(response: Response, sessionHeaderValue: String): SessionResponseEvaluator.EvaluationResult {
        if (response.code == 401) {
            return response.inspectBody(IrisErrorResponse::class.java, inspect = {
                !it.isInvalidSession
            })
        }
        return response.toOkEvaluationResult()
    }

    override fun isCapableFor(sessionHeaderValue: String): Boolean = "iris" == sessionHeaderValue
}
