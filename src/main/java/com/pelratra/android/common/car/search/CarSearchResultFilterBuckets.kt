/*
 * Declares the car search filter values as a Parcelable contract so that implementations can be
 * passed between Android components.
 */
package com.pelratra.android.common.car.search

import android.os.Parcelable

interface CarSearchResultFilterBuckets : Parcelable {
    /**
     * Every member is nullable, so any filter may be left unset.
     */
    val price: Int?
    val features: List<Int?>?
    val carClass: List<Int?>?
    val passengers: Int?
    val bags: Int?
    val pickUpAirport: List<Int?>?
    val pickUpNonAirport: List<Int?>?
    val dropOffAirport: List<Int?>?
    val dropOffNonAirport: List<Int?>?
    val youngDriverFee: Boolean?
    val seniorDriverFee: Boolean?
    val oneWayFee: Boolean?
    val ecoFriendly: List<Int?>?
    val carSharing: Boolean?
    val agency: List<Int?>?
    val sites: List<Int?>?
    val afterHoursFee: Boolean?
    val policies: List<Int?>?
}
