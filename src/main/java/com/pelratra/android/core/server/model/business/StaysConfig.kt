package com.pelratra.android.core.server.model.business

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The stay settings of the selected server: the booking badges it shows, its price modes and
 * property types, and how many guests a room takes.
 */
@Parcelize
data class StaysConfig(
    val badges: Set<BookingMode> = emptySet(),
    val priceModes: List<StaysConfigPriceMode> = emptyList(),
    val propertyTypeGroups: List<StaysConfigPropertyTypeGroup> = emptyList(),
    val propertyTypes: List<StaysConfigPropertyType> = emptyList(),
    val maxGuestsPerRoom: Int? = null,
) : Parcelable
