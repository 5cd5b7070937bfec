package com.pelratra.android.search.hotels.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Rooms, adults and children of a stay search. childAges may hold fewer ages than there are
 * children (ages not yet given); readers take at most [children] of them.
 */
@Parcelize
data class HotelsPTCData(
    val rooms: Int,
    val adults: Int,
    val children: Int,
    override val childAges: List<String>,
) : HotelSearchRequestPTC, Parcelable {

    override val roomCount: Int
        get() = rooms

    override val adultCount: Int
        get() = adults

    override val childCount: Int
        get() = children

    companion object {
        /**
         * No child ages known yet.
         */
        @JvmField
        val DEFAULT_CHILD_AGES: List<String> = emptyList()

        /**
         * A business trip's stay: one room for one adult.
         */
        @JvmStatic
        fun getDefaultPTCForBusiness(): HotelsPTCData = HotelsPTCData(1, 1, 0, DEFAULT_CHILD_AGES)
    }
}
