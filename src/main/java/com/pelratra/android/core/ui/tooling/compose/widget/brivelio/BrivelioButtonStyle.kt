package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.TextStyle

/**
 * Base BrivelioButton style.
 */
sealed interface BrivelioButtonStyle {
    /**
     * Solid button.
     *
     * @param style the [BrivelioVariant].
     * @param contentPadding the padding around the button's content.
     */
    data class Solid(
        val style: BrivelioVariant,
        val contentPadding: PaddingValues = BrivelioButtonDefaults.contentPadding,
    ) : BrivelioButtonStyle {
        /**
         * Each preset keeps the default contentPadding. Because Solid is a data class, equality
         * compares both style and padding. So Solid(BrivelioVariant.Base) equals Solid.Base, but a
         * copy with different padding does not. A `when` over the style must therefore match Solid
         * by type, not by these instances, to cover custom paddings.
         */
        companion object {
            /**
             * Solid button with [BrivelioVariant.Base] style.
             */
            val Base = Solid(BrivelioVariant.Base)

            /**
             * Solid button with [BrivelioVariant.Progress] style.
             */
            val Progress = Solid(BrivelioVariant.Progress)

            /**
             * Solid button with [BrivelioVariant.Action] style.
             */
            val Action = Solid(BrivelioVariant.Action)

            /**
             * Solid button with [BrivelioVariant.Negative] style.
             */
            val Negative = Solid(BrivelioVariant.Negative)
        }
    }

    /**
     * Outlined button.
     */
    data object Outline : BrivelioButtonStyle

    /**
     * Transparent button.
     */
    sealed interface TransparentStyle : BrivelioButtonStyle {
        /**
         * Base BrivelioButton style.
         */
        data object Base : TransparentStyle

        /**
         * Transparent button.
         *
         * @param textStyle the [TextStyle] applied on button's label.
         * @param contentPadding the padding around the button's content.
         */
        data class Transparent(
            val textStyle: TextStyle? = null,
            val contentPadding: PaddingValues = BrivelioButtonDefaults.contentPadding,
        ) : TransparentStyle
    }
}
