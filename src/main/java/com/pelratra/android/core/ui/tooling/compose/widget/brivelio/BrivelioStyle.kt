/*
 * Closed set of styles: a Base wrapping a BaseStyleKind, a Custom with explicit colors and
 * elevation, or the single Outline object.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed interface BrivelioStyle {
    data class Base(val style: BaseStyleKind) : BrivelioStyle {
        /**
         * Shared instances. Because Base is a data class, a new Base of the same kind still
         * compares equal to these.
         */
        companion object {
            val Solid = Base(BaseStyleKind.Solid)
            val SolidWithBorder = Base(BaseStyleKind.SolidWithBorder)
            val Inline = Base(BaseStyleKind.Inline)
        }
    }

    data class Custom(
        val backgroundColor: Color,
        val contentColor: Color = Color.Unspecified,
        val borderColor: Color? = null,
        val elevation: Dp = 0.dp,
    ) : BrivelioStyle
    
    data object Outline : BrivelioStyle
}
