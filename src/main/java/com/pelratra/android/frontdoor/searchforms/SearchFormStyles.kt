/*
 * Shared styling and mapping helpers for the search forms. The decorate functions restyle a view
 * only when its context is a SmartyActivity and the app configuration flag is set, and otherwise
 * leave it untouched. The color getters return resource IDs, while getCloseIconTint resolves an
 * actual color int. Enum extensions map values to string resource IDs, and a hotel search can be
 * turned into a price alert request.
 */
package com.pelratra.android.frontdoor.searchforms

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.pelratra.android.AppConfiguration as BuildConfigHelper
import com.pelratra.android.R
import com.pelratra.android.core.appstate.AppDarkModeStateHolder
import com.pelratra.android.pricealerts.model.NotificationType
import com.pelratra.android.pricealerts.model.PriceAlertRequest
import com.pelratra.android.pricealerts.model.getStarRatingFromInt
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.model.StayExactAlert
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.FareType
import com.pelratra.android.smarty.SmartyActivity
import com.pelratra.android.elvavo.results.filters.flight.stops.StopsFilterType
import app.syrivia.HotelSearchParameters
import org.koin.java.KoinJavaComponent

/**
 * These are resource IDs, not resolved colors, so callers must resolve them against a Context. The
 * normal text color shares the icon color's resource.
 */
private val iconColorNormal = R.color.elevation_one_content
private val textColorNormal = iconColorNormal
private val textColorNormalV3 = R.color.foreground_input_default
private val textColorSecondaryV3 = R.color.foreground_neutral_default
private val hintColorNormal = R.color.brand_text_hint
private val hintColorNormalV3 = R.color.foreground_input_placeholder
private val colorError = R.color.foreground_negative_default

const val KEYBOARD_APPEARANCE_DELAY = 600L

/**
 * True only when both checks pass: the context is a SmartyActivity and the configuration flag is
 * set. The flag is fetched through Koin on every call, so Koin must already be started.
 */
private fun isCheddarMomondo(context: Context): Boolean =
        context is SmartyActivity && KoinJavaComponent.get<BuildConfigHelper>(BuildConfigHelper::class.java).isMomondo

/**
 * Returns a resolved color int. It is white under the configuration flag whatever the theme;
 * otherwise it is black in light mode and white in dark mode.
 */
fun getCloseIconTint(context: Context): Int {
    val colorResId = when {
        KoinJavaComponent.get<BuildConfigHelper>(BuildConfigHelper::class.java).isMomondo -> R.color.brand_white
        !KoinJavaComponent.get<AppDarkModeStateHolder>(AppDarkModeStateHolder::class.java).isDarkMode -> R.color.brand_black
        else -> R.color.brand_white
    }
    return ContextCompat.getColor(context, colorResId)
}

/**
 * The decorate helpers only ever apply the alternate style. When the check fails they reset
 * nothing, so a reused view keeps whatever styling it already had.
 */
fun TextView.decorateSmartyTextView() {
    if (isCheddarMomondo(context)) {
        setTextColor(ContextCompat.getColor(context, R.color.brand_white))
    }
}

fun ImageView.decorateSmartyIcon() {
    if (isCheddarMomondo(context)) {
        ImageViewCompat.setImageTintList(this, AppCompatResources.getColorStateList(context, R.color.brand_gray_light))
    }
}

fun decorateSmartySwitch(view: SwitchCompat) {
    if (isCheddarMomondo(view.context)) {
        view.buttonTintList = AppCompatResources.getColorStateList(view.context, R.color.brand_white)
    }
}

fun decorateSmartyButton(view: View) {
    if (isCheddarMomondo(view.context)) {
        view.setBackgroundResource(R.drawable.cheddar_smarty_sign_in_button)
    }
}

/**
 * These return resource IDs, so pass the result to ContextCompat.getColor or a similar call before
 * using it as a color.
 */
fun getTextColorNormal(): Int = textColorNormal
fun getTextColorSecondaryV3(): Int = textColorSecondaryV3
fun getTextColorNormalV3(): Int = textColorNormalV3
fun getHintColorNormal(): Int = hintColorNormal
fun getHintColorNormalV3(): Int = hintColorNormalV3
fun getIconColorNormal(): Int = iconColorNormal
fun getColorError(): Int = colorError

/**
 * Each mapping returns a string resource ID, not text. The when is exhaustive over the enum, so
 * adding a constant stops compilation until a label is mapped here.
 */
@StringRes
fun FareType.toHumanString(): Int = when (this) {
    FareType.ALL_FARES -> R.string.FLIGHT_FILTER_ALL_FARES
    FareType.REFUNDABLE_FARES -> R.string.FLIGHT_FILTER_REFUNDABLE_FARES
}

@StringRes
fun CabinType.toHumanString(): Int = when (this) {
    CabinType.ECONOMY -> R.string.FLIGHTS_ECONOMY_CLASS_LABEL
    CabinType.PREMIUM_ECONOMY -> R.string.FLIGHTS_PREMIUM_CLASS_LABEL
    CabinType.BUSINESS -> R.string.FLIGHTS_BUSINESS_CLASS_LABEL
    CabinType.FIRST -> R.string.FLIGHTS_FIRST_CLASS_LABEL
}

@StringRes
fun StopsFilterType.toHumanString(): Int = when (this) {
    StopsFilterType.ANY -> R.string.FRONT_DOOR_ANY_STOPS
    StopsFilterType.ONE_STOP -> R.string.FRONT_DOOR_ONE_STOP_OR_NONSTOP
    StopsFilterType.NONSTOP -> R.string.FRONT_DOOR_NONSTOP_ONLY
}

/**
 * Returns null when the search has no city ID, because the alert is keyed on the city. Other
 * missing values fall back to defaults.
 */
fun HotelSearchParameters.toIrisPriceAlertRequest(isUserLoggedIn: Boolean, currencyCode: String, countryCode: String): PriceAlertRequest? {
    // Null counts are treated as zero. For example, two adults and null children give 2 guests.
    val guestCount = (adultCount ?: 0) + (childrenCount ?: 0)
    val cityId = searchLocationInfo?.cityId ?: return null

    // Push is always requested, and email is added only for logged-in users, so the list has one
    // or two entries.
    val notificationTypes = listOfNotNull(NotificationType.PUSH_NOTIFICATION, if (isUserLoggedIn) NotificationType.EMAIL else null)

    // Built positionally, with nulls and false for the fields not used here. The star rating comes
    // from 0 through getStarRatingFromInt, and a null room count becomes 1.
    val stayExactAlert = StayExactAlert(
            null,
            PriceAlertType.HOTELS_EXACT_DATES,
            notificationTypes,
            currencyCode,
            countryCode,
            false,
            null,
            null,
            null,
            0.getStarRatingFromInt().toString(),
            null,
            cityId,
            null,
            null,
            null,
            checkInDate,
            checkOutDate,
            guestCount,
            roomCount ?: 1,
            false
    )
    return PriceAlertRequest(stayExactAlert)
}
