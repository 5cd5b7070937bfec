/*
 * Adds helpers to CarRentalAgencyLocation that resolve its location type and decide whether
 * terminal or address details exist. JvmName fixes the Java facade class name.
 */
@file:JvmName("CarRentalAgencyLocationKt")

package com.pelratra.android.elvavo.model.car

import com.pelratra.android.common.car.search.model.business.CarAgencyLocation
import com.pelratra.android.core.util.StringUtils

/**
 * Prefers the stored locationType and maps locationTypeKey through fromApiKey only when that is
 * null. The result is null when both are absent.
 */
fun CarRentalAgencyLocation.getLocationType(): CarAgencyLocation.LocationType? {
    return this.locationType
        ?: this.locationTypeKey?.let { CarAgencyLocation.LocationType.fromApiKey(it) }
}

fun CarRentalAgencyLocation.isTerminalNameAvailable(): Boolean {
    return !this.terminalName.isNullOrEmpty()
}
/**
 * Each of the first two clauses also needs a non-empty airport code, so the result is true
 * whenever airportCode, city or address is non-empty. For example, an empty airport code with a
 * city set gives true.
 */
fun CarRentalAgencyLocation.isAddressAvailable(): Boolean {
    val airportCodeIsEmpty = StringUtils.isEmpty(this.airportCode)
    val checkDetailsLocation = getLocationType().let { it != null && it != CarAgencyLocation.LocationType.CHECK_FOR_DETAILS }

    return (isTerminalNameAvailable() && checkDetailsLocation && !airportCodeIsEmpty) ||
            (checkDetailsLocation && !airportCodeIsEmpty) ||
            !airportCodeIsEmpty || !city.isNullOrEmpty() || !address.isNullOrEmpty()

}
