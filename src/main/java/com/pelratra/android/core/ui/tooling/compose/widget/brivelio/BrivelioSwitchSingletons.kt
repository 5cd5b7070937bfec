/*
 * Holds a composable lambda that draws a circular swatch in the theme's static white foreground
 * color.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

internal object BrivelioSwitchSingletons {
    /**
     * The Spacer has no size of its own, so it shows only at the minimum size its parent's
     * constraints give it.
     */
    internal val colorSwatch: @Composable () -> Unit = {
        Spacer(
            Modifier.clip(CircleShape)
                .background(BrivelioThemeAccessors.colorScheme.foregroundWhiteStatic)
        )
    }
}
