package com.pelratra.android.search.hotels.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One rate of a provider's room: its prices (plain and localized), what the room includes, and
 * its short and long descriptions.
 */
@Parcelize
data class HotelRoomRate(
    val price: String?,
    val basePrice: String?,
    val roomTypeData: HotelRoomTypeData?,
    val description: String?,
    val localizedBasePrice: String?,
    val localizedPrice: String?,
    val localizedTotalPrice: String?,
    val localizedLongRoomDescription: String?,
) : Parcelable
