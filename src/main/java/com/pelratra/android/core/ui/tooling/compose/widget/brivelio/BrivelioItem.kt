/*
 * Closed set of list item kinds, each with an integer id and a label; only Price carries extra
 * data.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

sealed interface BrivelioItem {

    val id: Int
    val label: String

   data class Small(
       override val id: Int,
       override val label: String
   ) : BrivelioItem

    data class Large(
        override val id: Int,
        override val label: String
    ) : BrivelioItem

    /**
     * Holds the price as ready-made text rather than as a numeric amount.
     */
    data class Price(
        override val id: Int,
        override val label: String,
        val priceText: String
    ) : BrivelioItem
}
