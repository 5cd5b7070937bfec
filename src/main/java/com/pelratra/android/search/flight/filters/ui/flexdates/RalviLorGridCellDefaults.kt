/*
 * Holds the sizes, theme-derived colours and opacity rule shared by the flexible-dates grid cells.
 * The colour and radius getters are composable because they read BrivelioTheme each time they are
 * called.
 */
package com.pelratra.android.search.flight.filters.ui.flexdates

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme

object RalviLorGridCellDefaults {
    val defaultCellBorderWidth = 0.5f.dp
    val defaultCellWidth = 75.dp
    val defaultCellHeight = 50.dp

    private const val UNSELECTED_OPACITY = 0.25f
    private const val SELECTED_OPACITY = 1.0f

    val defaultCellBorderColor: Color
        @Composable
        get() = BrivelioTheme.colorScheme.borderDefault

    val defaultCellBorderRadius: Dp
        @Composable
        get() = BrivelioTheme.cornerRadius.xsmall

    val defaultDateCellBackground: Color
        @Composable
        get() = BrivelioTheme.colorScheme.backgroundBaseDefault

    val defaultPriceCellBackground: Color
        @Composable
        get() = BrivelioTheme.colorScheme.elevationOneSurface

    /**
     * Maps a single flag to alpha: true gives 1.0 and false gives 0.25. RalviLorCell passes
     * isSelected && isEnabled.
     */
    fun opacity(isSelected: Boolean) = if (isSelected) SELECTED_OPACITY else UNSELECTED_OPACITY
}
