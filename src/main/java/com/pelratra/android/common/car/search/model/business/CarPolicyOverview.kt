/*
 * Parcels the list of rating groups by writing a count and then each group's four fields, and
 * rebuilds the list by reading that many groups back in the same order. Group is not Parcelable
 * itself, so the outer writeToParcel and CREATOR handle its fields.
 */
package com.pelratra.android.common.car.search.model.business

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A provider's policy rating, by group (fuel, mileage, insurance, ...): each group's score, its
 * display form and words, and the indexes of the car policies it rates.
 */
data class CarPolicyOverview(
    @SerializedName("groups") val groups: List<Group>? = null
) : Parcelable {

    data class Group(
        @SerializedName("score") val score: Double? = null,
        @SerializedName("displayScore") val displayScore: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("policies") val policies: List<Int>? = null
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A value of -1 marks a null list so that it comes back as null, while 0 stands for an
        // empty list. For example, two groups write 2 and then eight values.
        dest.writeInt(groups?.size ?: -1)
        groups?.forEach {
            dest.writeValue(it.score)
            dest.writeString(it.displayScore)
            dest.writeString(it.description)
            // The policy indexes go as an IntArray through writeValue, so a null list stays null,
            // and the reader turns the array back into a List<Int>.
            dest.writeValue(it.policies?.toIntArray())
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarPolicyOverview> {
            override fun createFromParcel(parcel: Parcel): CarPolicyOverview {
                val size = parcel.readInt()
                val groups = if (size < 0) null else List(size) {
                    Group(
                        parcel.readValue(Double::class.java.classLoader) as Double?,
                        parcel.readString(),
                        parcel.readString(),
                        (parcel.readValue(IntArray::class.java.classLoader) as IntArray?)?.toList()
                    )
                }
                return CarPolicyOverview(groups)
            }

            override fun newArray(size: Int) = arrayOfNulls<CarPolicyOverview>(size)
        }
    }
}
