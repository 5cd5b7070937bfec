/*
 * Holds the travel advisory's affected areas and its case-count ranges as parsed by Gson, and
 * makes both Parcelable by hand. Each writeToParcel writes the fields in constructor order and the
 * matching CREATOR reads them back in that order, so adding or reordering a field means changing
 * both.
 */
package com.pelratra.android.explore.net

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/** A country or region of the travel advisory, with its active cases and where the map marks it. */
data class AffectedArea(
    @SerializedName("displayName")
    val displayName: String? = null,
    @SerializedName("activeCases")
    val activeCases: Int = 0,
    @SerializedName("activeCasesIndex")
    val activeCasesIndex: Int = 0,
    @SerializedName("latitude")
    val latitude: Double = 0.0,
    @SerializedName("longitude")
    val longitude: Double = 0.0,
    @SerializedName("travelWarning")
    val travelWarning: TravelWarning? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(displayName)
        dest.writeInt(activeCases)
        dest.writeInt(activeCasesIndex)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        // The nullable travelWarning is preceded by a flag int: 0 for null, 1 when the warning's
        // own fields follow. createFromParcel reads the flag first and only then asks the
        // TravelWarning creator to read.
        if (travelWarning == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            travelWarning.writeToParcel(dest, flags)
        }
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AffectedArea> {
            override fun createFromParcel(parcel: Parcel) = AffectedArea(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcelableCreator<TravelWarning>().createFromParcel(parcel),
            )

            override fun newArray(size: Int) = arrayOfNulls<AffectedArea>(size)
        }
    }
}

/** One range of active case counts of the map legend (index in the list = marker colour step). */
data class CasesRange(
    @SerializedName("min")
    val min: Int = 0,
    @SerializedName("max")
    val max: Int = 0,
) : Parcelable {

    /**
     * Writes min then max, which createFromParcel reads back by position in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(min)
        dest.writeInt(max)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CasesRange> {
            override fun createFromParcel(parcel: Parcel) = CasesRange(parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<CasesRange>(size)
        }
    }
}
