/*
 * Holds one flight price alert for a route, in the form Gson reads and writes as JSON, with each
 * property tied to its JSON key by SerializedName. It takes the nine properties shared through
 * IrisPriceAlert and adds route, cabin, dates and date flex, traveler counts, place names, bag
 * counts and a result id. Two adapters convert dates: SecondsDateTypeAdapter handles the creation
 * date, and ServerDateTypeAdapter handles the depart and return dates.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.common.models.RalviLorKey
import com.pelratra.android.core.io.SecondsDateTypeAdapter
import com.pelratra.android.core.io.ServerDateTypeAdapter
import java.time.LocalDate

/**
 * The creation date is kept as creationDate but is read from and written to the createDate key. Of
 * the properties this class adds, only originAirportCode and travelersAdult have no null or
 * default value, so Kotlin callers must pass them. Every other traveler count and both bag counts
 * default to zero. The flex keys and the exact dates are separate fields, and any of them may be
 * null.
 */
data class IrisFlightExactAlert(
    @SerializedName("alertId") override val alertId: String? = null,
    @SerializedName("alertType") override val alertType: PriceAlertType,
    @SerializedName("notificationTypes") override val notificationTypes: List<NotificationType>,
    @SerializedName("currencyCode") override val currencyCode: String? = null,
    @SerializedName("countryCode") override val countryCode: String,
    @SerializedName("paused") override val paused: Boolean,
    @SerializedName("filters") override val filters: IrisAlertFilters? = null,
    @SerializedName("cachedPriceInfo") override val cachedPriceInfo: IrisAlertCachedPriceInfo? = null,
    @SerializedName("createDate")
    @JsonAdapter(SecondsDateTypeAdapter::class)
    override val creationDate: LocalDate? = null,

    @SerializedName("originAirportCode") val originAirportCode: String,
    @SerializedName("destinationAirportCode") val destinationAirportCode: String? = null,
    @SerializedName("cabinClass") val cabinClass: PriceAlertCabinClass? = null,

    @SerializedName("returnDateFlex") val returnDateFlex: RalviLorKey? = null,
    @SerializedName("departDateFlex") val departDateFlex: RalviLorKey? = null,
    @SerializedName("returnDate")
    @JsonAdapter(ServerDateTypeAdapter::class)
    val returnDate: LocalDate? = null,

    @SerializedName("departDate")
    @JsonAdapter(ServerDateTypeAdapter::class)
    val departDate: LocalDate? = null,

    @SerializedName("travelersYouth") val travelersYouth: Int = 0,
    @SerializedName("travelersSenior") val travelersSenior: Int = 0,
    @SerializedName("travelersSeatInfant") val travelersSeatInfant: Int = 0,
    @SerializedName("travelersLapInfant") val travelersLapInfant: Int = 0,
    @SerializedName("travelersChild") val travelersChild: Int = 0,
    @SerializedName("travelersAdult") val travelersAdult: Int,
    @SerializedName("travelersStudent") val travelersStudent: Int = 0,

    @SerializedName("originAirportName") val originAirportName: String? = null,
    @SerializedName("originCityName") val originCityName: String? = null,
    @SerializedName("destinationAirportName") val destinationAirportName: String? = null,
    @SerializedName("destinationCityName") val destinationCityName: String? = null,
    @SerializedName("checkedBags") val checkedBags: Int = 0,
    @SerializedName("carryOnBags") val carryOnBags: Int = 0,
    @SerializedName("resultId") val resultId: String? = null
) : IrisPriceAlert
