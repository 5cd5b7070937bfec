/*
 * Defines eleven data objects under one sealed interface, each naming a kind of exception to send.
 * Because the set is sealed, a when over SendExceptionType can be exhaustive without an else
 * branch.
 */
package com.pelratra.android.admin.exception

sealed interface SendExceptionType {
    data object OnSendNonFatal : SendExceptionType
    data object OnSendRxNonFatal : SendExceptionType
    data object OnSendSSLHandshakeException : SendExceptionType
    data object OnSendSSLPeerUnverifiedException : SendExceptionType
    data object OnSendSessionInvalidException : SendExceptionType
    data object OnSendDNSOfflineException : SendExceptionType
    data object OnSendDNSTimeoutException : SendExceptionType
    data object OnSendPicassoLoadException : SendExceptionType
    data object OnSendPicassoIOException : SendExceptionType
    data object OnSendNullUriPicassoException : SendExceptionType
    data object OnSendUnknownHostException : SendExceptionType
}
