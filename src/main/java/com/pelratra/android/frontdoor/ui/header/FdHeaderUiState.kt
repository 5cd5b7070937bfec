package com.pelratra.android.frontdoor.ui.header

import androidx.annotation.ColorRes
import androidx.annotation.MenuRes

/**
 * What the front door header shows: its greeting, hero image and account button, and the sizes
 * the screen lays its tabs and search bar out with.
 */
data class FdHeaderUiState(
    val toolbar: CharSequence?,
    @MenuRes val menuItems: Int?,
    val heroImage: HeroImage?,
    val greeting: Greeting,
    val hasKpIconTab: Boolean,
    val showAccountButton: Boolean,
    val layout: Layout,
    val headerStyle: HeaderStyle,
) {

    /** The greeting's two lines and the colour they are drawn in. */
    data class Greeting(
        val title: CharSequence,
        val subtitle: CharSequence,
        @ColorRes val textColor: Int,
    )

    /** Pixel sizes of the header and of how far its tabs and search bar move. */
    data class Layout(
        val headerHeight: Int,
        val tabsGap: Int,
        val tabsMaxTranslation: Int,
        val searchbarExtraOffset: Int,
    )
}
