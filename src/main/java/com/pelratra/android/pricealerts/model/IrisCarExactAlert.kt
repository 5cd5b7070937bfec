/*
 * Holds one car price alert with fixed pick-up and drop-off dates, as read from or written to JSON
 * by Gson, and exposes the shared alert fields through IrisPriceAlert. Each property's JSON key is
 * set by its SerializedName, so several Kotlin names differ from the keys, such as creationDate
 * for createDate or dropoffCtid for dropoff. The three date fields are converted by the adapter
 * classes named on them.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.SecondsDateTypeAdapter
import com.pelratra.android.core.io.ServerDateTypeAdapter
import java.time.LocalDate

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, which Gson can
 * use, leaving absent keys at these defaults. For example, JSON without departDate or returnDate
 * gives the date of construction from LocalDate.now(), and JSON without alertType gives
 * CAR_ALERT_EXACT_DATES. Renaming a Kotlin property leaves its JSON key unchanged, but editing a
 * SerializedName string changes which key is read.
 */
data class IrisCarExactAlert(
    @SerializedName("alertId") override val alertId: String? = null,
    @SerializedName("alertType") override val alertType: PriceAlertType = PriceAlertType.CAR_ALERT_EXACT_DATES,
    @SerializedName("notificationTypes") override val notificationTypes: List<NotificationType> = emptyList(),
    @SerializedName("currencyCode") override val currencyCode: String? = null,
    @SerializedName("countryCode") override val countryCode: String = "",
    @SerializedName("paused") override val paused: Boolean = false,
    @SerializedName("filters") override val filters: IrisAlertFilters? = null,
    @SerializedName("cachedPriceInfo") override val cachedPriceInfo: IrisAlertCachedPriceInfo? = null,
    @JsonAdapter(SecondsDateTypeAdapter::class)
    @SerializedName("createDate") override val creationDate: LocalDate? = null,

    // car alert exact date
    @SerializedName("carTypes") val carTypes: List<String>? = null,
    @SerializedName("dropoffMinute") val dropoffMinute: Int = 0,
    @SerializedName("pickupMinute") val pickupMinute: Int = 0,
    @SerializedName("dropoffTime") val dropoffTime: Int = 0,
    @SerializedName("pickupTime") val pickupTime: Int = 0,
    @SerializedName("dropoffAirport") val dropoffAirportCode: String? = "",
    @SerializedName("pickupAirport") val pickupAirportCode: String? = "",
    @SerializedName("dropoff") val dropoffCtid: Int? = 0,
    @SerializedName("pickup") val pickupCtid: Int? = 0,
    @SerializedName("dropoffAirportName") val dropoffAirportName: String? = "",
    @SerializedName("pickupAirportName") val pickupAirportName: String? = "",
    @SerializedName("dropoffCityName") val dropoffCityName: String? = "",
    @SerializedName("pickupCityName") val pickupCityName: String? = "",
    @SerializedName("travelersAdult") val travelersAdult: Int? = null,
    @JsonAdapter(ServerDateTypeAdapter::class)
    @SerializedName("returnDate") val returnDate: LocalDate = LocalDate.now(),
    @JsonAdapter(ServerDateTypeAdapter::class)
    @SerializedName("departDate") val departDate: LocalDate = LocalDate.now(),

    @SerializedName("resultId") val resultId: String? = null
) : IrisPriceAlert
