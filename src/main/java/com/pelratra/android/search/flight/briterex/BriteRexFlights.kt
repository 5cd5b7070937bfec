/*
 * Carries a prediction, a day horizon and a PriceChange, filled by Gson from the JSON keys in
 * @SerializedName and usable as a search result item. For parceling, it writes the enum's name,
 * then the horizon int, then the PriceChange fields. CREATOR reads them back in exactly that
 * order.
 */
package com.pelratra.android.search.flight.briterex

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import prediction.PredictionType
import search.results2.SearchResultItem

data class BriteRexFlights(
    @SerializedName("prediction")
    val prediction: PredictionType,
    @SerializedName("daysHorizon")
    val daysHorizon: Int = 0,
    @SerializedName("priceChange")
    val priceChange: PriceChange
) : Parcelable, SearchResultItem {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written by constant name, so valueOf on read throws IllegalArgumentException if no
        // PredictionType constant has that name.
        dest.writeString(prediction.name)
        dest.writeInt(daysHorizon)
        // Nested inline with no null flag or type tag, so createFromParcel must call
        // PriceChange.createFromParcel at exactly this position.
        priceChange.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<BriteRexFlights> {
        override fun createFromParcel(parcel: Parcel): BriteRexFlights {
            return BriteRexFlights(
                prediction = PredictionType.valueOf(parcel.readString()!!),
                daysHorizon = parcel.readInt(),
                priceChange = PriceChange.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BriteRexFlights?> = arrayOfNulls(size)
    }
}
