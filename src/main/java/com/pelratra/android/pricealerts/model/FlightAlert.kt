/*
 * Describes one flight price alert in the form Gson reads and writes, with each property bound to
 * the JSON key in its SerializedName. The first nine properties implement the shared PriceAlert3
 * contract, so this alert can go wherever that type is expected, such as inside PriceAlertRequest.
 * The remaining properties carry route, date and display details. Every constructor parameter has
 * a default, so Kotlin also generates a no-argument constructor, and keys missing from the JSON
 * keep their defaults.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.SecondsDateTypeAdapter
import java.time.LocalDate

/**
 * alertType defaults to FLIGHTS_EXACT_DATES, and countryCode and originAirportCode default to
 * empty strings, while the other optional details stay null. creationDate is read from the
 * createDate key through SecondsDateTypeAdapter rather than Gson's reflective mapping.
 */
data class FlightAlert(
    @SerializedName("alertId")
    override val alertId: String? = null,

    @SerializedName("alertType")
    override val alertType: PriceAlertType = PriceAlertType.FLIGHTS_EXACT_DATES,

    @SerializedName("notificationTypes")
    override val notificationTypes: List<NotificationType> = emptyList(),

    @SerializedName("currencyCode")
    override val currencyCode: String? = null,

    @SerializedName("countryCode")
    override val countryCode: String = "",

    @SerializedName("paused")
    override val paused: Boolean = false,

    @SerializedName("filters")
    override val filters: IrisAlertFilters? = null,

    @SerializedName("cachedPriceInfo")
    override val cachedPriceInfo: IrisAlertCachedPriceInfo? = null,

    @JsonAdapter(SecondsDateTypeAdapter::class)
    @SerializedName("createDate")
    override val creationDate: LocalDate? = null,

    @SerializedName("originAirportCode")
    val originAirportCode: String = "",

    @SerializedName("destinationAirportCode")
    val destinationAirportCode: String? = null,

    @SerializedName("urlFilterString")
    val urlFilterString: String? = null,

    @SerializedName("dateDisplay")
    val dateDisplay: String? = null,

    @SerializedName("month")
    val month: String? = null,

    @SerializedName("region")
    val region: PriceAlertDestination? = null,

    @SerializedName("originAirportName")
    val originAirportName: String? = null,

    @SerializedName("originCityName")
    val originCityName: String? = null,

    @SerializedName("destinationAirportName")
    val destinationAirportName: String? = null,

    @SerializedName("destinationCityName")
    val destinationCityName: String? = null,

    @SerializedName("expired")
    val expired: Boolean = false
) : PriceAlert3 {
    // Lists every property in declaration order under the label IrisFlightGenericAlert. Nested
    // filters and price info print through their own toString.
    override fun toString(): String =
        "IrisFlightGenericAlert(alertId=$alertId, alertType=$alertType, notificationTypes=$notificationTypes" +
            ", currencyCode=$currencyCode, countryCode=$countryCode, paused=$paused, filters=$filters" +
            ", cachedPriceInfo=$cachedPriceInfo, creationDate=$creationDate, originAirportCode=$originAirportCode" +
            ", destinationAirportCode=$destinationAirportCode, urlFilterString=$urlFilterString" +
            ", dateDisplay=$dateDisplay, month=$month, region=$region, originAirportName=$originAirportName" +
            ", originCityName=$originCityName, destinationAirportName=$destinationAirportName" +
            ", destinationCityName=$destinationCityName, expired=$expired)"
}
