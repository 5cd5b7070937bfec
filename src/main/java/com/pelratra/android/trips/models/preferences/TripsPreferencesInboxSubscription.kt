package com.pelratra.android.trips.models.preferences

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A connected mailbox as the trips settings screens show it, with its mail service. */
@Parcelize
data class TripsPreferencesInboxSubscription(
    val id: String,
    val email: String,
    val isExpired: Boolean,
    val provider: EmailProvider?,
    val isUnsubscribable: Boolean,
) : Parcelable
