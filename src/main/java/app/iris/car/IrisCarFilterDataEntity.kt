/*
 * Maps a JSON object of car search filters onto one immutable Kotlin object through Gson. Each
 * JSON key fills one nullable property, typed by that filter's shape: a range, a group, a value
 * set, or the one price filter. Nothing here reads or changes the values after they are parsed.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName
import com.pelratra.android.search.filters.iris.GroupFilterEntity
import com.pelratra.android.search.filters.iris.IrisPriceFilter
import com.pelratra.android.search.filters.iris.RangeFilterEntity
import com.pelratra.android.search.filters.iris.ValueSetFilterEntity

/**
 * Gson matches JSON keys to properties only through the SerializedName strings, which are
 * case-sensitive. Most keys are lowercase, but trueProviderDebug and providerDebug are camelCase,
 * and prate and bookingsites map to privateRate and sites. Because every parameter has a default,
 * Kotlin also generates a no-argument constructor. Gson can use that constructor, so a key missing
 * from the JSON leaves its property null. For example, an object with only "price" yields a
 * non-null price and null for every other property. Callers must null-check each filter before
 * using it.
 */
data class IrisCarFilterDataEntity(
        @SerializedName("bagcapacity")
        val bagCapacity: RangeFilterEntity? = null,
        @SerializedName("carcapacity")
        val carCapacity: GroupFilterEntity? = null,
        @SerializedName("carclass")
        val carClass: ValueSetFilterEntity? = null,
        @SerializedName("caroption")
        val carOption: ValueSetFilterEntity? = null,
        @SerializedName("carsharing")
        val carSharing: ValueSetFilterEntity? = null,
        @SerializedName("whiskyonly")
        val whiskyOnly: ValueSetFilterEntity? = null,
        @SerializedName("carshuttle")
        val carShuttle: ValueSetFilterEntity? = null,
        @SerializedName("carcountry")
        val carCountry: ValueSetFilterEntity? = null,
        @SerializedName("dropofflocation")
        val dropOffLocation: GroupFilterEntity? = null,
        @SerializedName("dropoffmultiairport")
        val dropOffMultiAirport: ValueSetFilterEntity? = null,
        @SerializedName("ecoclass")
        val ecoClass: ValueSetFilterEntity? = null,
        @SerializedName("insurance")
        val insurance: ValueSetFilterEntity? = null,
        @SerializedName("carfees")
        val carFees: ValueSetFilterEntity? = null,
        @SerializedName("carlocationid")
        val carLocationId: ValueSetFilterEntity? = null,
        @SerializedName("inairportterminal")
        val inAirportTerminal: ValueSetFilterEntity? = null,
        @SerializedName("passengercapacity")
        val passengerCapacity: RangeFilterEntity? = null,
        @SerializedName("paymenttype")
        val paymentType: ValueSetFilterEntity? = null,
        @SerializedName("pickuplocation")
        val pickupLocation: GroupFilterEntity? = null,
        @SerializedName("pickupmultiairport")
        val pickupMultiAirport: ValueSetFilterEntity? = null,
        @SerializedName("carpolicies")
        val carPolicies: ValueSetFilterEntity? = null,
        @SerializedName("price")
        val price: IrisPriceFilter? = null,
        @SerializedName("prate")
        val privateRate: ValueSetFilterEntity? = null,
        @SerializedName("caragency")
        val carAgency: ValueSetFilterEntity? = null,
        @SerializedName("trueProviderDebug")
        val trueProviderDebug: ValueSetFilterEntity? = null,
        @SerializedName("providerDebug")
        val providerDebug: GroupFilterEntity? = null,
        @SerializedName("debughelpers")
        val debugHelpers: ValueSetFilterEntity? = null,
        @SerializedName("carmaker")
        val carMaker: ValueSetFilterEntity? = null,
        @SerializedName("carmodel")
        val carModel: ValueSetFilterEntity? = null,
        @SerializedName("bookingsites")
        val sites: ValueSetFilterEntity? = null
)
