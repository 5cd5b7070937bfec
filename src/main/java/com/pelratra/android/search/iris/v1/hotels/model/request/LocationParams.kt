/*
 * Each subclass fixes the location type it passes to the base class and carries one key (an id, a
 * code or coordinates) under its own serialized name. Gson writes the inherited locationType
 * beside that key.
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.map.LatLng

/** Where a stay search looks: the kind of place and its id (or its coordinates). */
sealed class LocationParams(@SerializedName("locationType") val locationType: String) {
    /**
     * A stay is sent with the location type "hotel".
     */
    data class Stay(@SerializedName("id") val id: String) : LocationParams("hotel")
    /**
     * Keyed by airport code rather than by id.
     */
    data class Airport(@SerializedName("code") val code: String) : LocationParams("airport")
    data class Address(@SerializedName("id") val id: String) : LocationParams("address")
    data class Country(@SerializedName("id") val id: String) : LocationParams("country")
    data class FreeRegion(@SerializedName("id") val id: String) : LocationParams("freeregion")
    data class SubRegion(@SerializedName("id") val id: String) : LocationParams("subregion")
    data class Region(@SerializedName("id") val id: String) : LocationParams("region")
    data class Landmark(@SerializedName("id") val id: String) : LocationParams("landmark")
    data class Neighborhood(@SerializedName("id") val id: String) : LocationParams("neighborhood")
    data class City(@SerializedName("id") val id: String) : LocationParams("city")
    /**
     * The only case keyed by position: a LatLng under "coordinates", with the type "point".
     */
    data class Coordinates(@SerializedName("coordinates") val coordinates: LatLng) : LocationParams("point")
    data class Place(@SerializedName("id") val id: String) : LocationParams("place")
    data class MapPlace(@SerializedName("id") val id: String) : LocationParams("mapplace")
}
