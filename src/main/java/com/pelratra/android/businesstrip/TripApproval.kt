/*
 * Maps a trip approval state to badge colours, backgrounds, labels and description text, and also
 * builds approver names and a confirmation snackbar. The three top-level maps and
 * approvalStateLabel cover four states; map lookups for any other state return null, while the
 * label falls back to an unknown-state string. getLockDownApprovalStateDescription picks a
 * description per state and hands invalid approvals to approvalInvalidDescription, which derives
 * the highest allowed price from the threshold percentage. All text is resolved through the
 * Context passed in.
 */
package com.pelratra.android.businesstrip

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.k4b.network.model.ApprovalInfo2
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.k4b.network.model.TripApprover
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.preferences.currency.PriceFormatter
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Line limit for the snackbar text, so the request-sent confirmation can wrap instead of being cut
 * short.
 */
private const val SNACK_BACK_MESSAGE_MAX_LINES = 5
/**
 * Threshold used when none is given; 100 means the allowed maximum is twice the booked price.
 */
private const val DEFAULT_THRESHOLD_PERCENTAGE = 100

val approvalStateColor: Map<TripApprovalDetails.ApprovalState, Int> = mapOf(
    TripApprovalDetails.ApprovalState.PENDING to AppResources.ColorRes.foreground_neutral_default,
    TripApprovalDetails.ApprovalState.APPROVED to AppResources.ColorRes.k4bColorPositive,
    TripApprovalDetails.ApprovalState.REJECTED to AppResources.ColorRes.k4bColorNegative,
    TripApprovalDetails.ApprovalState.APPROVAL_INVALID to AppResources.ColorRes.k4bColorNegative
)

val approvalStateBackground: Map<TripApprovalDetails.ApprovalState, Int> = mapOf(
    TripApprovalDetails.ApprovalState.PENDING to AppResources.DrawableRes.bg_business_trip_neutral,
    TripApprovalDetails.ApprovalState.APPROVED to AppResources.DrawableRes.bg_business_trip_positive,
    TripApprovalDetails.ApprovalState.REJECTED to AppResources.DrawableRes.bg_business_trip_negative,
    TripApprovalDetails.ApprovalState.APPROVAL_INVALID to AppResources.DrawableRes.bg_business_trip_negative
)

val approvalStatusDescription: Map<TripApprovalDetails.ApprovalState, Int> = mapOf(
    TripApprovalDetails.ApprovalState.PENDING to AppResources.StringRes.BUSINESS_TRIP_DESCRIPTION_PENDING_APPROVAL,
    TripApprovalDetails.ApprovalState.APPROVED to AppResources.StringRes.BUSINESS_TRIP_DESCRIPTION_APPROVED,
    TripApprovalDetails.ApprovalState.REJECTED to AppResources.StringRes.BUSINESS_TRIP_DESCRIPTION_DECLINED,
    TripApprovalDetails.ApprovalState.APPROVAL_INVALID to AppResources.StringRes.BUSINESS_TRIP_DESCRIPTION_APPROVAL_INVALID
)

/**
 * True when at least one name part is set, which is exactly when getDisplayName returns non-null.
 */
fun TripApprover.hasDisplayName() = this.firstName != null || this.lastName != null

fun TripApprover.getDisplayName(context: Context): String? {
    val first = firstName
    val last = lastName
    // Both parts go through the generic name format; with one part that part is returned alone,
    // and with neither the result is null.
    return if (first != null && last != null) {
        context.getString(AppResources.StringRes.GENERIC_NAME_FORMAT, firstName, lastName)
    } else {
        last ?: firstName
    }
}

fun createPendingApprovalDetails(context: Context): TripApprovalDetails {
    return TripApprovalDetails(
        context.getString(AppResources.StringRes.SEARCH_RESULTS_TRAVEL_POLICY_LABEL_PENDING_APPROVAL),
        TripApprovalDetails.ApprovalState.PENDING
    )
}

/**
 * The price is substituted only for states reporting pending or approved; other states use their
 * plain label even when a price is given, since approvalStateLabel ignores the flag for them.
 */
fun getFormatBadgeTextIfRequired(context: Context, approvalState: TripApprovalDetails.ApprovalState, localizedPrice: String?): String {
    val hasLocalizedPrice = localizedPrice != null
    val resId = approvalStateLabel(approvalState, hasLocalizedPrice)

    // convert to formatting string for PENDING and APPROVED cases
    return if ((approvalState.isPending || approvalState.isApproved) && hasLocalizedPrice) {
        context.getString(resId, localizedPrice)
    } else {
        context.getString(resId)
    }
}

