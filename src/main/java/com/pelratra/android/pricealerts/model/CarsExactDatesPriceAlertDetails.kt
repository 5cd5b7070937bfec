/*
 * Holds the exact-date details of a car price alert, read from JSON with Gson and passable as an
 * Android Parcelable. Dates go through SecondsDateTypeAdapter and car types through the
 * comma-separated list adapter.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.SecondsDateTypeAdapter
import com.pelratra.android.core.toolkit.io.CommaSeparatedStringListTypeAdapter
import kotlinx.parcelize.Parcelize
import java.time.LocalDate

/**
 * Every field is nullable with a null default, so absent JSON keys stay null; several JSON keys
 * differ from the property names, such as departDate for pickupDate.
 */
@Parcelize
data class CarsExactDatesPriceAlertDetails(
    @SerializedName("departDate") @JsonAdapter(SecondsDateTypeAdapter::class) val pickupDate: LocalDate? = null,
    @SerializedName("returnDate") @JsonAdapter(SecondsDateTypeAdapter::class) val dropOffDate: LocalDate? = null,
    @SerializedName("carTravelers") val carTravelers: Int? = null,
    @SerializedName("pickupTime") val pickupTime: Int? = null,
    @SerializedName("dropoffTime") val dropOffTime: Int? = null,
    @SerializedName("pickupCityId") val pickupCityId: String? = null,
    @SerializedName("dropoffCityId") val dropOffCityId: String? = null,
    @SerializedName("pickupAirport") val pickupAirportCode: String? = null,
    @SerializedName("dropoffAirport") val dropOffAirportCode: String? = null,
    @SerializedName("carTypes") @JsonAdapter(CommaSeparatedStringListTypeAdapter::class) val carTypes: List<String>? = null,
    @SerializedName("pickupCityName") val pickupCityName: String? = null,
    @SerializedName("dropoffCityName") val dropOffCityName: String? = null,
) : PriceAlertDetails {
    /**
     * Ignores priceAlertType and sorts by pickup date, so a null pickupDate gives null.
     */
    override fun getSortableStartDate(priceAlertType: PriceAlertType): LocalDate? = pickupDate
    /**
     * Car alerts offer no destination for sorting.
     */
    override val sortableDestination: String? get() = null
}
