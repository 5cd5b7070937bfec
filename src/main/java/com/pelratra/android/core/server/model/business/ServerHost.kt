package com.pelratra.android.core.server.model.business

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A server's address in parts: the host (with the port when it is not 443), scheme, port, path
 * and query parameters, the bare domain, and the whole [url].
 */
@Parcelize
data class ServerHost(
    val host: String = "",
    val scheme: String = "",
    val port: String = "",
    val path: String = "",
    val parameters: String = "",
    val url: String = "",
    val domain: String = "",
) : Parcelable
