package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme

/**
 * Contains the default values used by a Brivelio card
 */
@Suppress("MagicNumber")
internal object BrivelioCardDefaults {

    /**
     * The [androidx.compose.material3.CardColors] that represents the card colors used in an elevated card.
     */
    val elevatedCardColors
        /**
         * Read from the theme on each access, so the colors follow whichever BrivelioTheme is
         * current where the card is composed. A stored value would keep the first theme it saw.
         */
        @Composable get() = CardDefaults.cardColors(
            containerColor = BrivelioTheme.colorScheme.elevationOneSurface,
            contentColor = BrivelioTheme.colorScheme.elevationOneContent
        )

    /**
     * The [androidx.compose.material3.CardColors] that represents the default card colors used in a [BrivelioCard].
     */
    val defaultCardColors
        @Composable get() = CardDefaults.cardColors(
            containerColor = BrivelioTheme.colorScheme.elevationAppSurface,
            contentColor = BrivelioTheme.colorScheme.elevationAppContent
        )

    /**
     * The [BorderStroke] that represents the default border used in a [BrivelioCard].
     */
    val defaultBorder
        /**
         * Delegates to brivelioBorderStroke, so the default card has a stroke, while noBorder
         * below is null.
         */
        @Composable get() = brivelioBorderStroke()

    /**
     * The [androidx.compose.material3.CardElevation] that represents the elevation used by a [BrivelioCard].
     */
    val defaultElevation
        /**
         * Uses theme level2 through CardDefaults.elevatedCardElevation, as noElevation does with level0. cardElevation
         * instead goes through CardDefaults.cardElevation.
         */
        @Composable get() = CardDefaults.elevatedCardElevation(
            defaultElevation = BrivelioTheme.elevations.level2,
        )

    /**
     * No border for a [BrivelioCard].
     */
    val noBorder: BorderStroke? = null

    /**
     * An [androidx.compose.material3.CardElevation] with no elevation for a [BrivelioCard].
     */
    val noElevation
        @Composable get() = CardDefaults.elevatedCardElevation(
            defaultElevation = BrivelioTheme.elevations.level0,
        )

    /**
     * Creates a [androidx.compose.material3.CardColors] with the given colors for a [BrivelioCard].
     */
    @Composable
    fun cardColors(containerColor: Color, contentColor: Color) =
        CardDefaults.cardColors(containerColor, contentColor)

    /**
     * Creates a [androidx.compose.material3.CardElevation] with the given elevation for a [BrivelioCard].
     */
    @Composable
    fun cardElevation(
        defaultElevation: Dp
    ) = CardDefaults.cardElevation(defaultElevation)

    /**
     * Creates a [BorderStroke] of medium width in the given color for a [BrivelioCard].
     */
    @Composable
    fun cardBorders(borderColor: Color): BorderStroke = BorderStroke(
        BrivelioTheme.border.medium,
        borderColor
    )
}
