/*
 * Draws the Utilities checkAlt2 icon at the theme's base icon size, tinted with the
 * elevationSuperContentPositive color.
 */
package com.pelratra.android.details.flight.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import brivelio.icons.BrivelioIcons

/** Sample check icon of the after-click message. */
internal object AfterClickMessageLambda3 {

    @Composable
    fun invoke() {
        // Size and tint are read from BrivelioThemeAccessors, not hard-coded, so they come from
        // the theme.
        BrivelioIcon(
            painter = BrivelioIcons.Utilities.checkAlt2,
            modifier = Modifier
                .size(
                    size = BrivelioThemeAccessors.iconSizes.base,
                ),
            tint = BrivelioThemeAccessors.colorScheme.elevationSuperContentPositive,
        )
    }
}
