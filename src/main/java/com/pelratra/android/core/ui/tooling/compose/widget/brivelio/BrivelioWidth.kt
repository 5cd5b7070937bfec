/*
 * Closed set of width modes, so an exhaustive when over it needs no else branch.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.ui.unit.Dp

sealed interface BrivelioWidth {
    data object WrapContent : BrivelioWidth
    data object Stretched : BrivelioWidth
    data class Fixed(val width: Dp) : BrivelioWidth
}
