/*
 * Describes one hotel alert whose type defaults to HOTELS_EXACT_DATES, in the JSON shape that Gson
 * maps through the SerializedName keys. It carries the fields every IrisBaseAlert shares plus
 * hotel, city, stay dates and party size. Two different date adapters are attached, so the
 * creation date and the stay dates are converted by separate rules.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.SecondsDateTypeAdapter
import com.pelratra.android.core.io.ServerDateTypeAdapter
import java.time.LocalDate

/**
 * Only cityCode has no default, so Kotlin callers must always supply it; the other properties fall
 * back to values such as one traveller, one room, stars "ANY" and an empty country code.
 * creationDate goes through SecondsDateTypeAdapter while startDate and endDate go through
 * ServerDateTypeAdapter, so changing one adapter leaves the other dates untouched. Properties
 * marked override implement IrisBaseAlert, and they keep their JSON names even where the Kotlin
 * name differs, as with createDate to creationDate.
 */
data class StayExactAlert(@SerializedName("alertId") override val alertId: String? = null,
                          @SerializedName("alertType") override val alertType: PriceAlertType = PriceAlertType.HOTELS_EXACT_DATES,
                          @SerializedName("notificationTypes") override val notificationTypes: List<NotificationType> = emptyList(),
                          @SerializedName("currencyCode") override val currencyCode: String? = null,
                          @SerializedName("countryCode") override val countryCode: String = "",
                          @SerializedName("paused") override val paused: Boolean = false,
                          @SerializedName("filters") override val filters: IrisAlertFilters? = null,
                          @SerializedName("cachedPriceInfo") override val cachedPriceInfo: IrisAlertCachedPriceInfo? = null,
                          @SerializedName("createDate") @JsonAdapter(SecondsDateTypeAdapter::class) override val creationDate: LocalDate? = null,
                          @SerializedName("stars") val starsRating: String? = "ANY",
                          @SerializedName("hid") val hotelId: String? = null,
                          @SerializedName("ctid") val cityCode: String,
                          @SerializedName("cityName") val cityName: String? = null,
                          @SerializedName("hotelImageUrl") val hotelImageUrl: String? = null,
                          @SerializedName("hotelName") val hotelName: String? = null,
                          @SerializedName("startDate") @JsonAdapter(ServerDateTypeAdapter::class) val startDate: LocalDate? = null,
                          @SerializedName("endDate") @JsonAdapter(ServerDateTypeAdapter::class) val endDate: LocalDate? = null,
                          @SerializedName("travelers") val travellers: Int = 1, @SerializedName("rooms") val rooms: Int = 1,
                          @SerializedName("cityOnly") val cityOnly: Boolean = false) : IrisBaseAlert {

    // Lists every constructor property in declaration order under the label IrisStayExactAlert;
    // because this replaces the generated data class toString, a new property appears here only if
    // it is added by hand.
    override fun toString(): String {
        return "IrisStayExactAlert(alertId=$alertId, alertType=$alertType, notificationTypes=$notificationTypes, currencyCode=$currencyCode, countryCode=$countryCode, paused=$paused, filters=$filters, cachedPriceInfo=$cachedPriceInfo, creationDate=$creationDate, starsRating=$starsRating, hotelId=$hotelId, cityCode=$cityCode, cityName=$cityName, hotelImageUrl=$hotelImageUrl, hotelName=$hotelName, startDate=$startDate, endDate=$endDate, travellers=$travellers, rooms=$rooms, cityOnly=$cityOnly)"
    }
}
