package com.pelratra.android.trips.linking

import com.pelratra.android.core.deeplink.DeepLinkAction
import kotlinx.parcelize.Parcelize

/** A link to a trip (or, without a trip id, to the trips list); the hash opens a shared trip. */
@Parcelize
data class TripsDetailsDeepLinkAction(
    val tripId: String?,
    val tripHash: String?,
) : DeepLinkAction
