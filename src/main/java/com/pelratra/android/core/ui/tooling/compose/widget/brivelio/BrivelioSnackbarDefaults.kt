package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import androidx.compose.material3.SnackbarDefaults

/**
 * Private to this file. The sizes are fixed values, while the shape and colors are read again from
 * the theme on every access.
 */
internal object BrivelioSnackbarDefaults {

    /**
     * Padding of snack.
     */
    val padding = 12.dp

    /**
     * Max width of snack.
     */
    val maxWidth = 550.dp

    val shape: Shape
        @Composable
        get() = SnackbarDefaults.shape

    /**
     * Default container color
     */
    val color: Color
        @Composable
        get() = BrivelioTheme.colorScheme.elevationSuperSurface

    /**
     * Default snack main content
     */
    val contentColor: Color
        @Composable
        get() = BrivelioTheme.colorScheme.elevationSuperContentDefault

    /**
     * Default snack action color
     */
    val actionColor: Color
        @Composable
        get() = BrivelioTheme.colorScheme.elevationSuperContentActionDefault

    /**
     * Default snack action content
     */
    val actionContentColor: Color
        /**
         * Same token as actionColor.
         */
        @Composable
        get() = BrivelioTheme.colorScheme.elevationSuperContentActionDefault

    /**
     * Default snack dismiss action content
     */
    val dismissActionContentColor: Color
        @Composable
        get() = BrivelioTheme.colorScheme.elevationSuperContentDefault
}
