/*
 * Holds bag and passenger counts and a vehicle image path, filled by Gson from JSON and flattened
 * into a Parcel. Each nullable count is written as a presence flag followed by the value, and the
 * creator reads flag and value back in that same order.
 */
package com.pelratra.android.trips.models.details.events

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SymeTorVehicleInfoDetail(
        @SerializedName("bagsCount")
        var bagsCount: Int? = 0,
        @SerializedName("passengerCount")
        var passengerCount: Int? = 0,
        @SerializedName("vehicleImageUrlPath")
        var vehicleImageUrl: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A lone 0 flag stands for null; otherwise a 1 flag precedes the value, so bagsCount 3 is
        // written as 1 then 3, and null as just 0.
        if (bagsCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bagsCount!!)
        }
        if (passengerCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(passengerCount!!)
        }
        dest.writeString(vehicleImageUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SymeTorVehicleInfoDetail> = object : Parcelable.Creator<SymeTorVehicleInfoDetail> {
            override fun createFromParcel(parcel: Parcel): SymeTorVehicleInfoDetail {
                // Each count reads its flag first and only reads the value when the flag is not 0,
                // so the two readInt calls per field must keep this order to stay aligned with
                // writeToParcel.
                return SymeTorVehicleInfoDetail(
                        (if (parcel.readInt() == 0) null else parcel.readInt()),
                        (if (parcel.readInt() == 0) null else parcel.readInt()),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SymeTorVehicleInfoDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
