/*
 * Turns one BagFeeState into the fixed view values of a fare row: visibilities, tints, icon
 * resources and texts. Every value is computed once in the init block from the state's subtype, so
 * a new model is needed whenever the state changes.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.view.View
import com.pelratra.android.AppResources

class FareRowUiModel(rowType: BagFeeState) {
    val itemVisibility: Int
    val largeIconTint: Int
    val largeIconResId: Int
    val currencyVisibility: Int
    val currencyText: CharSequence
    val smallIconVisibility: Int
    val smallIconTint: Int?
    val smallIconResId: Int
    val feeText: String

    init {
        // Only Hidden collapses the row; every other state shows it, even when the fields below
        // fall back to their defaults.
        itemVisibility = if (rowType is BagFeeState.Hidden) View.GONE else View.VISIBLE

        val isNotAllowed = rowType is BagFeeState.NotAllowed
        largeIconTint = if (isNotAllowed || rowType is BagFeeState.IncludedForAFee) {
            AppResources.ColorResources.search_results_fares_and_fees_bag_text
        } else AppResources.ColorResources.text_black

        val isIncluded = rowType is BagFeeState.Included
        // Included, IncludedForAFee and NotAllowed supply their own large icon; any other state,
        // Hidden included, gets the checked-bag drawable.
        largeIconResId = if (isIncluded) {
            rowType.largeIconResId
        } else if (rowType is BagFeeState.IncludedForAFee) {
            rowType.largeIconResId
        } else if (isNotAllowed) {
            rowType.largeIconResId
        } else AppResources.DrawableResources.ic_brivelio_bag_checked

        // The small badge shows only for NotAllowed (red close icon) and Included (green check);
        // for other states its tint and resource are still set but the view stays gone.
        smallIconVisibility = if (isNotAllowed || isIncluded) View.VISIBLE else View.GONE
        smallIconTint = if (isNotAllowed) {
            AppResources.ColorResources.brand_red
        } else if (isIncluded) {
            AppResources.ColorResources.brand_green
        } else AppResources.ColorResources.search_results_fares_and_fees_bag_text

        smallIconResId = if (isIncluded) {
            AppResources.DrawableResources.ic_brivelio_check_alt2
        } else if (rowType is BagFeeState.IncludedForAFee) {
            AppResources.DrawableResources.ic_currency_background_alt
        } else AppResources.DrawableResources.ic_brivelio_close_alt

        val isIncludedForAFee = rowType is BagFeeState.IncludedForAFee
        currencyVisibility = if (isIncludedForAFee) View.VISIBLE else View.GONE
        currencyText = if (isIncludedForAFee) rowType.currencyText else ""

        feeText = when {
            isIncluded -> rowType.feeText
            isIncludedForAFee -> rowType.feeText
            isNotAllowed -> rowType.feeText
            else -> ""
        }
    }
}
