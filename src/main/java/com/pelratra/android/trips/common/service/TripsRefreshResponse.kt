package com.pelratra.android.trips.common.service

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The result a trips refresh broadcast carries: whether it succeeded, and its answer or error text. */
@Parcelize
class TripsRefreshResponse(val payload: String?, val isSuccessful: Boolean) : Parcelable {
    constructor(isSuccessful: Boolean) : this(null, isSuccessful)
}
