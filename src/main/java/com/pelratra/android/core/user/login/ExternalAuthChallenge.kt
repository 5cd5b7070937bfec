/*
 * Holds sign-in challenge data; defaults are empty strings, null invoker and construction time.
 */
package com.pelratra.android.core.user.login

import java.time.LocalDateTime

data class ExternalAuthChallenge(
    val email: String = "",
    val eventInvoker: String? = null,
    val codeVerifier: String = "",
    val timeout: LocalDateTime = LocalDateTime.now(),
    val isLaunchedFromOnboarding: Boolean = false,
)
