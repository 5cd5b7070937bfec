package com.pelratra.android.frontdoor.ui.header

/**
 * The look of the front door header: the plain default header, or the regionalized one drawn
 * over a hero image.
 */
sealed interface HeaderStyle {
    data object Default : HeaderStyle
    data object Regionalized : HeaderStyle
}
