package com.pelratra.android.search.hotels.model.deals

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One room group of a stay's deals: how many of its rates to show at first, the positions of its
 * rates in the details response's provider list, and the room's size text, which names the group.
 */
@Parcelize
data class StayDetailRoomGroup(
    val numToDisplay: Int,
    val roomRatePositions: List<Int>?,
    val localizedRoomSize: String?,
) : Parcelable {

    val results: List<Int>? get() = roomRatePositions

    val roomDisplayName: String? get() = localizedRoomSize
}
