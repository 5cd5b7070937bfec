/*
 * Gson-mapped reply listing similar hotels, which also travels between Android components as a
 * Parcelable. Reading back from a parcel must use the same field order as writeToParcel.
 */
package com.pelratra.android.search.hotels.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SimplifiedModularResponse(
        @SerializedName("status") private val status: Int,
        @SerializedName("message") val errorMessage: String?,
        @SerializedName("similar") val similarHotels: List<SimplifiedModularSimilarHotel>?) : Parcelable {

    /**
     * Only the status code 1 counts as success. Any other value, including 0, means failure.
     */
    val isSuccessful: Boolean
        get() = status == STATUS_SUCCESS

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(status)
        dest.writeString(errorMessage)
        // A leading 0 or 1 flag records whether the list was null. A parcelled null and an empty
        // list therefore come back as they went in.
        if (similarHotels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(similarHotels.size)
            for (child in similarHotels) {
                child.writeToParcel(dest, flags)
            }
        }
    }

    companion object {

        private const val STATUS_SUCCESS = 1

        @JvmField
        val CREATOR: Parcelable.Creator<SimplifiedModularResponse> = object : Parcelable.Creator<SimplifiedModularResponse> {
            override fun createFromParcel(`in`: Parcel): SimplifiedModularResponse {
                val status = `in`.readInt()
                val errorMessage = `in`.readString()
                var similarHotels: MutableList<SimplifiedModularSimilarHotel>? = null
                // The flag, count and children are read in the same order writeToParcel wrote
                // them. The children are decoded by the hotel's own CREATOR.
                if (`in`.readInt() != 0) {
                    val similarHotelsCount = `in`.readInt()
                    similarHotels = java.util.ArrayList(similarHotelsCount)
                    for (i in 0..similarHotelsCount - 1) {
                        similarHotels.add(SimplifiedModularSimilarHotel.CREATOR.createFromParcel(`in`))
                    }
                }
                return SimplifiedModularResponse(status, errorMessage, similarHotels)
            }

            override fun newArray(size: Int): Array<SimplifiedModularResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
