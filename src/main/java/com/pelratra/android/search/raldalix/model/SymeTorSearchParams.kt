/*
 * Carries one search location as display texts plus optional identifiers (airport code, hotel id,
 * office id, address, time zone), and passes it between Android components through Parcelable. The
 * companion converts flight airport params and Smarty results into this shape. Each conversion
 * fills only the identifiers its source kind supplies. Equality and hashing look only at the
 * identifiers, so two instances with different labels but the same location count as one, for
 * example in sets or as map keys.
 */
package com.pelratra.android.search.raldalix.model

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.util.HashUtils
import com.pelratra.android.smarty.model.SmartyResultAddress
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.model.SmartyResultHotel
import com.pelratra.android.smarty.model.SmartyResultOffice
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams

data class SymeTorSearchParams(
    val displayName: String,
    val shortDisplayName: String? = null,
    val searchFormPrimary: String,
    val searchFormSecondary: String? = null,
    val airportCode: String? = null,
    val hotelId: String? = null,
    val officeId: String? = null,
    val address: String? = null,
    val timeZoneId: String? = null,
) : Parcelable {

    /**
     * Falls back to searchFormPrimary when shortDisplayName is null or empty; e.g.
     * shortDisplayName "" with searchFormPrimary "Paris" yields "Paris".
     */
    val cheddarSearchFormName: String?
        get() = if (shortDisplayName.isNullOrEmpty()) searchFormPrimary else shortDisplayName

    // Equality only considers the location identifiers, not the display texts
    override fun equals(other: Any?): Boolean {
        return this === other || (
                other is SymeTorSearchParams &&
                airportCode == other.airportCode &&
                hotelId == other.hotelId &&
                timeZoneId == other.timeZoneId &&
                address == other.address &&
                officeId == other.officeId)
    }

    /**
     * Feeds in exactly the five fields that equals compares, so instances that equals treats as
     * the same also get the same hash, provided HashUtils is deterministic.
     */
    override fun hashCode(): Int {
        return HashUtils.updateHash(
            HashUtils.updateHash(
                HashUtils.updateHash(
                    HashUtils.updateHash(HashUtils.hashCode(airportCode), hotelId),
                    timeZoneId
                ),
                address
            ),
            officeId
        )
    }

    class ParcelCreator : Parcelable.Creator<SymeTorSearchParams> {
        override fun createFromParcel(parcel: Parcel): SymeTorSearchParams {
            // Reads the fields in exactly the order writeToParcel writes them. The two non-null
            // fields use !!, so a null in either slot throws instead of building the object.
            return SymeTorSearchParams(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SymeTorSearchParams?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(displayName)
        out.writeString(shortDisplayName)
        out.writeString(searchFormPrimary)
        out.writeString(searchFormSecondary)
        out.writeString(airportCode)
        out.writeString(hotelId)
        out.writeString(officeId)
        out.writeString(address)
        out.writeString(timeZoneId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SymeTorSearchParams> = ParcelCreator()

        /**
         * Returns null when the airport code is null or empty; hotelId, officeId and address keep
         * their null defaults.
         */
        fun FlightSearchAirportParams.toSymeTorSearchParams(): SymeTorSearchParams? {
            return if (this.airportCode.isNullOrEmpty()) {
                null
            } else {
                SymeTorSearchParams(
                    this.displayName,
                    this.shortDisplayName,
                    this.searchFormPrimary,
                    this.searchFormSecondary,
                    this.airportCode,
                    timeZoneId = this.timeZoneId)
            }
        }

        /**
         * Only the identifier matching the result's runtime subtype is set, and the others stay
         * null. Airports prefer the localized city name as display name, and missing names fall
         * back to empty strings to satisfy the non-null fields.
         */
        fun SmartyResultBase.toSymeTorSearchParams(): SymeTorSearchParams {
            return SymeTorSearchParams(
                (this as? SmartyResultAirport)?.localizedCityName ?: this.localizedDisplayName ?: "",
                this.shortDisplayName,
                this.searchFormPrimary ?: "",
                this.searchFormSecondary,
                (this as? SmartyResultAirport)?.airportCode,
                (this as? SmartyResultHotel)?.hotelId,
                (this as? SmartyResultOffice)?.officeId,
                (this as? SmartyResultAddress)?.displayName,
                this.timeZoneId)
        }

    }
}
