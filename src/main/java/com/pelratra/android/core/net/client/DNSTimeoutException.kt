package com.pelratra.android.core.net.client

import java.net.UnknownHostException

/**
 * Thrown when the device cannot communicate with the DNS server
 */
class DNSTimeoutException(hostname: String) : UnknownHostException("Lookup $hostname: timeout") {

    /**
     * Walks the cause chain like isDNSOffline. The identity check stops a throwable that is its
     * own direct cause from recursing forever.
     */
    companion object {
        @JvmStatic
        fun isDNSTimeout(t: Throwable): Boolean =
                when (t) {
                    is DNSTimeoutException -> true
                    else -> t.cause?.takeIf { it !== t }?.let { isDNSTimeout(it) } ?: false
                }
    }
}
