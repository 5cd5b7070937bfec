/*
 * Holds fixed composable lambdas that lay out a sample row of Brivelio filter chips: three text
 * chips in different selection and active states, and two icon chips, one of which carries a
 * circular count badge. The row lambda passes the badge lambda as chip content, and the badge
 * lambda uses the text lambda as its surface content, so these values form a chain of slots. Each
 * cross-reference is read only when a lambda runs, not when the object initialises, so their
 * declaration order does not matter. All click handlers are empty, so the chips only display
 * state.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import brivelio.icons.BrivelioIcons
import androidx.compose.material3.Surface
import androidx.compose.foundation.shape.CircleShape

/**
 * Shared composable content showing the Brivelio filter chips.
 */
internal object ComposableSingletons {
    // Badge shown as trailing content of an icon chip.
    internal val lambda1395894963: @Composable () -> Unit = {
        Surface(
            shape = CircleShape,
            color = BrivelioThemeAccessors.colorScheme.backgroundActionDefault,
            content = ComposableSingletons.lambda1121884846,
        )
    }

    /**
     * Badge surface content: the box is fixed to the theme's base icon size and centres the count,
     * so the circle wraps exactly that square.
     */
    internal val lambda1121884846: @Composable () -> Unit = {
        Box(
            modifier = Modifier.Companion.size(BrivelioThemeAccessors.iconSizes.base),
            contentAlignment = Alignment.Companion.Center,
        ) {
            // Fixed count text in the action content colour, with its minimum font size set to the
            // shared default.
            BrivelioText(
                text = "1",
                color = BrivelioThemeAccessors.colorScheme.backgroundActionContent,
                style = BrivelioThemeAccessors.typography.bodySmallEmphasis,
                minFontSize = BrivelioTextSizes.defaultMinFontSize,
            )
        }
    }

    internal val lambda1938021812: @Composable () -> Unit = {
        Row(
            modifier = Modifier.Companion.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Companion.CenterVertically,
        ) {
            // Selected chip with no state argument, so it takes BrivelioFilterChip's default
            // state.
            BrivelioFilterChip(
                label = "Price",
                selected = true,
                onClick = {},
                onClearClick = {},
            )
            BrivelioFilterChip(
                label = "Price Not Expandable",
                selected = false,
                onClick = {},
                onClearClick = {},
            )
            // Same label and selection as the first chip but with ActiveState.Active, so the two
            // differ only in state.
            BrivelioFilterChip(
                label = "Price",
                state = ActiveState.Active,
                selected = true,
                onClick = {},
                onClearClick = {},
            )
            // Icon chip without content, shown beside the next chip so the badge's effect can be
            // compared.
            BrivelioFilterIconChip(
                iconPainter = BrivelioIcons.Utilities.filter,
                onClick = {},
            )
            BrivelioFilterIconChip(
                iconPainter = BrivelioIcons.Utilities.filter,
                content = ComposableSingletons.lambda1395894963,
                onClick = {},
            )
        }
    }
}
