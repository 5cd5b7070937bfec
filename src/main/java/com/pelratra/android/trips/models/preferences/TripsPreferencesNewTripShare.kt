package com.pelratra.android.trips.models.preferences

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Someone every new trip of the account is shared with, as viewer or as editor. */
@Parcelize
data class TripsPreferencesNewTripShare(
    val email: String,
    val isEditor: Boolean,
) : Parcelable
