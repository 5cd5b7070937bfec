/*
 * For requests whose session header is exactly "currency", a 200 response counts as a session
 * failure when its body text contains "ERROR no session" in any letter case. Every other status,
 * and a missing body, counts as ok. The body is read fully into memory and rebuilt with its
 * original content type.
 */
package com.pelratra.android.core.session.interceptor

import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException

class CurrencySessionEvaluator : SessionResponseEvaluator {

    @Throws(IOException::class)
    override fun evaluateResponse(response: Response, sessionHeaderValue: String): SessionResponseEvaluator.EvaluationResult {
        if (response.code == 200) {
            return inspectRawBody(response)
        }
        return response.toOkEvaluationResult()
    }

    // Inspects a response's body in its raw bytes form for the "ERROR no session" token.
    @Throws(IOException::class)
    private fun inspectRawBody(response: Response): SessionResponseEvaluator.EvaluationResult {
        val body = response.body
        if (body != null) {
            // Reading the stream consumes the original body, so callers must use the rebuilt
            // updatedResponse and not the response passed in.
            val bytes = body.byteStream().readBytes()
            val updatedResponse = response.newBuilder()
                    .body(bytes.toResponseBody(body.contentType()))
                    .build()
            val isResponseOk = !String(bytes, Charsets.UTF_8).contains("ERROR no session", ignoreCase = true)
            return SessionResponseEvaluator.EvaluationResult(isResponseOk, updatedResponse)
        } else {
            return response.toOkEvaluationResult()
        }
    }

    override fun isCapableFor(sessionHeaderValue: String): Boolean = "currency" == sessionHeaderValue
}
