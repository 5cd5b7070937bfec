/*
 * Holds the explore response built from JSON by Gson using the serialized names, and writes it to
 * an Android Parcel and reads it back. The writer and ExploreResponseCreator must handle fields in
 * one fixed order: results, origin, priceFilterCap, activityBlacklist, travelAdvisory,
 * mapLocation. Nested types are written by their own writeToParcel and rebuilt by their own
 * CREATOR at the same point in that order. Android finds the creator through the static CREATOR
 * field.
 */
package com.pelratra.android.explore.net

import android.os.Parcel
import android.os.Parcelable
import app.model.stay.PropertyTheme
import com.google.gson.annotations.SerializedName
import com.pelratra.android.explore.model.ExplorePlace
import com.pelratra.android.explore.model.ExploreResult

/**
 * Every field except origin may be null; origin defaults to an ExplorePlace built with no
 * arguments.
 */
data class ExploreResponse(
    @SerializedName("destinations") val results: List<ExploreResult>? = null,
    @SerializedName("origin") val origin: ExplorePlace = ExplorePlace(),
    @SerializedName("priceFilterCap") val priceFilterCap: Float? = null,
    @SerializedName("activityBlacklist") val activityBlacklist: List<PropertyTheme>? = null,
    @SerializedName("travelAdvisory") val travelAdvisory: ExploreTravelAdvisory? = null,
    @SerializedName("mapLocation") val mapLocation: ExploreMapLocation? = null
) : Parcelable {

    override fun describeContents() = 0

    // Each nullable field is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An empty list writes flag 1 and then count 0, so it comes back as an empty list, not
        // null.
        if (results == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(results.size)
            for (result in results) {
                result.writeToParcel(dest, flags)
            }
        }
        // Origin is never null, so it has no presence flag, and the reader calls
        // ExplorePlace.CREATOR at this same point.
        origin.writeToParcel(dest, flags)
        if (priceFilterCap == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(priceFilterCap)
        }
        if (activityBlacklist == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(activityBlacklist.size)
            for (a in activityBlacklist) {
                // Themes are written by enum name, so the reader's valueOf needs a constant with
                // exactly that name.
                dest.writeString(a.name)
            }
        }
        if (travelAdvisory == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            travelAdvisory.writeToParcel(dest, flags)
        }
        if (mapLocation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mapLocation.writeToParcel(dest, flags)
        }
    }

    /**
     * Reads back in the order the writer used, so one missing or extra read would shift every
     * later field.
     */
    class ExploreResponseCreator : Parcelable.Creator<ExploreResponse> {
        override fun createFromParcel(`in`: Parcel): ExploreResponse {
            val results: MutableList<ExploreResult>? =
                if (`in`.readInt() == 0) {
                    null
                } else {
                    val n = `in`.readInt()
                    // The count read just before sets the initial capacity, and the loop then
                    // reads exactly that many results.
                    val results = ArrayList<ExploreResult>(n)
                    repeat(n) {
                        results.add(ExploreResult.CREATOR.createFromParcel(`in`))
                    }
                    results
                }
            val origin = ExplorePlace.CREATOR.createFromParcel(`in`)
            // For example, int 1 then float 250.0 gives 250.0f, while int 0 gives null and reads
            // no float.
            val priceFilterCap = if (`in`.readInt() == 0) null else `in`.readFloat()
            val activityBlacklist = if (`in`.readInt() == 0) {
                null
            } else {
                val n = `in`.readInt()
                val activityBlacklist = ArrayList<PropertyTheme>(n)
                repeat(n) {
                    activityBlacklist.add(PropertyTheme.valueOf(`in`.readString()!!))
                }
                activityBlacklist
            }
            val travelAdvisory = if (`in`.readInt() == 0) null else ExploreTravelAdvisory.CREATOR.createFromParcel(`in`)
            val mapLocation = if (`in`.readInt() == 0) null else ExploreMapLocation.CREATOR.createFromParcel(`in`)
            // Arguments follow the constructor's parameter order.
            return ExploreResponse(results, origin, priceFilterCap, activityBlacklist, travelAdvisory, mapLocation)
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<ExploreResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ExploreResponse> = ExploreResponseCreator()
    }

}
