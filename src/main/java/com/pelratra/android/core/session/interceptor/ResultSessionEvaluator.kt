/*
 * Handles session headers of the form result(className). On a 200 response it loads the named
 * class by reflection, parses the body into it with Gson and marks a session failure when
 * isSessionError() is true. Any other status, or a name that can't be loaded or cast, counts as
 * ok.
 */
package com.pelratra.android.core.session.interceptor

import com.pelratra.android.core.net.client.EndpointSessionResult
import com.pelratra.android.core.session.interceptor.SessionResponseEvaluator.EvaluationResult
import com.pelratra.android.core.util.Logger
import okhttp3.Response
import java.io.IOException

/**
 * Evaluates a response whose session header value names an EndpointSessionResult class in the form "result(...)".
 */
class ResultSessionEvaluator : SessionResponseEvaluator {

    @Throws(IOException::class)
    override fun evaluateResponse(response: Response, sessionHeaderValue: String): SessionResponseEvaluator.EvaluationResult {
        var resultInstance: EvaluationResult? = null
        if (response.code == 200) {
            val resultClass = try {
                // For "result(com.example.Foo)" the group at index 1 is "com.example.Foo".
                // "result()" doesn't match because .+ needs at least one character, so the chain
                // yields null.
                headerValueRegex.find(sessionHeaderValue)
                        ?.groupValues
                        ?.get(1)
                        ?.let {
                            // The cast is unchecked here. A class that isn't an
                            // EndpointSessionResult only fails once isSessionError is called on
                            // the parsed body, and that ClassCastException is caught below.
                            Class.forName(it) as Class<EndpointSessionResult>
                        }
            } catch (e: Exception) {
                Logger.error(throwable = e)
                null
            }
            if (resultClass != null) {
                try {
                    resultInstance = response.inspectBody(resultClass) {
                        !it.isSessionError()
                    }
                } catch (e: ClassCastException) {
                    Logger.error(message = "Using invalid endpoint result class for session check", throwable = e)
                }
            }
        }
        return resultInstance ?: response.toOkEvaluationResult()
    }

    override fun isCapableFor(sessionHeaderValue: String): Boolean {
        return headerValueRegex.containsMatchIn(sessionHeaderValue)
    }

    companion object {

        // The regex used to extract the class name parameter from result header values.
        private val headerValueRegex = Regex("^result\\x28(.+)\\x29$")
    }
}
