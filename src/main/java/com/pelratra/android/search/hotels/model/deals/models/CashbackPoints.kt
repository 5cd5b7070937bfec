package com.pelratra.android.search.hotels.model.deals.models

import androidx.annotation.DrawableRes

/**
 * A deal row's cash back line: its text with an icon, shown when the rate gives cash back.
 */
data class CashbackPoints(val cashBackText: CharSequence?, @DrawableRes val iconRes: Int) {
    val label: CharSequence? get() = cashBackText

    @get:DrawableRes
    val icon: Int get() = iconRes

    val isVisible: Boolean get() = !cashBackText.isNullOrEmpty()
}
