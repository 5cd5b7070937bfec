package com.pelratra.android.elvavo.model.flight

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pelratra.android.R

/**
 * The advice of a flight price prediction (its "result" value), with the colours, icon and texts
 * the forecast screen shows for it.
 */
enum class FlightBriteRexType(
    private val queryValue: String?,
    @ColorRes val graphColorId: Int,
    @ColorRes val gradientColorId: Int,
    @ColorRes val textColorId: Int,
    @StringRes val adviceId: Int,
    @DrawableRes val iconId: Int,
    @StringRes val explanationId: Int,
) {
    // Prices are expected to rise: book now.
    BUY(
        "buy",
        R.color.foreground_positive_default,
        R.color.background_alt_positive,
        R.color.foreground_positive_default,
        R.string.PRICE_PREDICTOR_PREDICTION_BUY,
        R.drawable.ic_arrow_up,
        R.string.PRICE_PREDICTOR_BUY_DESCRIPTION,
    ),

    // Prices are expected to fall: watch and wait.
    WAIT(
        "wait",
        R.color.foreground_negative_default,
        R.color.background_alt_negative,
        R.color.foreground_negative_default,
        R.string.PRICE_PREDICTOR_PREDICTION_WATCH,
        R.drawable.ic_arrow_down,
        R.string.PRICE_PREDICTOR_WAIT_DESCRIPTION,
    ),

    // No clear advice.
    UNKNOWN(
        null,
        R.color.foreground_neutral_default,
        R.color.background_alt_neutral,
        R.color.foreground_neutral_default,
        R.string.PRICE_PREDICTOR_ADVICE_WATCH,
        R.drawable.ic_arrow_down,
        R.string.PRICE_PREDICTOR_INFO_DESCRIPTION,
    );

    companion object {
        /**
         * The type whose value matches the prediction, ignoring case; UNKNOWN for null or any
         * other value.
         */
        @JvmStatic
        fun fromQueryString(prediction: String?): FlightBriteRexType =
            entries.firstOrNull { it.queryValue != null && it.queryValue.equals(prediction, ignoreCase = true) } ?: UNKNOWN
    }
}
