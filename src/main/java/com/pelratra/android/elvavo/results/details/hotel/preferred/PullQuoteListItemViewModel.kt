/*
 * Holds one pull quote's logo URL and text as an adapter item, names the carousel item layout it
 * binds to, and parcels both strings.
 */
package com.pelratra.android.elvavo.results.details.hotel.preferred

import android.os.Parcel
import android.os.Parcelable
import com.cf.flightsearch.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

data class PullQuoteListItemViewModel(
        val imageUrl: String?,
        val description: String?
) : AdapterItem, Parcelable {

    /**
     * Not parcelled; it is a fixed resource id, so every instance, including one rebuilt from a
     * parcel, gets the same placeholder drawable.
     */
    val imagePlaceholderResId = R.drawable.no_hotel_placeholder

    // 86 is the generated data binding variable id for the item layout
    override val bindingGenerator: AdapterItem.BindingGenerator get() = AdapterItem.BindingGenerator(R.layout.elvavo_hotels_details_press_coverage_carousel_item, 86)

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads imageUrl and then description, so these two writes must keep this
     * order or the fields swap.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(description)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PullQuoteListItemViewModel> = object : Parcelable.Creator<PullQuoteListItemViewModel> {
            override fun createFromParcel(parcel: Parcel): PullQuoteListItemViewModel = PullQuoteListItemViewModel(parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<PullQuoteListItemViewModel?> = arrayOfNulls(size)
        }
    }
}
