package com.pelratra.android.elvavo.model.flight

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * POJO that represents the flight price prediction.
 */
@Parcelize
data class FlightBriteRex(
    @SerializedName("result")
    val prediction: String? = null,
    @SerializedName("predictionConfidence")
    val predictionConfidence: Int = 0,
    @SerializedName("modelTolerance")
    val modelTolerance: String? = null,
    @SerializedName("bomChartDetailList")
    val chartDataList: List<FlightPriceForecastChartData> = emptyList(),
    @SerializedName("success")
    val isSuccess: Boolean = false
) : Parcelable {

    /**
     * JvmStatic lets Java call this on the class without going through Companion.
     */
    companion object {

        /**
         * Returns true if this prediction is valid and prepared for display.
         */
        @JvmStatic
        fun isValidForDisplay(prediction: FlightBriteRex?): Boolean {
            // Zero confidence still passes; only a negative value such as -1 rejects, as do a null
            // prediction or a false success flag.
            return prediction != null && prediction.isSuccess && prediction.predictionConfidence > -1
        }
    }

    /**
     * Returns the [FlightBriteRexType] for this prediction.
     */
    val predictionType: FlightBriteRexType
        get() = FlightBriteRexType.fromQueryString(prediction)
}
