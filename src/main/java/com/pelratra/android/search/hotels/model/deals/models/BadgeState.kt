package com.pelratra.android.search.hotels.model.deals.models

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/**
 * One badge of a deal row: shown when available, its title (a string resource, 0 for none), the
 * text it carries (a member programme's or a brand's name) and its text colour.
 */
data class BadgeState(
    val isAvailable: Boolean,
    @StringRes val title: Int = 0,
    val content: CharSequence? = null,
    @ColorRes val textColor: Int,
) {
    val isVisible: Boolean get() = isAvailable

    @get:StringRes
    val label: Int get() = title

    @get:ColorRes
    val badgeColor: Int get() = textColor
}
