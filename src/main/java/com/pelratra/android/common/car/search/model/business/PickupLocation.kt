/*
 * Where a pickup point lies relative to an airport; Gson maps each constant to and from its own
 * name.
 */
package com.pelratra.android.common.car.search.model.business

import com.google.gson.annotations.SerializedName

enum class PickupLocation {
    @SerializedName("NEAR_AIRPORT")
    NEAR_AIRPORT,
    @SerializedName("AT_AIRPORT")
    AT_AIRPORT
}
