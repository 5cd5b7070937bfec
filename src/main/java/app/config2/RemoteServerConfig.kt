/*
 * Holds the server-supplied configuration that Gson reads from JSON, with each @SerializedName key
 * mapping a JSON field onto a Kotlin property whose name often differs from the key. Properties
 * can be renamed freely, but the annotation strings must stay as they are, because Gson matches
 * the JSON by those strings and not by the property names. The class only carries values; nothing
 * here reads them or changes them after parsing.
 */
package app.config2

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which lets a
 * missing JSON key fall back to its default. For example, if "bfcEnabled" is absent,
 * isFlightsBFCEnabled is false, and if "carClassGroups" is absent, carClassTypes is an empty list.
 * The nullable properties, such as calendarMaxDaysOut, privacyBanner and isImpressumShown, default
 * to null, so callers can tell when the server sent no value.
 */
data class RemoteServerConfig(
        @SerializedName("ptcRanges")
        val flightsPTCRanges: Map<String, FlightPtcRange> = emptyMap(),

        @SerializedName("dealBadgesEnabled")
        val staysBadgesAvailability: RemoteFlightsConfig = RemoteFlightsConfig(),

        @SerializedName("packageSearchConfig")
        val packagesConfig: PackagesConfig2 = PackagesConfig2(),

        @SerializedName("carClassGroups")
        val carClassTypes: List<CarClassTypeConfig> = emptyList(),

        @SerializedName("carSearchConfig")
        val carSearchConfig: DriverAgeConfig = DriverAgeConfig(),

        @SerializedName("countryCallingCodes")
        val countryCallingCodes: List<CountryCallingCode2> = emptyList(),

        @SerializedName("tripsEmailAddress")
        val tripsEmailAddress: String? = null,

        @SerializedName("cdnHost")
        val cdnHost: String? = null,

        @SerializedName("tripSmsNotificationsEnabled")
        val isTripSMSNotificationsEnabled: Boolean = false,

        @SerializedName("showImpressum")
        val isImpressumShown: Boolean? = null,

        @SerializedName("priceModes")
        val priceModes: HotelPriceModes = HotelPriceModes(),

        @SerializedName("bfcEnabled")
        val isFlightsBFCEnabled: Boolean = false,

        @SerializedName("cabinBagFeeEnabled")
        val isFlightsCabinBagFeesEnabled: Boolean = false,

        @SerializedName("propertyGroups")
        val staysPropertyTypeGroups: List<RemoteStaysPropertyTypeGroup> = emptyList(),

        @SerializedName("propertyTypes")
        val staysPropertyTypes: List<RemoteStaysPropertyType> = emptyList(),

        @SerializedName("hotelSearchConfig")
        val hotelSearchConfig: HotelSearchConfig = HotelSearchConfig(),

        @SerializedName("impressumURL")
        val impressumURL: String? = null,

        @SerializedName("magicLinkDealsBoxPrechecked")
        val isMagicLinkDealsBoxPrechecked: Boolean = false,

        @SerializedName("transportTypes")
        val flightsTransportationTypes: Map<String, String>? = null,

        @SerializedName("privacyBanner")
        val privacyBanner: ConsentRegion? = null,

        @SerializedName("calendarMaxDaysOut")
        val calendarMaxDaysOut: Int? = null,

        @SerializedName("eeacountry")
        val isEEACountry: Boolean = false

)
