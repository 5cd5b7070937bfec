package com.pelratra.android.trips.models.preferences

/** The mail service of a connected mailbox. */
enum class EmailProvider {
    GMAIL,
    OUTLOOK
}
