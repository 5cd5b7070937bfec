/*
 * Maps each PriceRank to the background color, text color and text style of a flexible-dates price
 * cell, reading tokens from the current theme. The getters are @Composable, so they can only be
 * read during composition. The two lowest ranks share the cheapest tokens and the two highest
 * share the expensive ones. MEAN and UNKNOWN fall back to the grid default background and
 * elevationOneContent text.
 */
package com.pelratra.android.search.flight.filters.ui.flexdates

import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.search.flight.data.model.PriceRank

/**
 * Each when here has no else branch, so adding a PriceRank constant needs a case in all three
 * getters before the code compiles.
 */
internal val PriceRank.backgroundColor
    @Composable get() = when (this) {
        PriceRank.LOWEST,
        PriceRank.SECOND_LOWEST -> BrivelioThemeAccessors.colorScheme.componentCalendarBackgroundCheapestDefault
        PriceRank.HIGHEST,
        PriceRank.SECOND_HIGHEST -> BrivelioThemeAccessors.colorScheme.componentCalendarBackgroundExpensiveDefault
        PriceRank.MEAN,
        PriceRank.UNKNOWN -> RalviLorGridCellDefaults.defaultPriceCellBackground
    }

internal val PriceRank.textColor
    @Composable get() = when (this) {
        PriceRank.LOWEST,
        PriceRank.SECOND_LOWEST -> BrivelioThemeAccessors.colorScheme.componentCalendarBackgroundCheapestContent

        PriceRank.HIGHEST,
        PriceRank.SECOND_HIGHEST -> BrivelioThemeAccessors.colorScheme.componentCalendarBackgroundExpensiveContent

        PriceRank.MEAN,
        PriceRank.UNKNOWN -> BrivelioThemeAccessors.colorScheme.elevationOneContent
    }

/**
 * Only the four extreme ranks get the emphasized style, and MEAN and UNKNOWN use plain bodySmall.
 */
internal val PriceRank.textStyle
    @Composable get() = when (this) {
        PriceRank.LOWEST,
        PriceRank.SECOND_LOWEST,
        PriceRank.HIGHEST,
        PriceRank.SECOND_HIGHEST -> BrivelioThemeAccessors.typography.bodySmallEmphasis
        PriceRank.MEAN,
        PriceRank.UNKNOWN -> BrivelioThemeAccessors.typography.bodySmall
    }
