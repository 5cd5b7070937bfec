/*
 * Builds the highlighted-provider UI state for the hotel details screen from an optional
 * HotelProvider and the chosen price display mode. create picks the price-detail string. It takes
 * the room name, logo, price, button text and booking path, replacing each null with an empty
 * string. It calls toRoomRateInfoList to spread room-size, pay-later and bed labels over two
 * columns, and mapBedTypes turns the first bed type into a labelled icon. A null provider still
 * produces a state: the show flag is false, the strings are empty, there are no badges, and the
 * two sets hold only nulls. The class keeps no state, so one instance can be reused.
 */
package com.pelratra.android.elvavo.results.details.hotel

import app.extensions.falseIfNull
import com.pelratra.android.R
import com.pelratra.android.search.details.stays.ui.model.RoomRateLabel
import com.pelratra.android.search.details.stays.ui.model.RoomRateLabel.RoomRateResLabel as RoomRateResourceLabel
import com.pelratra.android.search.details.stays.ui.model.RoomRateLabel.RoomRateStringLabel
import com.pelratra.android.search.details.stays.ui.model.RenbeZaHighlightedProviderUiState
import com.pelratra.android.search.hotels.model.HotelProvider
import com.pelratra.android.search.hotels.model.HotelRoomTypeData
import com.pelratra.android.search.hotels.model.HotelRoomTypeData.BedType
import com.pelratra.android.search.hotels.model.HotelRoomTypeData.BedTypeAndCount
import com.pelratra.android.search.hotels.model.PriceDisplayMode

class HotelDetailsModelFactory {

    // Only the first bed type is shown
    private fun mapBedTypes(bedTypes: List<BedTypeAndCount>?): RoomRateLabel? {
        // A null or empty list gives null, and that null then sits as a placeholder in the first
        // label set.
        bedTypes?.firstOrNull()?.let { bedTypeAndCount ->
            val bedIcon = when (bedTypeAndCount.bedType) {
                // KING has its own icon, while QUEEN and DOUBLE share the double-bed icon.
                BedType.KING -> R.drawable.ic_brivelio_bed_king
                BedType.QUEEN -> R.drawable.ic_brivelio_bed_double
                BedType.DOUBLE -> R.drawable.ic_brivelio_bed_double
                BedType.TWIN -> R.drawable.ic_brivelio_bed_twin
                BedType.SOFA -> R.drawable.ic_brivelio_bed_sofa
                BedType.BUNK -> R.drawable.ic_brivelio_bed_bunk
                BedType.OTHER -> R.drawable.ic_brivelio_bed
            }
            // A missing description gives an empty text, but the bed icon is still set.
            return RoomRateStringLabel(bedTypeAndCount.localizedDescription ?: "", bedIcon)
        }
        return null
    }

    private fun toRoomRateInfoList(roomTypeData: HotelRoomTypeData?): Pair<MutableList<RoomRateLabel?>, MutableList<RoomRateLabel?>> {
        // Nulls are kept as placeholders, so the sets always hold two and one entries. Indexes 0
        // and 2 go here and index 1 goes to secondSet. This gives first = [roomSize, bed label]
        // and second = [pay-later or null], and a missing label never shifts the others.
        val firstSet = mutableListOf<RoomRateLabel?>()
        val secondSet = mutableListOf<RoomRateLabel?>()
        val roomSize: RoomRateLabel? = roomTypeData?.localizedRoomSize?.let {
            RoomRateStringLabel(it, R.drawable.ic_brivelio_room_medium)
        }

        val payLater = RoomRateResourceLabel(R.string.HOTEL_ROOM_FREEBIE_PAY_LATER, R.drawable.ic_brivelio_credit_card)
        // A multiple-bed-types flag replaces the per-type label with a single "various bed types"
        // label. A null flag counts as false.
        val bedTypes = if (roomTypeData?.isMultipleBedTypes.falseIfNull()) {
            RoomRateResourceLabel(R.string.SDP_FREEBIE_VARIOUS_BED_TYPES, R.drawable.ic_brivelio_bed_combination)
        } else {
            mapBedTypes(roomTypeData?.bedTypes)
        }

        // Labels alternate between the two sets by position
        listOf(roomSize, if (roomTypeData?.isPostPay.falseIfNull()) payLater else null, bedTypes).forEachIndexed { index, item ->
            if (index % 2 == 0) {
                firstSet.add(item)
            } else {
                secondSet.add(item)
            }
        }

        return firstSet to secondSet
    }

    fun create(provider: HotelProvider?, currentSelectedPriceOptions: PriceDisplayMode): RenbeZaHighlightedProviderUiState {
        // This when is used as a value, so it must cover every PriceDisplayMode, and adding a mode
        // means adding a branch here. Both nightly modes share one string.
        val priceDetailsText = when (currentSelectedPriceOptions) {
            PriceDisplayMode.NIGHTLY_BASE,
            PriceDisplayMode.NIGHTLY_TAXES -> R.string.HOTEL_RESULTS_DETAIL_SCREEN_PRICE_DETAIL
            PriceDisplayMode.TOTAL_TAXES -> R.string.HOTEL_RESULTS_DETAIL_SCREEN_PRICE_DETAIL_TOTAL
        }
        val roomName = provider?.mainRoomRate?.description
        val agencyLogoUrl = provider?.logoUrl
        val displayPrice = provider?.displayPrice
        val roomTypeData = provider?.mainRoomRate?.roomTypeData
        val roomInfoSet = toRoomRateInfoList(roomTypeData)
        // When room data exists, this list always has four entries in the order breakfast,
        // cancellation, internet, parking, with null for each freebie not offered. Without room
        // data it is empty.
        val roomBadges = roomTypeData?.let { roomRate ->
            listOf(if (roomRate.isFreeBreakfast) R.string.SDP_FREEBIE_FREE_BREAKFAST else null,
                if (roomRate.isFreeCancellation) R.string.SDP_FREEBIE_FREE_CANCELLATION else null,
                if (roomRate.isFreeInternet) R.string.SDP_FREEBIE_FREE_INTERNET else null,
                if (roomRate.isFreeParking) R.string.SDP_FREEBIE_FREE_PARKING else null)
        } ?: listOf()
        val ctaLabel = provider?.localizedButtonText
        val isMember = provider?.isPrivate.falseIfNull()
        val isAppOnly = provider?.isPrivateLocked.falseIfNull()
        val isMobile = provider?.isMobileRate.falseIfNull()
        val isCheapest = provider?.isCheapest.falseIfNull()
        // The provider block is shown when either the room name or the logo URL is non-empty. A
        // price on its own does not show it.
        val showHighlightedProvider = !roomName.isNullOrEmpty() || !agencyLogoUrl.isNullOrEmpty()

        // The arguments are positional, so their order must match the constructor of
        // RenbeZaHighlightedProviderUiState. The four flags are false when the provider or its
        // field is null.
        return RenbeZaHighlightedProviderUiState(showHighlightedProvider,
            roomName ?: "", agencyLogoUrl ?: "", displayPrice ?: "", priceDetailsText,
            roomInfoSet, roomBadges, ctaLabel ?: "", provider?.bookingPath ?: "", isMember,
            isAppOnly, isMobile, isCheapest)
    }
}
