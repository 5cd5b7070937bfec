/*
 * Contract for session work: logging in, updating the session from deeplink or analytics data, and
 * reading device session info.
 */
package com.pelratra.android.core.session

interface SessionManager {
    suspend fun login(isThirdPartiesToBeNotified: Boolean = false): Session

    suspend fun updateSessionForEncodedDeeplinkTrackingParams(passthroughParams: Map<String, String>)

    fun updateSessionForFirebaseAnalytics()

    suspend fun updateSession(data: DeeplinkSessionData)

    suspend fun getSessionInfo(): DeviceSessionInfoResponse
}
