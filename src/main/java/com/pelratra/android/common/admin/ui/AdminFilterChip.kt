/*
 * Renders a Material 3 filter chip with a text label in the theme's emphasized body style. The
 * caller owns the selected state and receives taps through onClick.
 */
package com.pelratra.android.common.admin.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import brivelio.icons.BrivelioIcons

@Composable
fun AdminFilterChip(
    selected: Boolean,
    text: String,
    onClick: () -> Unit,
) {
    // The chip keeps no state of its own. The caller must flip selected inside onClick, or the
    // chip never toggles and its check mark never appears.
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = {
            BrivelioText(
                text,
                style = BrivelioThemeAccessors.typography.bodyMediumEmphasis,
            )
        },
        leadingIcon = {
            // The check mark is only shown while the chip is selected
            AnimatedVisibility(visible = selected) {
                BrivelioIcon(
                    BrivelioIcons.Utilities.check,
                    modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.base),
                )
            }
        },
    )
}
