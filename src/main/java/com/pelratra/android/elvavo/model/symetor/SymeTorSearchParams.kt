/*
 * Holds a searched place as a parcelable value: display texts, optional city, airport, hotel and
 * country ids, a city name, a time zone id and a destinationCode string. The derived getters
 * decode destinationCode through g_2 and, when the decoded type matches, take the id from that
 * code instead of the stored field. Instances come from the nested Builder, either directly or
 * through buildFrom and the from overloads that adapt suggestion, flight, stay and car locations;
 * build fills in destinationCode from the stored ids when none was given. equals, hashCode,
 * toString and the parcel methods all work on the twelve stored constructor values, not on the
 * derived getters.
 */
package com.pelratra.android.elvavo.model.symetor

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.pelratra.android.core.w.j0
import com.pelratra.android.core.w.m0 as HashUtils
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.search.hotels.model.m0
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.model.SmartyResultHotel
import com.pelratra.android.smarty.model.SmartyResultOffice
import com.pelratra.android.smarty.model.b_2
import com.pelratra.android.smarty.model.g_2
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams

/**
 * The private ...Value parameters keep the ids exactly as they were given; outside code reads them
 * through the public getters below, which may prefer the id carried in destinationCode.
 */
data class SymeTorSearchParams(val destinationCode: String?, val displayName: String,
                                      val shortDisplayName: String?, val searchFormPrimary: String,
                                      val searchFormSecondary: String?, private val cityIdValue: String?,
                                      private val airportCodeValue: String?, private val airportApiCodeValue: String?,
                                      private val hotelIdValue: String?, private val countryIdValue: String?,
                                      val cityName: String?, val timeZoneId: String?) : Parcelable {

    val destinationType: g_2
        get() = g_2.decode(destinationCode)

    val destinationSmartyType: String
        get() = g_2.decodeToSmartyType(destinationCode)

    /**
     * Drops the first character and cuts at the first comma, so a code like "A12,7" yields "12"
     * and "A12" also yields "12"; the !! throws if destinationCode is null.
     */
    val destinationId: String
        get() {
            val idx = destinationCode!!.indexOf(",")
            return if (idx != -1) destinationCode.substring(1, idx) else destinationCode.substring(1)
        }

    /**
     * When the decoded type is AIRPORT, the id inside destinationCode wins over the stored value,
     * so the two can differ; cityId, countryId and hotelId below follow the same rule for their
     * own types.
     */
    val airportCode: String?
        get() = if (destinationType == g_2.AIRPORT) destinationId else airportCodeValue

    val airportApiCode: String?
        get() = if (destinationType == g_2.AIRPORT) destinationId else airportApiCodeValue

    val cityId: String?
        get() = if (destinationType == g_2.CITY) destinationId else cityIdValue

    val countryId: String?
        get() = if (destinationType == g_2.COUNTRY) destinationId else countryIdValue

    val hotelId: String?
        get() = if (destinationType == g_2.HOTEL) destinationId else hotelIdValue

    /**
     * TextUtils.isEmpty is true for both null and "", so either case falls back to
     * searchFormPrimary.
     */
    val cheddarSearchFormName: String?
        get() = if (!TextUtils.isEmpty(shortDisplayName)) shortDisplayName else searchFormPrimary

    /**
     * Compares the stored ...Value fields rather than the derived getters, so two instances that
     * resolve to the same airport or city through destinationCode are still unequal if their
     * stored ids differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        other as SymeTorSearchParams
        return j0.eq(destinationCode, other.destinationCode) && j0.eq(displayName, other.displayName)
                && j0.eq(shortDisplayName, other.shortDisplayName)
                && j0.eq(searchFormPrimary, other.searchFormPrimary)
                && j0.eq(searchFormSecondary, other.searchFormSecondary) && j0.eq(cityIdValue, other.cityIdValue)
                && j0.eq(airportCodeValue, other.airportCodeValue) && j0.eq(airportApiCodeValue, other.airportApiCodeValue)
                && j0.eq(hotelIdValue, other.hotelIdValue) && j0.eq(countryIdValue, other.countryIdValue)
                && j0.eq(cityName, other.cityName) && j0.eq(timeZoneId, other.timeZoneId)
    }

    /**
     * Folds the same twelve stored fields, in the same order that equals compares them, so equal
     * instances produce equal hashes.
     */
    override fun hashCode(): Int {
        var hash = 1
        hash = HashUtils.updateHash(hash, destinationCode)
        hash = HashUtils.updateHash(hash, displayName)
        hash = HashUtils.updateHash(hash, shortDisplayName)
        hash = HashUtils.updateHash(hash, searchFormPrimary)
        hash = HashUtils.updateHash(hash, searchFormSecondary)
        hash = HashUtils.updateHash(hash, cityIdValue)
        hash = HashUtils.updateHash(hash, airportCodeValue)
        hash = HashUtils.updateHash(hash, airportApiCodeValue)
        hash = HashUtils.updateHash(hash, hotelIdValue)
        hash = HashUtils.updateHash(hash, countryIdValue)
        hash = HashUtils.updateHash(hash, cityName)
        hash = HashUtils.updateHash(hash, timeZoneId)
        return hash
    }

    /**
     * The labels use the public names, but the values printed are the stored ...Value fields, not
     * what the getters of the same name return.
     */
    override fun toString(): String {
        return "SymeTorSearchParams(destinationCode=" + destinationCode + ", displayName=" + displayName +
                ", shortDisplayName=" + shortDisplayName + ", searchFormPrimary=" + searchFormPrimary +
                ", searchFormSecondary=" + searchFormSecondary + ", cityId=" + cityIdValue + ", airportCode=" + airportCodeValue +
                ", airportApiCode=" + airportApiCodeValue + ", hotelId=" + hotelIdValue + ", countryId=" + countryIdValue +
                ", cityName=" + cityName + ", timeZoneId=" + timeZoneId + ")"
    }

    /**
     * Collects nullable values through chained setters; each setter returns this, and passing null
     * clears a field.
     */
    class Builder {

        private var destinationCode: String? = null
        private var displayName: String? = null
        private var shortDisplayName: String? = null
        private var searchFormPrimary: String? = null
        private var searchFormSecondary: String? = null
        private var cityId: String? = null
        private var airportCode: String? = null
        private var airportApiCode: String? = null
        private var hotelId: String? = null
        private var countryId: String? = null
        private var cityName: String? = null
        private var timeZoneId: String? = null

        constructor() {}

        /**
         * Copies the stored values rather than the derived getters, so a copy keeps
         * destinationCode and the stored ids as separate values, exactly as in the source.
         */
        constructor(objectToCopy: SymeTorSearchParams) {
            this.destinationCode = objectToCopy.destinationCode
            this.displayName = objectToCopy.displayName
            this.shortDisplayName = objectToCopy.shortDisplayName
            this.searchFormPrimary = objectToCopy.searchFormPrimary
            this.searchFormSecondary = objectToCopy.searchFormSecondary
            this.cityId = objectToCopy.cityIdValue
            this.airportCode = objectToCopy.airportCodeValue
            this.airportApiCode = objectToCopy.airportApiCodeValue
            this.hotelId = objectToCopy.hotelIdValue
            this.countryId = objectToCopy.countryIdValue
            this.cityName = objectToCopy.cityName
            this.timeZoneId = objectToCopy.timeZoneId
        }

        fun setDestinationCode(destinationCode: String?): Builder {
            this.destinationCode = destinationCode
            return this
        }

        fun setDisplayName(displayName: String?): Builder {
            this.displayName = displayName
            return this
        }

        fun setShortDisplayName(shortDisplayName: String?): Builder {
            this.shortDisplayName = shortDisplayName
            return this
        }

        fun setSearchFormPrimary(searchFormPrimary: String?): Builder {
            this.searchFormPrimary = searchFormPrimary
            return this
        }

        fun setSearchFormSecondary(searchFormSecondary: String?): Builder {
            this.searchFormSecondary = searchFormSecondary
            return this
        }

        fun setCityId(cityId: String?): Builder {
            this.cityId = cityId
            return this
        }

        fun setAirportCode(airportCode: String?): Builder {
            this.airportCode = airportCode
            return this
        }

        fun setAirportApiCode(airportApiCode: String?): Builder {
            this.airportApiCode = airportApiCode
            return this
        }

        fun setHotelId(hotelId: String?): Builder {
            this.hotelId = hotelId
            return this
        }

        fun setCountryId(countryId: String?): Builder {
            this.countryId = countryId
            return this
        }

        fun setCityName(cityName: String?): Builder {
            this.cityName = cityName
            return this
        }

        fun setTimeZoneId(timeZoneId: String?): Builder {
            this.timeZoneId = timeZoneId
            return this
        }

        /**
         * Throws IllegalStateException when displayName or searchFormPrimary is still null, since
         * the constructor needs both as non-null values.
         */
        fun build(): SymeTorSearchParams {
            if (displayName == null) {
                throw IllegalStateException("displayName may not be null")
            }
            if (searchFormPrimary == null) {
                throw IllegalStateException("searchFormPrimary may not be null")
            }

            // An explicit destinationCode always wins. Otherwise the precedence is airportApiCode,
            // then airportCode, hotelId, cityId, countryId.
            if (destinationCode == null) {
                // Inside the airport branch, the elvis operator picks airportApiCode and uses
                // airportCode only when the API code is null. The derived code is written back
                // into the builder's own field, so a second build on the same builder keeps it
                // even if the ids were changed in between. When no id is set at all,
                // destinationCode stays null.
                if (airportApiCode != null || airportCode != null) {
                    destinationCode = g_2.AIRPORT.apply(airportApiCode ?: airportCode)
                } else if (hotelId != null) {
                    destinationCode = g_2.HOTEL.apply(hotelId)
                } else if (cityId != null) {
                    destinationCode = g_2.CITY.apply(cityId)
                } else if (countryId != null) {
                    destinationCode = g_2.COUNTRY.apply(countryId)
                }
            }

            return SymeTorSearchParams(
                    destinationCode, displayName!!, shortDisplayName,
                    searchFormPrimary!!, searchFormSecondary, cityId, airportCode, airportApiCode,
                    hotelId, countryId, cityName, timeZoneId)
        }

        companion object {

            /**
             * Fills the common fields first, then lets the concrete result type add or override
             * values; build throws if the result's display name or primary form text is null.
             */
            fun buildFrom(smartyResult: SmartyResultBase): SymeTorSearchParams {
                val builder = Builder()
                builder.setDisplayName(smartyResult.localizedDisplayName)
                builder.setShortDisplayName(smartyResult.shortDisplayName)
                builder.setSearchFormPrimary(smartyResult.searchFormPrimary)
                builder.setSearchFormSecondary(smartyResult.searchFormSecondary)
                builder.setTimeZoneId(smartyResult.timeZoneId)
                // This check runs before the type-specific branches, so a result matching b_2 also
                // gets its cityId set whichever branch follows.
                if (smartyResult is b_2) {
                    builder.setCityId(smartyResult.cityId)
                }

                if (smartyResult is SmartyResultAirport) {
                    // Airports replace the display name and the short display name that were set
                    // above.
                    builder.setDisplayName(smartyResult.localizedCityName)
                    builder.setShortDisplayName(smartyResult.getShortDisplayName())
                    builder.setAirportCode(smartyResult.airportCode)
                    builder.setAirportApiCode(smartyResult.airportApiCode)
                    // If packageDestinationCode is null, build derives the code from the airport
                    // codes just set, preferring airportApiCode.
                    builder.setDestinationCode(smartyResult.packageDestinationCode)
                } else if (smartyResult is SmartyResultHotel) {
                    builder.setHotelId(smartyResult.hotelId)
                    // For hotels the city name is taken from the search form's secondary text.
                    builder.setCityName(smartyResult.getSearchFormSecondary())
                    builder.setDestinationCode(smartyResult.packageDestinationCode)
                } else if (smartyResult is SmartyResultOffice) {
                    // offices add nothing beyond the common fields
                }

                return builder.build()
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the twelve stored values in one fixed order; createFromParcel reads them back
     * positionally, so both lists must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(destinationCode)
        dest.writeString(displayName)
        dest.writeString(shortDisplayName)
        dest.writeString(searchFormPrimary)
        dest.writeString(searchFormSecondary)
        dest.writeString(cityIdValue)
        dest.writeString(airportCodeValue)
        dest.writeString(airportApiCodeValue)
        dest.writeString(hotelIdValue)
        dest.writeString(countryIdValue)
        dest.writeString(cityName)
        dest.writeString(timeZoneId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SymeTorSearchParams> = object : Parcelable.Creator<SymeTorSearchParams> {
            override fun createFromParcel(`in`: Parcel): SymeTorSearchParams {
                // Arguments are read in the write order; the second and fourth reads are
                // displayName and searchFormPrimary, and the !! throws if either was written as
                // null.
                return SymeTorSearchParams(
                        `in`.readString(), `in`.readString()!!, `in`.readString(),
                        `in`.readString()!!, `in`.readString(), `in`.readString(), `in`.readString(),
                        `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(),
                        `in`.readString())
            }

            override fun newArray(size: Int): Array<SymeTorSearchParams?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * No destinationCode is set here, so build derives one from airportApiCode or airportCode,
         * falling back to cityId when neither is present.
         */
        fun from(airport: FlightSearchAirportParams): SymeTorSearchParams {
            return Builder().setDisplayName(airport.displayName)
                    .setShortDisplayName(airport.shortDisplayName)
                    .setSearchFormPrimary(airport.searchFormPrimary)
                    .setSearchFormSecondary(airport.searchFormSecondary)
                    .setCityId(airport.cityId)
                    .setAirportCode(airport.airportCode)
                    .setAirportApiCode(airport.airportApiCode)
                    .setTimeZoneId(airport.timeZoneId)
                    .build()
        }

        /**
         * Returns null when no id could be taken from the location, for example when its type
         * matches none of the branches below.
         */
        fun from(stayLocation: StaysSearchRequestLocation): SymeTorSearchParams? {
            var result: SymeTorSearchParams? = null

            var cityId: String? = null
            var airportCode: String? = null
            var airportApiCode: String? = null
            var regionId: String? = null
            var freeRegionId: String? = null
            var neighborhoodId: String? = null
            var countryId: String? = null

            // Each branch casts locationID to the class expected for that type; a mismatched pair
            // throws ClassCastException.
            when (stayLocation.locationType) {
                m0.CITY -> cityId = (stayLocation.locationID as StaysSearchRequestLocationIDSimple).id
                m0.AIRPORT -> {
                    airportCode = (stayLocation.locationID as StaysSearchRequestLocationIDAirport).airportCode
                    airportApiCode = (stayLocation.locationID as StaysSearchRequestLocationIDAirport).airportApiCode
                }
                m0.REGION -> regionId = (stayLocation.locationID as StaysSearchRequestLocationIDSimple).id
                m0.FREE_REGION -> freeRegionId = (stayLocation.locationID as StaysSearchRequestLocationIDSimple).id
                m0.NEIGHBORHOOD -> neighborhoodId = (stayLocation.locationID as StaysSearchRequestLocationIDSimple).id
                m0.COUNTRY -> countryId = (stayLocation.locationID as StaysSearchRequestLocationIDSimple).id
            }

            // This check decides whether any result is built; airportApiCode is not part of it.
            if (cityId != null || airportCode != null || regionId != null
                    || freeRegionId != null || neighborhoodId != null || countryId != null) {
                result = Builder().setDisplayName(stayLocation.displayName)
                        .setShortDisplayName(stayLocation.shortDisplayName)
                        .setSearchFormPrimary(stayLocation.searchFormPrimary)
                        .setSearchFormSecondary(stayLocation.searchFormSecondary)
                        .setCityId(cityId)
                        .setAirportCode(airportCode)
                        .setAirportApiCode(airportApiCode)
                        .setCountryId(countryId)
                        .setTimeZoneId(stayLocation.timeZoneId)
                        .build()
            }

            return result
        }

        /**
         * Works like the flight-airport overload: the destination code is derived in build from
         * the airport codes or the cityId.
         */
        fun from(location: CarSearchLocationParams): SymeTorSearchParams {
            return Builder()
                    .setDisplayName(location.displayName)
                    .setShortDisplayName(location.shortDisplayName)
                    .setSearchFormPrimary(location.searchFormPrimary)
                    .setSearchFormSecondary(location.searchFormSecondary)
                    .setCityId(location.cityId)
                    .setAirportCode(location.airportCode)
                    .setAirportApiCode(location.airportApiCode)
                    .setTimeZoneId(location.timeZoneId)
                    .build()
        }
    }
}
