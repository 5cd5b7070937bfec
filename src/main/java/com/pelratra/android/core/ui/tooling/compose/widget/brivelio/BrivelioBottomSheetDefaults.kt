/*
 * Supplies bottom sheet defaults taken from BrivelioThemeAccessors: container color, sheet shape,
 * title and label text styles, and side padding. Each property is a composable getter, so every
 * read happens inside composition and reflects the current theme rather than a value captured
 * once.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

object BrivelioBottomSheetDefaults {
    val containerColor
        @Composable get() = BrivelioThemeAccessors.colorScheme.elevationAppSurface
    
    val defaultSheetShape: Shape
        /**
         * Only the top corners are rounded, and the small gap value serves as their radius.
         */
        @Composable get() = RoundedCornerShape(
            topStart = BrivelioThemeAccessors.gap.small,
            topEnd = BrivelioThemeAccessors.gap.small
        )

    val defaultCenteredTitleStyle
        @Composable get() = BrivelioThemeAccessors.typography.bodyLargeEmphasis

    val defaultTitleStyle
        @Composable get() = BrivelioThemeAccessors.typography.headerSmall

    val defaultLabelStyle
        @Composable get() = BrivelioThemeAccessors.typography.bodyMediumEmphasis

    val paddingSides
        @Composable get() = BrivelioThemeAccessors.gap.medium
}
