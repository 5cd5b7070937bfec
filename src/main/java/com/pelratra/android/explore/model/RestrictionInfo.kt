/*
 * Pairs an optional date, read through ServerDateTypeAdapter, with a restriction kind from
 * CancellationPolicy, and passes both between components as a Parcelable.
 */
package com.pelratra.android.explore.model

import android.os.Parcel
import android.os.Parcelable
import app.model.stay.CancellationPolicy
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.ServerDateTypeAdapter
import java.time.LocalDate

class RestrictionInfo(

    @SerializedName("date")
    @JsonAdapter(ServerDateTypeAdapter::class)
    val date: LocalDate? = null,

    @SerializedName("travelRestrictionType")
    val restrictionType: CancellationPolicy = CancellationPolicy.FLEXIBLE

) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The enum is written as its constant name and read back with valueOf, so renaming a
     * CancellationPolicy constant breaks reading parcels written under the old name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // A null date is written as a null serializable and comes back as null through the
        // creator's nullable cast.
        writeSerializable(date)
        writeString(restrictionType.name)
    }

    class RestrictionInfoCreator : Parcelable.Creator<RestrictionInfo> {
        override fun createFromParcel(parcel: Parcel) = RestrictionInfo(
            date = parcel.readSerializable() as LocalDate?,
            restrictionType = CancellationPolicy.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<RestrictionInfo?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestrictionInfo> = RestrictionInfoCreator()
    }
}
