package com.pelratra.android.trips.linking

import com.pelratra.android.core.deeplink.DeepLinkAction
import kotlinx.parcelize.Parcelize

/** A flight tracker link; without a complete search in it, [type] is null. */
@Parcelize
data class FlightTrackerDeepLinkAction(
    val type: FlightTrackerDeepLinkActionRequest?,
) : DeepLinkAction
