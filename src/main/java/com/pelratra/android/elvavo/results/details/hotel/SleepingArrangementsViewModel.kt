/*
 * Builds the sleeping arrangement rows for a hotel details response once, at construction. The
 * first rental unit's sleeping spaces become SleepingSpaceViewModel items, each holding one
 * BedArrangementItemViewModel per coded bed type, with one icon per bed. Visibility comes from the
 * same list, so the section is hidden when no space remains.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularRentalInformation
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse
import com.pelratra.android.elvavo.model.hotel.modular.HotelResultRentalInformationUnits
import com.pelratra.android.elvavo.model.hotel.modular.StayBedKind
import com.pelratra.android.elvavo.model.hotel.modular.StayBedType

class SleepingArrangementsViewModel (response: HotelModularResponse?) {
    val items = getRentalSleepingSpaces(response?.rentalInformation)
    val visibility = if (items.isNullOrEmpty()) View.GONE else View.VISIBLE

    fun getRecyclerViewLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
    }

    private fun getBedIcons(bedType: StayBedType): List<HotelDetailsBedIconViewModel> {
        val bedIcons = mutableListOf<HotelDetailsBedIconViewModel>()

        // A bed type with a code and count 2 yields two icon models. Count 0 yields none. A code
        // that fromApiKey does not know still adds models, but with a null icon.
        for (index in 0 until bedType.count) {
            bedType.code?.let {
                bedIcons.add(HotelDetailsBedIconViewModel(StayBedKind.fromApiKey(it)?.icon))
            }
        }

        return bedIcons
    }

    private fun getBedTypes(bedTypes: List<StayBedType>): List<BedArrangementItemViewModel> {
        val beds = mutableListOf<BedArrangementItemViewModel>()

        // Bed types without a code are skipped entirely.
        for (bedType in bedTypes) {
            bedType.code?.let {
                BedArrangementItemViewModel(getBedIcons(bedType), bedType.localizedDescription)
            }?.run { beds.add(this) }
        }

        return beds
    }

    private fun getRentalSleepingSpaces(rentalInformation: HotelModularRentalInformation?): List<SleepingSpaceViewModel>? {
        // Only the sleeping spaces of the first rental unit are shown
        val units: HotelResultRentalInformationUnits? = rentalInformation?.units?.firstOrNull()

        // Spaces whose beds list is null are dropped. A missing rental info, unit or space list
        // makes the result null, which sets visibility to GONE.
        return units?.sleepingSpaces?.map { (title, beds) ->
            beds?.let {
                SleepingSpaceViewModel(title = title, bedArrangementItems = getBedTypes(beds))
            }
        }?.filterNotNull()
    }

}
