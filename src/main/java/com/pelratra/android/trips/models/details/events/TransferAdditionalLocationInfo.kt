/*
 * Holds extra details for a transfer location: optional airport code, terminal, hotel and office
 * ids and names, and flight info, plus a required location type. Gson fills it from JSON, and
 * writeToParcel and CREATOR flatten all eight fields as strings in one fixed order.
 */
package com.pelratra.android.trips.models.details.events

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TransferAdditionalLocationInfo(
        @SerializedName("airportCode")
        val airportCode: String? = null,
        @SerializedName("terminal")
        val terminal: String? = null,
        @SerializedName("hotelId")
        val hotelId: String? = null,
        @SerializedName("hotelName")
        val hotelName: String? = null,
        @SerializedName("flightInfo")
        val flightInfo: String? = null,
        @SerializedName("officeName")
        val officeName: String? = null,
        @SerializedName("officeId")
        val officeId: String? = null,
        @SerializedName("locationType")
        val locationType: TransferLocationType) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order defines the Parcel layout that createFromParcel reads back below; adding or
        // moving a field means changing both places together.
        dest.writeString(airportCode)
        dest.writeString(terminal)
        dest.writeString(hotelId)
        dest.writeString(hotelName)
        dest.writeString(flightInfo)
        dest.writeString(officeName)
        dest.writeString(officeId)
        // locationType is non-null, so its constant name is always written; the creator restores
        // it with valueOf.
        dest.writeString(locationType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferAdditionalLocationInfo> = object : Parcelable.Creator<TransferAdditionalLocationInfo> {
            override fun createFromParcel(parcel: Parcel): TransferAdditionalLocationInfo {
                // The seven optional strings come back in write order. The eighth must be a
                // TransferLocationType constant name: readString()!! throws on null and valueOf
                // throws IllegalArgumentException on any other name.
                return TransferAdditionalLocationInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    TransferLocationType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<TransferAdditionalLocationInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
