package com.pelratra.android.pricealerts.model

/**
 * How a price alert reaches the user; the constant names are the JSON strings.
 */
enum class NotificationType {
    EMAIL,
    PUSH_NOTIFICATION
}
