/*
 * Supplies scaffold defaults: the container colour comes from the Brivelio colour scheme, and the
 * content window insets are the Material 3 scaffold defaults.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

object BrivelioScaffoldDefaults {
    val containerColor: Color
        @Composable
        get() = BrivelioThemeAccessors.colorScheme.elevationAppSurface

    val contentWindowInsets: WindowInsets
        @Composable get() = ScaffoldDefaults.contentWindowInsets
}
