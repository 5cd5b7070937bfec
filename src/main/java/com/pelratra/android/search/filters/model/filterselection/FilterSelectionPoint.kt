/*
 * Parcelable, Gson-mapped point with an optional name and coordinates. Each coordinate is written
 * as an int presence flag, 0 for null and 1 otherwise, followed by the double only when it is
 * present. The creator reads the name, then each flag and its optional double, in the same order.
 */
package com.pelratra.android.search.filters.model.filterselection

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FilterSelectionPoint(
        @SerializedName("name") val name: String? = null,
        @SerializedName("lat") val latitude: Double? = null,
        @SerializedName("lng") val longitude: Double? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // Without the flag a null coordinate could not be written, because writeDouble takes a
        // primitive double, and it could not be told apart on reading.
        if (latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(latitude)
        }
        if (longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(longitude)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterSelectionPoint> = FilterSelectionPointCreator()
    }

    class FilterSelectionPointCreator : Parcelable.Creator<FilterSelectionPoint> {
        override fun createFromParcel(source: Parcel): FilterSelectionPoint {
            val name  = source.readString()
            // Any nonzero flag means a double follows; reading out of step with writeToParcel
            // would misalign every later field.
            var temp = source.readInt()
            var latitude : Double? = null
            if (temp != 0) {
                latitude = source.readDouble()
            }
            temp = source.readInt()
            var longitude : Double? = null
            if (temp != 0) {
                longitude = source.readDouble()
            }

            return FilterSelectionPoint(name, latitude, longitude)
        }

        override fun newArray(size: Int) = arrayOfNulls<FilterSelectionPoint>(size)
    }
}
