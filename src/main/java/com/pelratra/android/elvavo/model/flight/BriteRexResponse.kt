package com.pelratra.android.elvavo.model.flight

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import kotlinx.parcelize.Parcelize
import app.cars.briterex.BriteRexStatus as BriteRexAction

/**
 * Data model for responses from the price predictions api.
 */
@Parcelize
data class BriteRexResponse(
    /**
     * The [BriteRexAction] for this response.
     */
    @SerializedName("recommendedAction")
    val action: BriteRexAction,
    /**
     * The short title associated with the action.
     */
    @SerializedName("actionShortTitle")
    val actionShortTitle: String,
    /**
     * The short description associated with the action.
     */
    @SerializedName("actionShortDescription")
    val actionShortDescription: String,
    /**
     * The long title associated with the action.
     */
    @SerializedName("actionLongTitle")
    val actionLongTitle: String,
    /**
     * The long description associated with the action.
     */
    @SerializedName("actionLongDescription")
    val actionLongDescription: String,
    /**
     * The chart data to be displayed.
     */
    @SerializedName("chartDetails")
    val chartDetails: List<FlightPriceForecastChartData> = emptyList(),
    /**
     * The price change value.
     */
    @SerializedName("priceChange")
    val priceChange: Double? = null,
    /**
     * The price change date.
     */
    @SerializedName("priceChangeDate")
    @JsonAdapter(LocalDateToMillisecondsTypeAdapter::class)
    val priceChangeDate: LocalDate? = null,
    /**
     * The currency code for [priceChange].
     */
    @SerializedName("currencyCode")
    val currencyCode: String?,
    /**
     * The depart date.
     */
    @SerializedName("departDate")
    @JsonAdapter(LocalDateToMillisecondsTypeAdapter::class)
    val departDate: LocalDate? = null,
    @SerializedName("success")
    val success: Boolean = false
) : Parcelable {

    /**
     * True if [chartDetails] is not empty.
     */
    val hasChartDetails: Boolean get() = chartDetails.isNotEmpty()

    /**
     * True if [priceChange] is present and positive.
     */
    val hasPriceChange: Boolean get() = priceChange != null && priceChange > 0
}
