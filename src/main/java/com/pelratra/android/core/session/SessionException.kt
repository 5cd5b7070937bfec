package com.pelratra.android.core.session

import java.io.IOException

/**
 * No valid session could be had: why ([invalidSessionIssue]), and the body of the server's error
 * response when there was one. An [IOException], so a network interceptor that throws it fails
 * the call instead of the client.
 */
class SessionException(
    message: String?,
    val invalidSessionIssue: SessionFailureReason,
    val response: String?,
) : IOException(message)
