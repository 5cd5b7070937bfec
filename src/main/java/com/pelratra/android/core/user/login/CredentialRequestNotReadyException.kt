package com.pelratra.android.core.user.login

/**
 * The server's passkey parameters are not complete enough to build a credential request, so the
 * system prompt is never shown. PasskeyAuthenticator.isUserFacingException treats it as not
 * user-facing.
 */
class CredentialRequestNotReadyException : IllegalStateException("Passkey credential parameters are not ready for a request")
