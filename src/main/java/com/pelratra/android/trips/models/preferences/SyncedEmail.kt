package com.pelratra.android.trips.models.preferences

/** A mailbox the trips service reads bookings from, with its mail service. */
data class SyncedEmail(
    val email: String,
    val type: EmailProvider,
)
