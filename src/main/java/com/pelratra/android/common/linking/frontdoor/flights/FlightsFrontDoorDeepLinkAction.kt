/*
 * Parcelable deep link action holding flights search parameters and an optional raw tags string.
 */
package com.pelratra.android.common.linking.frontdoor.flights

import com.pelratra.android.core.deeplink.DeepLinkAction
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlightsFrontDoorDeepLinkAction(
    val parameters: FlightsSearchFormUrlParameters,
    val filterTags: String? = null,
) : DeepLinkAction
