/*
 * Parcelable deep link action carrying the email, code verifier, external login info, an optional
 * event invoker and an onboarding launch flag for external authentication.
 */
package com.pelratra.android.login

import com.pelratra.android.core.deeplink.DeepLinkAction
import com.pelratra.android.web.ExternalAuthLoginInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExternalAuthenticationDeepLinkAction(
    val email: String,
    val eventInvoker: String?,
    val codeVerifier: String,
    val externalAuthLoginInfo: ExternalAuthLoginInfo,
    val isLaunchedFromOnboarding: Boolean,
) : DeepLinkAction
