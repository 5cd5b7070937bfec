/*
 * Describes what trails an item: either text alone or an icon on the right whose painter may be
 * null, with TextOnly as the default.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.ui.graphics.painter.Painter

sealed interface BrivelioTrailingContent {
    data object TextOnly : BrivelioTrailingContent
    data class IconRight(
        val trailingIcon: Painter?
    ) : BrivelioTrailingContent

    companion object {
        val Default: BrivelioTrailingContent = TextOnly
    }
}
