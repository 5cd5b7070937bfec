package com.pelratra.android.search.hotels.model

import android.os.Parcelable
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

/**
 * What a room rate includes (breakfast, free cancellation, internet, parking, paying at the
 * stay), its description and size, and its beds. The details screens read the same values under
 * their own names (isFreeCancellation, isFreeInternet, isPostPay, roomName, bedTypes,
 * isMultipleBedTypes, localizedRoomSize).
 */
@Parcelize
data class HotelRoomTypeData(
    val isFreeBreakfast: Boolean,
    val isRefundable: Boolean,
    val isFreeInternetConnection: Boolean,
    val isFreeParking: Boolean,
    val localizedRoomDescription: String,
    val isPostPayRate: Boolean,
    val multiBedRoom: List<BedTypeAndCount>?,
    val isMultiBedRoom: Boolean,
    val localizedSizing: String?,
    val isoCancellationDate: LocalDate? = null,
) : Parcelable {

    val isFreeCancellation: Boolean get() = isRefundable

    val isFreeInternet: Boolean get() = isFreeInternetConnection

    val isPostPay: Boolean get() = isPostPayRate

    val roomName: String get() = localizedRoomDescription

    val bedTypes: List<BedTypeAndCount>? get() = multiBedRoom

    val isMultipleBedTypes: Boolean get() = isMultiBedRoom

    val localizedRoomSize: String? get() = localizedSizing

    enum class BedType { KING, QUEEN, DOUBLE, TWIN, SOFA, BUNK, OTHER }

    /**
     * One kind of bed in the room, how many of it, and its text.
     */
    @Parcelize
    data class BedTypeAndCount(
        val bedType: BedType,
        val count: Int,
        val localizedText: String?,
    ) : Parcelable {
        val localizedDescription: String? get() = localizedText
    }
}
