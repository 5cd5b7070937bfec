package com.pelratra.android.core.net.client

import java.net.UnknownHostException

/**
 * Thrown when a host lookup fails because the device is offline
 */
class DNSOfflineException(hostname: String) : UnknownHostException("Lookup $hostname: device offline") {

    /**
     * isDNSOffline walks the cause chain recursively. The identity check stops a throwable that is
     * its own direct cause from recursing forever.
     */
    companion object {
        const val DNS_OFFLINE_NON_FATAL = "dns_offline"

        /**
         * @return true if [t] or one of its causes is a [DNSOfflineException].
         */
        @JvmStatic
        fun isDNSOffline(t: Throwable): Boolean =
                when (t) {
                    is DNSOfflineException -> true
                    else -> t.cause?.takeIf { it !== t }?.let { isDNSOffline(it) } ?: false
                }
    }
}
