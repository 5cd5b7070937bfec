/*
 * Picks the label for a provider row's action: a string resource ID for book or view, or finished
 * text for the cart variants, where the added state puts a check drawable into the string.
 */
package com.pelratra.android.elvavo

import android.content.Context
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.image.replaceArgumentWithCenteredDrawable

/**
 * Returns a resource ID rather than text, so callers must resolve it.
 */
fun getActionLabel(bookable: Boolean) = if (bookable) R.string.DETAILS_PROVIDER_ROW_BOOK else R.string.DETAILS_PROVIDER_ROW_VIEW

fun getActionLabelForCart(context: Context, isAdded: Boolean): CharSequence = if (isAdded) {
    context.replaceArgumentWithCenteredDrawable(
            R.string.SHOPPING_CART_PROVIDER_ADDED_TO_TRIP,
            R.drawable.ic_brivelio_check,
            R.color.background_disabled_content,
    )
} else {
    context.getText(R.string.SHOPPING_CART_PROVIDER_ADD_TO_TRIP)
}

/**
 * Differs from getActionLabelForCart only in the text shown when not added.
 */
fun getActionLabelForHotelCart(context: Context, isAdded: Boolean): CharSequence = if (isAdded) {
    context.replaceArgumentWithCenteredDrawable(
            R.string.SHOPPING_CART_PROVIDER_ADDED_TO_TRIP,
            R.drawable.ic_brivelio_check,
            R.color.background_disabled_content,
    )
} else {
    context.getText(R.string.SHOPPING_CART_PROVIDER_SELECT_ROOM)
}