fun getLockDownApprovalStateDescription(
    context: Context,
    approvalInfo: ApprovalInfo2?,
    currencyCode: String,
    approvalThresholdPercentage: Int?,
    priceFormatter: PriceFormatter
): CharSequence? {
    val price = approvalInfo?.price
    val approvalState = approvalInfo?.approvalState

    // A null or unlisted state finds no entry and yields null; the inner return exits the whole
    // function with the chosen text.
    return approvalStatusDescription[approvalState]?.let {
        return when (approvalState) {
            TripApprovalDetails.ApprovalState.APPROVED -> context.getString(it, approvalThresholdPercentage)
            TripApprovalDetails.ApprovalState.APPROVAL_INVALID -> approvalInvalidDescription(context, price, currencyCode, priceFormatter, approvalThresholdPercentage)
            else -> context.getString(it)
        }
    }
}

/**
 * The flag selects the with-price label for both PENDING and APPROVED, and a fresh map is built on
 * every call.
 */
fun approvalStateLabel(approvalState: TripApprovalDetails.ApprovalState, showPendingStateWithPrice: Boolean = false): Int =
    mapOf(
        TripApprovalDetails.ApprovalState.PENDING to if (showPendingStateWithPrice) AppResources.StringRes.BUSINESS_TRIP_LABEL_PENDING_APPROVAL_WITH_PRICE else AppResources.StringRes.BUSINESS_TRIP_LABEL_PENDING_APPROVAL,
        TripApprovalDetails.ApprovalState.APPROVED to if (showPendingStateWithPrice) AppResources.StringRes.BUSINESS_TRIP_LABEL_APPROVED_WITH_PRICE else AppResources.StringRes.BUSINESS_TRIP_LABEL_APPROVED,
        TripApprovalDetails.ApprovalState.REJECTED to AppResources.StringRes.BUSINESS_TRIP_LABEL_DECLINED,
        TripApprovalDetails.ApprovalState.APPROVAL_INVALID to AppResources.StringRes.BUSINESS_TRIP_LABEL_APPROVAL_INVALID
    ).getOrDefault(approvalState, AppResources.StringRes.BUSINESS_TRIP_LABEL_UNKNOWN)

private fun approvalInvalidDescription(context: Context, price: BigDecimal?, currencyCode: String, priceFormatter: PriceFormatter, approvalThresholdPercentage: Int?): CharSequence {
    return  if (price == null) {
        context.getString(AppResources.StringRes.BUSINESS_TRIP_DESCRIPTION_APPROVAL_INVALID_NO_PRICE, approvalThresholdPercentage)
    } else {
        // Example: price 200 and threshold 20 give multiplier 0.2 and maxPrice 240; with no
        // threshold the default 100 gives 400.
        val percentageMultiplier = BigDecimal.valueOf(((approvalThresholdPercentage ?: DEFAULT_THRESHOLD_PERCENTAGE) / 100.0))
        val maxPrice = price.multiply(percentageMultiplier).add(price)
        val description = context.getString(
            AppResources.StringRes.BUSINESS_TRIP_DESCRIPTION_APPROVAL_INVALID,
            priceFormatter.formatPriceRounded(maxPrice.setScale(0, RoundingMode.HALF_UP).toInt(), currencyCode),
            priceFormatter.formatPriceRounded(price, currencyCode),
            approvalThresholdPercentage,
        )

        // The formatted text goes through makeSubstringBold, so the result is that styled
        // CharSequence rather than a plain String.
        SpannableTextUtils.makeSubstringBold(description)
    }
}

fun showTripApprovalRequestConfirmationSnackbar(activity: Activity) {
    // Indefinite length keeps the confirmation on screen until the user taps the action, which
    // dismisses the snackbar with no further work.
    val snackbar = Snackbar.make(
        activity.requireViewById<View>(android.R.id.content),
        AppResources.StringRes.TRIP_APPROVAL_REQUEST_SENT_CONFIRMATION,
        Snackbar.LENGTH_INDEFINITE
    )
    // The text view is looked up by the Material snackbar id and may be null, in which case the
    // default line limit stays.
    val contentTextView = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
    contentTextView?.maxLines = SNACK_BACK_MESSAGE_MAX_LINES
    snackbar.setAction(AppResources.StringRes.TRIP_APPROVAL_REQUEST_SENT_CONFIRMATION_CLOSE) {}
    snackbar.show()
}
