package com.pelratra.android.core.cookie.model.debug

import java.time.LocalDateTime

/**
 * A stored cookie as the debug screens show it; [expiration] in the device's time zone.
 */
data class CookieInfo(
    val name: String,
    val domain: String,
    val path: String,
    val value: String,
    val expiration: LocalDateTime,
)
