/*
 * Derives a 16-character lowercase tracking id from a UUID.
 */
package com.pelratra.android.search.common.performance

import java.util.UUID

private const val SERVER_ID_LENGTH = 16
/**
 * For example, 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3.
 */
fun UUID.toPerformanceTrackingId(): String = toString().replace("-", "")
    .take(SERVER_ID_LENGTH).lowercase()
