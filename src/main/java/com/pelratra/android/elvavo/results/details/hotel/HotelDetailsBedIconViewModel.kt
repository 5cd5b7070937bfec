/*
 * Wraps an optional bed icon value as a list item for the sleeping arrangements section and makes
 * it Parcelable, writing a presence flag before the value so that a null icon survives the round
 * trip.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

/**
 * Wrapper class for a bed icon on the sleeping arrangements section.
 *
 */
class HotelDetailsBedIconViewModel(val icon: Int?) : Parcelable, AdapterItem {

    override fun describeContents(): Int {
        return 0
    }

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(AppResources.LayoutIds.hotel_details_sleeping_bed_icon, 56)

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // Writes 0 for a null icon, or 1 followed by the icon; createFromParcel reads the flag
        // first, so both sides must keep this order.
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(icon)
        }
    }

    companion object CREATOR : Parcelable.Creator<HotelDetailsBedIconViewModel> {
        override fun createFromParcel(parcel: Parcel): HotelDetailsBedIconViewModel {
            return HotelDetailsBedIconViewModel(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<HotelDetailsBedIconViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
