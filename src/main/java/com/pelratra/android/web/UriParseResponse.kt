/*
 * Pairs an external-auth redirect flag with its optional login info.
 */
package com.pelratra.android.web

data class UriParseResponse(
    val isExternalAuthRedirect: Boolean,
    val externalAuthLoginInfo: ExternalAuthLoginInfo?
)
