package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import S.p_2
import S.q_2
import S.r_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import s.g_2
import s.h_2

/**
 * Contains the default values used by a Brivelio card
 */
@Suppress("MagicNumber")
internal object BrivelioCardDefaults {

    /**
     * The [p_2] that represents the card colors used in an elevated card.
     */
    val elevatedCardColors
        /**
         * Read from the theme on each access, so the colors follow whichever BrivelioTheme is
         * current where the card is composed. A stored value would keep the first theme it saw.
         */
        @Composable get() = q_2.a.b(
            containerColor = BrivelioTheme.colorScheme.elevationOneSurface,
            contentColor = BrivelioTheme.colorScheme.elevationOneContent
        )

    /**
     * The [p_2] that represents the default card colors used in a [BrivelioCard].
     */
    val defaultCardColors
        @Composable get() = q_2.a.b(
            containerColor = BrivelioTheme.colorScheme.elevationAppSurface,
            contentColor = BrivelioTheme.colorScheme.elevationAppContent
        )

    /**
     * The [g_2] that represents the default border used in a [BrivelioCard].
     */
    val defaultBorder
        /**
         * Delegates to brivelioBorderStroke, so the default card has a stroke, while noBorder
         * below is null.
         */
        @Composable get() = brivelioBorderStroke()

    /**
     * The [r_2] that represents the elevation used by a [BrivelioCard].
     */
    val defaultElevation
        /**
         * Uses theme level2 through q_2.a.d, as noElevation does with level0. cardElevation
         * instead goes through q_2.a.c.
         */
        @Composable get() = q_2.a.d(
            defaultElevation = BrivelioTheme.elevations.level2,
        )

    /**
     * No border for a [BrivelioCard].
     */
    val noBorder: g_2? = null

    /**
     * An [r_2] with no elevation for a [BrivelioCard].
     */
    val noElevation
        @Composable get() = q_2.a.d(
            defaultElevation = BrivelioTheme.elevations.level0,
        )

    /**
     * Creates a [p_2] with the given colors for a [BrivelioCard].
     */
    @Composable
    fun cardColors(containerColor: Color, contentColor: Color) =
        q_2.a.b(containerColor, contentColor)

    /**
     * Creates a [r_2] with the given elevation for a [BrivelioCard].
     */
    @Composable
    fun cardElevation(
        defaultElevation: Dp
    ) = q_2.a.c(defaultElevation)

    /**
     * Creates a [g_2] of medium width in the given color for a [BrivelioCard].
     */
    @Composable
    fun cardBorders(borderColor: Color): g_2 = h_2.a(
        BrivelioTheme.border.medium,
        borderColor
    )
}
