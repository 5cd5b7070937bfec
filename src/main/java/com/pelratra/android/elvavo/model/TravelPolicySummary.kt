/*
 * A server-supplied list of policy item strings that Gson fills and that can be written to and
 * rebuilt from a Parcel.
 */
package com.pelratra.android.elvavo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TravelPolicySummary(
    @SerializedName(value = "policyItems")
    var policyItems: MutableList<String>? = null
) : Parcelable {


    /**
     * When a null list was written, createStringArrayList returns null, so a null policyItems
     * survives the round trip unchanged.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(policyItems)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TravelPolicySummary> = object : Parcelable.Creator<TravelPolicySummary> {
            override fun createFromParcel(parcel: Parcel): TravelPolicySummary {
                return TravelPolicySummary(parcel)
            }

            override fun newArray(size: Int): Array<TravelPolicySummary?> {
                return arrayOfNulls(size)
            }
        }
    }
}
