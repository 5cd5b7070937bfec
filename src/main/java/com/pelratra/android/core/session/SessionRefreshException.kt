/*
 * Failed session refresh that keeps the failure reason and puts the retry count and reason into
 * its message.
 */
package com.pelratra.android.core.session

class SessionRefreshException(retryCount: Int, val issue: RefreshFailureReason, cause: Throwable) :
    Exception("Session refresh $retryCount: $issue", cause)
