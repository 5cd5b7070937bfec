/*
 * Flattens every leg's segments, keeps only the TransitTravelSegment entries, and maps each
 * marketing carrier code to that carrier's name or logo URL.
 */
@file:JvmName("TransitAirlineMapsKt")

package com.pelratra.android.trips.common

import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TransitTravelSegment

/**
 * When several segments share a carrier code, associate keeps the value from the last of them.
 */
internal fun TransitDetails.populateAirlinesMap(): Map<String, String> =
    legs
        .map { it.segments }
        .flatten()
        .filterIsInstance<TransitTravelSegment>()
        .associate { it.marketingCarrierCode to it.marketingCarrierName }

internal fun TransitDetails.populateAirlineLogosMap(): Map<String, String> =
    legs
        .map { it.segments }
        .flatten()
        .filterIsInstance(TransitTravelSegment::class.java)
        .associate { it.marketingCarrierCode to it.logoURL }
