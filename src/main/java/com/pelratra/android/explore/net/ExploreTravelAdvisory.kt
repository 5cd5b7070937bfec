/*
 * Holds travel advisory data, a map of affected areas keyed by string and a list of case ranges,
 * and writes it to an Android Parcel and reads it back. Each collection is written as a count
 * followed by its entries, and each map entry is written as its key string followed by its
 * AffectedArea. Neither field has a null flag, because both are non-null and default to empty.
 */
package com.pelratra.android.explore.net

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ExploreTravelAdvisory(
    @SerializedName("affectedAreas") val affectedAreas: Map<String, AffectedArea> = emptyMap(),
    @SerializedName("activeCasesRanges") val activeCasesRanges: List<CasesRange> = emptyList()
) : Parcelable {

    override fun describeContents() = 0

    /**
     * An empty advisory writes only two zero counts, and the reader then returns two empty
     * collections.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(affectedAreas.size)
        for ((key, value) in affectedAreas) {
            dest.writeString(key)
            value.writeToParcel(dest, flags)
        }
        dest.writeInt(activeCasesRanges.size)
        for (range in activeCasesRanges) {
            range.writeToParcel(dest, flags)
        }
    }
    class ExploreTravelAdvisoryCreator : Parcelable.Creator<ExploreTravelAdvisory> {
        // Keys are stored as read, without a null check.
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(`in`: Parcel): ExploreTravelAdvisory {
            val affectedAreasSize = `in`.readInt()
            val affectedAreas =
                LinkedHashMap<String?, AffectedArea>(affectedAreasSize).apply {
                    repeat(affectedAreasSize) {
                        put(`in`.readString(), AffectedArea.CREATOR.createFromParcel(`in`))
                    }
                }
            val activeCasesRangesSize = `in`.readInt()
            val activeCasesRanges =
                ArrayList<CasesRange>(activeCasesRangesSize).apply {
                    repeat(activeCasesRangesSize) {
                        add(CasesRange.CREATOR.createFromParcel(`in`))
                    }
                }

            // The map uses String? keys because readString returns String?. The cast changes only
            // the static type and checks no entries.
            return ExploreTravelAdvisory(affectedAreas as Map<String, AffectedArea>, activeCasesRanges)
        }

        override fun newArray(size: Int): Array<ExploreTravelAdvisory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ExploreTravelAdvisory> = ExploreTravelAdvisoryCreator()
    }

}
