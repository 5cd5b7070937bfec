package com.pelratra.android.elvavo.model.hotel.modular

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Rental facts of a stay (beds, bedrooms, baths, guests, size) and its rentable units.
 */
@Parcelize
data class HotelModularRentalInformation(
    val bedsLabel: String? = null,
    val bedroomsLabel: String? = null,
    val bathsLabel: String? = null,
    val maxGuestsLabel: String? = null,
    val areaSize: Int? = null,
    val areaSizeUnits: String? = null,
    val units: List<HotelResultRentalInformationUnits>? = null,
) : Parcelable

/**
 * One rentable unit of a stay; bedroomsLabel counts its sleeping spaces.
 */
@Parcelize
data class HotelResultRentalInformationUnits(
    val bedsLabel: String? = null,
    val bedroomsLabel: Int? = null,
    val bathsLabel: String? = null,
    val maxGuestsLabel: String? = null,
    val areaSize: Int? = null,
    val areaSizeUnits: String? = null,
    val sleepingSpaces: List<RentalSleepingSpace>? = null,
) : Parcelable

/**
 * A named sleeping space of a rental unit and its beds.
 */
@Parcelize
data class RentalSleepingSpace(
    val localizedName: String? = null,
    val bedTypes: List<StayBedType>? = null,
) : Parcelable
