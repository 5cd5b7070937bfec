/*
 * Draws two pill-shaped filter chips in the Brivelio theme. One is a text chip whose colors and
 * trailing icon depend on an ActiveState and a selected flag. The other is an icon chip with
 * optional trailing content. Both build a modifier chain of semantics role, themed ripple click
 * and fixed height, then pass it to a Surface. That Surface takes its border and fill from private
 * ActiveState extensions, which return theme values wrapped in rememberUpdatedState, so callers
 * read .value during composition.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.R
import com.pelratra.android.core.ui.tooling.compose.brivelioRipple
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.rememberInteractionSource
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.ActiveState.Active
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.ActiveState.Default
import brivelio.icons.BrivelioIcons

/**
 * Stacks one chip for each rendering case of the when below: Default without the flag shows only
 * the label, Default with selected adds a chevron, and Active adds a clear icon.
 */
@Composable
private fun BrivelioChipsPreview(themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem = themeItem) {
        Column(verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.veryTiny)) {
            BrivelioFilterChip(label = "Filter", state = ActiveState.Default, selected = false, onClick = { }, onClearClick = { })
            BrivelioFilterChip(label = "Filter selected",  state = ActiveState.Default, selected = true, onClick = { }, onClearClick = { })
            BrivelioFilterChip(label = "Filter active", state = ActiveState.Active, selected = false, onClick = { }, onClearClick = { })
        }
    }
}

/**
 * Taps on the chip body call onClick. In Active state the trailing icon handles its own taps with
 * onClearClick. The selected flag only matters when state is Default.
 */
@Composable
fun BrivelioFilterChip(
    modifier: Modifier = Modifier,
    label: String,
    state: ActiveState = Default,
    selected: Boolean,
    onClick: () -> Unit,
    onClearClick: () -> Unit
) {
    // The caller's modifier comes first in the chain, so anything it adds, such as padding, wraps
    // the clickable area instead of sitting inside it. The height is fixed last, after the click
    // and ripple handling.
    val chipModifier = modifier
        .semantics {
            role = Role.Button
        }
        .clickable(
            indication = brivelioRipple(
                color = BrivelioThemeAccessors.colorScheme.elevationAppSurfaceAlt
            ),
            interactionSource = rememberInteractionSource(),
            onClick = onClick
        )
        .height(BrivelioFilterChipDefaults.height)

    // Border, fill and, further down, text color all come from the same state. Switching Default
    // to Active therefore changes all three together.
    Surface(
        modifier = chipModifier,
        border = state.borderStroke().value,
        color = state.containerColor().value,
        shape = BrivelioFilterChipDefaults.shape
    ) {
        Row(modifier = Modifier.padding(horizontal = BrivelioFilterChipDefaults.horizontalPaddingDefault), verticalAlignment = Alignment.CenterVertically) {
            BrivelioText(
                text = label,
                style = BrivelioThemeAccessors.typography.bodyMediumEmphasis,
                color = state.textColor().value,
                minFontSize = BrivelioTextSizes.defaultMinFontSize
            )

            // The when covers both ActiveState values. Active always shows the clear icon,
            // whatever the selected flag says. Default shows the chevron only when selected is
            // true.
            when(state) {
                Default -> {
                    if (selected) {
                        BrivelioHorizontalSpacer(size = SpacerSize.VerySmall)

                        BrivelioIcon(
                            BrivelioIcons.Navigation.chevronDown,
                            contentDescription = stringResource(R.string.BRIVELIO_FILTER_CHIP_EXPAND_CONTENT_DESCRIPTION),
                            modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.base),
                        )
                    }
                }

                Active -> {
                    BrivelioHorizontalSpacer(size = SpacerSize.VerySmall)
                    // This clickable is nested inside the chip's clickable, so it receives the tap
                    // first and consumes it. A tap on the icon therefore runs onClearClick instead
                    // of the chip's onClick.
                    BrivelioIcon(
                        painter = BrivelioIcons.Navigation.closeAlt,
                        tint = BrivelioThemeAccessors.colorScheme.backgroundActionContent,
                        contentDescription = stringResource(R.string.BRIVELIO_FILTER_CHIP_CLEAR_CONTENT_DESCRIPTION),
                        modifier = Modifier
                            .size(BrivelioThemeAccessors.iconSizes.base)
                            .clickable(onClick = onClearClick)
                    )
                }
            }
        }
    }
}

/**
 * Always uses the Default border and fill, since it takes no state parameter. Its height and shape
 * match the text chip, but its horizontal padding differs.
 */
@Composable
fun BrivelioFilterIconChip(
    modifier: Modifier = Modifier,
    iconPainter: Painter,
    content: (@Composable () -> Unit)? = null,
    onClick: () -> Unit
) {
    val chipModifier = modifier
        .semantics {
            role = Role.Checkbox
        }
        .clickable(
            indication = brivelioRipple(
                color = BrivelioThemeAccessors.colorScheme.elevationAppSurfaceAlt,
            ),
            interactionSource = rememberInteractionSource(),
            onClick = onClick,
        )
        .height(BrivelioFilterChipDefaults.height)

    Surface(
        modifier = chipModifier,
        color = Default.containerColor().value,
        shape = BrivelioFilterChipDefaults.shape,
        border = Default.borderStroke().value,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = BrivelioFilterChipDefaults.horizontalPaddingIcon),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BrivelioIcon(
                iconPainter,
                modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.base),
            )

            // When content is null the Row holds only the icon, with no spacer, so no gap trails
            // after it.
            if (content != null) {
                BrivelioHorizontalSpacer(SpacerSize.Tiny)
                content.invoke()
            }
        }
    }
}

/**
 * In Active, the text uses backgroundActionContent, which pairs with the backgroundActionDefault
 * fill chosen in containerColor. In Default, it uses elevationAppContent on the
 * elevationAppSurface fill.
 */
@Composable
private fun ActiveState.textColor(): State<Color> = rememberUpdatedState(
    when (this) {
        Active -> BrivelioThemeAccessors.colorScheme.backgroundActionContent
        Default -> BrivelioThemeAccessors.colorScheme.elevationAppContent
    }
)

@Composable
private fun ActiveState.containerColor(): State<Color> = rememberUpdatedState(
    when (this) {
        Active -> BrivelioThemeAccessors.colorScheme.backgroundActionDefault
        Default -> BrivelioThemeAccessors.colorScheme.elevationAppSurface
    }
)

/**
 * Both branches use the same stroke width; only the color changes, borderStrong for Active and
 * borderDefault for Default.
 */
@Composable
private fun ActiveState.borderStroke(): State<BorderStroke> = rememberUpdatedState(
    when (this) {
        Active -> BorderStroke(BrivelioFilterChipDefaults.borderWith, BrivelioThemeAccessors.colorScheme.borderStrong)
        Default -> BorderStroke(BrivelioFilterChipDefaults.borderWith, BrivelioThemeAccessors.colorScheme.borderDefault)
    }
)
