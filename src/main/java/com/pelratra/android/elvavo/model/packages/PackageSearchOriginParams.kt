/*
 * Holds the origin-airport fields for the package search form and builds them from a Smarty
 * autocomplete result or from flight search airport params. Instances are compared and hashed only
 * by airportCode, so two origins with different display text but the same code count as one in
 * sets and maps. The Parcel format writes eight strings in a fixed order that CREATOR must read
 * back identically. The two factories differ on missing data. buildFrom fills absent names and
 * codes with empty strings, while from returns null when the airport code is null or empty.
 */
package com.pelratra.android.elvavo.model.packages

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.util.HashUtils
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams

data class PackageSearchOriginParams(
        val displayName: String,
        val shortDisplayName: String? = null,
        val searchFormPrimary: String,
        val searchFormSecondary: String? = null,
        val airportCode: String,
        val airportApiCode: String? = null,
        val cityId: String? = null,
        val timeZoneId: String? = null
) : Parcelable {

    /**
     * This falls back to displayName, not searchFormPrimary as the destination params do, so an
     * empty short name shows the full display name.
     */
    val cheddarSearchFormName: String
        get() = shortDisplayName?.takeIf { it.isNotEmpty() } ?: displayName

    // Equality and hashing depend only on the airport code
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || PackageSearchOriginParams::class.java != other.javaClass) return false
        other as PackageSearchOriginParams
        return airportCode == other.airportCode
    }

    /**
     * Hashing only airportCode keeps hashCode consistent with the overridden equals.
     */
    override fun hashCode(): Int = HashUtils.hashCode(airportCode)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(displayName)
            writeString(shortDisplayName)
            writeString(searchFormPrimary)
            writeString(searchFormSecondary)
            writeString(airportCode)
            writeString(airportApiCode)
            writeString(cityId)
            writeString(timeZoneId)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<PackageSearchOriginParams> = object : Parcelable.Creator<PackageSearchOriginParams> {
            override fun createFromParcel(source: Parcel): PackageSearchOriginParams {
                return with(source) {
                    // The !! positions (displayName, searchFormPrimary, airportCode) line up with
                    // the non-null fields that writeToParcel writes first, third and fifth.
                    PackageSearchOriginParams(
                            readString()!!,
                            readString(),
                            readString()!!,
                            readString(),
                            readString()!!,
                            readString(),
                            readString(),
                            readString())
                }
            }

            override fun newArray(size: Int): Array<PackageSearchOriginParams?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun buildFrom(smartyResult: SmartyResultBase): PackageSearchOriginParams? {
            // Any Smarty result that is not an airport yields null rather than an origin.
            val smartyAirport = smartyResult as? SmartyResultAirport
            return if (null != smartyAirport) {
                // Missing names or codes become "", so an airport result without a code still
                // produces an origin whose airportCode is "" and which equals any other code-less
                // origin.
                PackageSearchOriginParams(
                        smartyAirport.localizedDisplayName ?: "",
                        smartyAirport.shortDisplayName,
                        smartyAirport.searchFormPrimary ?: "",
                        smartyAirport.searchFormSecondary,
                        smartyAirport.airportCode ?: "",
                        smartyAirport.airportApiCode,
                        smartyAirport.cityId,
                        smartyAirport.timeZoneId)
            } else null
        }

        @JvmStatic
        fun from(airport: FlightSearchAirportParams): PackageSearchOriginParams? {
            val airportCode = airport.airportCode
            // Both null and "" are rejected here, so this path never produces an origin with an
            // empty airportCode.
            return if (airportCode.isNullOrEmpty()) {
                null
            } else
                PackageSearchOriginParams(
                        airport.displayName,
                        airport.shortDisplayName,
                        airport.searchFormPrimary,
                        airport.searchFormSecondary,
                        airportCode,
                        airport.airportApiCode,
                        airport.cityId,
                        airport.timeZoneId)
        }
    }
}
