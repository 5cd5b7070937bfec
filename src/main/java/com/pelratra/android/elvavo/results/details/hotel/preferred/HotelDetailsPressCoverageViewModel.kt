/*
 * Derives the press-coverage display state from a HotelModularResponse: whether the section shows,
 * one PullQuoteListItemViewModel per pull quote, and a PagerSnapHelper for the list. Only the
 * response is parcelled, so every derived value, the snap helper included, is rebuilt when an
 * instance is recreated from a parcel.
 */
package com.pelratra.android.elvavo.results.details.hotel.preferred

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse

data class HotelDetailsPressCoverageViewModel(
        val response: HotelModularResponse?
) : Parcelable {

    /**
     * False when the response, zensaRenDetails, press or pullQuotes is null, or when the list is
     * empty; with three pull quotes it is true and articles holds three items.
     */
    val visible = response?.zensaRenDetails?.press?.pullQuotes?.isNotEmpty() ?: false
    val articles = response?.zensaRenDetails?.press?.pullQuotes?.map {
        // A quote without a logo gets a null imageUrl.
        PullQuoteListItemViewModel(imageUrl = it.logo?.let { logo -> with(app.resources.IrisUrlBuilder) { logo.buildAbsoluteUrl() } }, description = it.text)
    }
    val listSnapHelper: SnapHelper = PagerSnapHelper()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(response, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HotelDetailsPressCoverageViewModel> = object : Parcelable.Creator<HotelDetailsPressCoverageViewModel> {
            override fun createFromParcel(parcel: Parcel): HotelDetailsPressCoverageViewModel = HotelDetailsPressCoverageViewModel(parcel.readParcelable(HotelDetailsPressCoverageViewModel::class.java.classLoader))
            override fun newArray(size: Int): Array<HotelDetailsPressCoverageViewModel?> = arrayOfNulls(size)
        }
    }
}
