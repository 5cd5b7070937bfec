/*
 * Draws a small rounded label whose fill and text colors come from the theme, chosen by a badge
 * variant. BrivelioBadge gets the variant's color pair from backgroundColor and textColor. It
 * clips a Box to the theme's small shape and fills it, then places padded BrivelioText inside in
 * the emphasized small body style. A private preview shows one badge per variant, labelled with
 * the variant's name.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem

@Composable
public fun BrivelioBadge(
    text: String,
    variant: BrivelioBadgeVariant,
    modifier: Modifier = Modifier
) {
    // Both colors are resolved during composition, so a theme change recomposes the badge with the
    // new pair; each State is read at once through value.
    val textColor = textColor(variant)
    val backgroundColor = backgroundColor(variant)
    // The caller's modifier is chained after clip and background, so any padding or size it adds
    // falls inside the clipped, colored area rather than around it.
    Box(
        modifier = Modifier
            .clip(BrivelioThemeAccessors.shapes.small)
            .background(backgroundColor.value)
            .then(modifier)
    ) {
        // Horizontal padding comes from the theme gap scale and vertical padding from
        // BrivelioSpacing, so the two axes are set separately.
        BrivelioText(
            text,
            modifier = Modifier.padding(
                horizontal = BrivelioThemeAccessors.gap.verySmall,
                vertical = BrivelioSpacing.verticalPadding
            ),
            color = textColor.value,
            style = BrivelioThemeAccessors.typography.bodySmallEmphasis
        )
    }
}

/**
 * Iterates entries in declaration order, so a variant added to the enum also appears here,
 * labelled with its name.
 */
@Composable
private fun BrivelioBadgesPreview(type: ThemeItem) {
    BrivelioThemePreview(type) {
        Column {
            BrivelioBadgeVariant.entries.forEach { variant ->
                BrivelioBadge(text = variant.name, variant = variant)
            }
        }
    }
}

/**
 * Wraps the variant's alternate background in rememberUpdatedState, which updates its value on
 * each recomposition. The when is an expression over an enum, so it must be exhaustive: a new
 * variant will not compile until it gets a branch here.
 */
@Composable
private fun backgroundColor(type: BrivelioBadgeVariant): State<Color> {
    return rememberUpdatedState(
        when (type) {
            BrivelioBadgeVariant.Base -> BrivelioThemeAccessors.colorScheme.backgroundAltBase
            BrivelioBadgeVariant.Inverted -> BrivelioThemeAccessors.colorScheme.backgroundAltInverted
            BrivelioBadgeVariant.Neutral -> BrivelioThemeAccessors.colorScheme.backgroundAltNeutral
            BrivelioBadgeVariant.Action -> BrivelioThemeAccessors.colorScheme.backgroundAltAction
            BrivelioBadgeVariant.Callout -> BrivelioThemeAccessors.colorScheme.backgroundAltCallout
            BrivelioBadgeVariant.Positive -> BrivelioThemeAccessors.colorScheme.backgroundAltPositive
            BrivelioBadgeVariant.Negative -> BrivelioThemeAccessors.colorScheme.backgroundAltNegative
            BrivelioBadgeVariant.Special -> BrivelioThemeAccessors.colorScheme.backgroundAltSpecial
            BrivelioBadgeVariant.Accent -> BrivelioThemeAccessors.colorScheme.backgroundAltAccent
        }
    )
}

/**
 * Mirrors backgroundColor branch for branch, using the content color that pairs with the same
 * variant's background; keep both maps in step.
 */
@Composable
private fun textColor(type: BrivelioBadgeVariant): State<Color> {
    return rememberUpdatedState(
        when (type) {
            BrivelioBadgeVariant.Base -> BrivelioThemeAccessors.colorScheme.backgroundAltBaseContent
            BrivelioBadgeVariant.Inverted -> BrivelioThemeAccessors.colorScheme.backgroundAltInvertedContent
            BrivelioBadgeVariant.Neutral -> BrivelioThemeAccessors.colorScheme.backgroundAltNeutralContent
            BrivelioBadgeVariant.Action -> BrivelioThemeAccessors.colorScheme.backgroundAltActionContent
            BrivelioBadgeVariant.Callout -> BrivelioThemeAccessors.colorScheme.backgroundAltCalloutContent
            BrivelioBadgeVariant.Positive -> BrivelioThemeAccessors.colorScheme.backgroundAltPositiveContent
            BrivelioBadgeVariant.Negative -> BrivelioThemeAccessors.colorScheme.backgroundAltNegativeContent
            BrivelioBadgeVariant.Special -> BrivelioThemeAccessors.colorScheme.backgroundAltSpecialContent
            BrivelioBadgeVariant.Accent -> BrivelioThemeAccessors.colorScheme.backgroundAltAccentContent
        }
    )
}
