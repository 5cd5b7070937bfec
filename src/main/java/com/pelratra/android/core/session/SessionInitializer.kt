package com.pelratra.android.core.session

/**
 * Told of each new session and each session info refresh, to apply what they carry
 * (experiments, config overrides, user identity).
 */
interface SessionInitializer {

    fun onSessionInfoUpdated(response: DeviceSessionInfoResponse)

    fun onSessionUpdated(session: Session)
}
