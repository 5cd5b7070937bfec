package com.pelratra.android.core.net.client

/**
 * A response body that tells whether the call failed for want of a valid session; named in the
 * session-check header of an endpoint whose errors come in the body.
 */
interface EndpointSessionResult {
    fun isSessionError(): Boolean
}
