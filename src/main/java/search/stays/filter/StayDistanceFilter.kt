/*
 * Holds a stay search distance filter as an immutable serializable record where every property has
 * a default, so decoding accepts missing fields, and the two decimal distances go through a
 * dedicated BigDecimal serializer.
 */
package search.stays.filter

import java.math.BigDecimal
import kotlinx.serialization.Serializable
import search.stays.response.DynamicPrice
import serialization.BigDecimalSerializer

/**
 * The serialization plugin builds the serializer from these constructor properties, so renaming
 * one changes its key; nullable fields keep absence apart from a value, while lists default to
 * empty.
 */
@Serializable
data class StayDistanceFilter(
    val buckets: List<List<Int>> = emptyList(),
    val maxCount: Int? = null,
    val minSelected: Int = 0,
    val maxSelected: Int = 0,
    val values: List<Int> = emptyList(),
    val formattedValues: List<String> = emptyList(),
    val count: List<Int> = emptyList(),
    val averagePrice: DynamicPrice? = null,
    val displayLocationName: String? = null,
    val excludedIndices: List<Int> = emptyList(),
    val valuesDouble: List<Double> = emptyList(),
    val cityIds: List<String> = emptyList(),
    val distanceUnit: String? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val distance: BigDecimal? = null,
    val cityOnly: Boolean? = null,
    val searchCityName: String? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val defaultDistance: BigDecimal? = null,
    val landmarkDisplayName: String? = null,
    val defaultLandmarkDisplayName: String? = null,
    val lng: Double? = null,
    val lat: Double? = null
)
