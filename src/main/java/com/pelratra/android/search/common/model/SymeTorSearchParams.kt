/*
 * Describes a location chosen for search (an airport, hotel, office or address) along with its
 * display names and time zone, and carries it between Android components as a Parcelable. Two
 * companion extensions build it: the flight-airport one requires an airport code, while the Smarty
 * one takes the identifier that matches the result's concrete subtype. Equality and hashing use
 * only the identifiers and the time zone, so the display fields never affect whether two instances
 * are equal. The nine strings are written to and read from a parcel in constructor order.
 */
package com.pelratra.android.search.common.model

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
     * Falls back to searchFormPrimary only for null or "", so a blank value such as " " is still
     * returned as the short name.
     */
    fun getCheddarSearchFormName(): String {
        return if (shortDisplayName.isNullOrEmpty()) {
            searchFormPrimary
        } else {
            shortDisplayName
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SymeTorSearchParams> = SymeTorSearchParamsCreator()

        /**
         * Returns null when the airport code is null or empty. Only the airport fields are copied,
         * so hotelId, officeId and address stay null. The local copy lets the null check
         * smart-cast the code to a non-null value.
         */
        fun FlightSearchAirportParams.toSymeTorSearchParams(): SymeTorSearchParams? {
            val code = airportCode
            if (code.isNullOrEmpty()) return null
            return SymeTorSearchParams(
                displayName = displayName,
                shortDisplayName = shortDisplayName,
                searchFormPrimary = searchFormPrimary,
                searchFormSecondary = searchFormSecondary,
                airportCode = code,
                timeZoneId = timeZoneId
            )
        }

        /**
         * Each safe cast yields a value only for its own subtype and null otherwise. For example,
         * a hotel result gets a hotelId but null airportCode, officeId and address. displayName
         * prefers an airport's city name, then localizedDisplayName, then "". searchFormPrimary
         * falls back to "" because the property is non-null.
         */
        fun SmartyResultBase.toSymeTorSearchParams(): SymeTorSearchParams {
            return SymeTorSearchParams(
                displayName = (this as? SmartyResultAirport)?.localizedCityName
                    ?: localizedDisplayName
                    ?: "",
                shortDisplayName = shortDisplayName,
                searchFormPrimary = searchFormPrimary ?: "",
                searchFormSecondary = searchFormSecondary,
                airportCode = (this as? SmartyResultAirport)?.airportCode,
                hotelId = (this as? SmartyResultHotel)?.hotelId,
                officeId = (this as? SmartyResultOffice)?.officeId,
                address = (this as? SmartyResultAddress)?.displayName,
                timeZoneId = timeZoneId
            )
        }

        /**
         * Gives the same result as the extension, but can be called without the extension in
         * scope.
         */
        fun of(smartyResultBase: SmartyResultBase): SymeTorSearchParams {
            return smartyResultBase.toSymeTorSearchParams()
        }
    }

    class SymeTorSearchParamsCreator : Parcelable.Creator<SymeTorSearchParams> {
        /**
         * displayName and searchFormPrimary are non-null, so `!!` throws if the parcel holds null
         * in either slot. The read order mirrors writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = SymeTorSearchParams(
            displayName = parcel.readString()!!,
            shortDisplayName = parcel.readString(),
            searchFormPrimary = parcel.readString()!!,
            searchFormSecondary = parcel.readString(),
            airportCode = parcel.readString(),
            hotelId = parcel.readString(),
            officeId = parcel.readString(),
            address = parcel.readString(),
            timeZoneId = parcel.readString()
        )

        override fun newArray(size: Int): Array<SymeTorSearchParams?> =
            arrayOfNulls(size)
    }

    /**
     * This replaces the data-class equality. Names and search-form strings are ignored, so two
     * instances with the same airport code and time zone but different display names are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SymeTorSearchParams) return false

        if (airportCode != other.airportCode) return false
        if (hotelId != other.hotelId) return false
        if (timeZoneId != other.timeZoneId) return false
        if (address != other.address) return false
        if (officeId != other.officeId) return false

        return true
    }

    /**
     * Hashes exactly the five fields compared in equals, so equal instances always produce equal
     * hashes.
     */
    override fun hashCode(): Int {
        var hash = HashUtils.hashCode(airportCode)
        hash = HashUtils.updateHash(hash, hotelId)
        hash = HashUtils.updateHash(hash, timeZoneId)
        hash = HashUtils.updateHash(hash, address)
        hash = HashUtils.updateHash(hash, officeId)
        return hash
    }

    override fun describeContents() = 0

    /**
     * The nine strings go out in constructor order, which createFromParcel relies on to read them
     * back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(displayName)
        dest.writeString(shortDisplayName)
        dest.writeString(searchFormPrimary)
        dest.writeString(searchFormSecondary)
        dest.writeString(airportCode)
        dest.writeString(hotelId)
        dest.writeString(officeId)
        dest.writeString(address)
        dest.writeString(timeZoneId)
    }
}
