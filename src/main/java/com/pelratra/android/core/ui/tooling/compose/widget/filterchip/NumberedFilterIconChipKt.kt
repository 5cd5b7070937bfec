/*
 * Builds a filter icon chip that can carry a circular badge with a count. The public chip turns a
 * positive count into a badge composable and passes it as the chip's content. The preview renders
 * the chip with no count.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.filterchip

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioFilterIconChip
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTextSizes
import brivelio.icons.BrivelioIcons

@Composable
private fun BrivelioChipsPreview(item: ThemeItem) {
    BrivelioThemePreview(item) { NumberedFilterIconChip(onClick = {}) }
}

/**
 * Draws the count centred in a circle the size of the theme's base icon, using the action colour
 * pair for the background and the text.
 */
@Composable
private fun NumberBadge(count: Int) {
    Surface(
        shape = CircleShape,
        color = BrivelioThemeAccessors.colorScheme.backgroundActionDefault,
    ) {
        Box(
            modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.base),
            contentAlignment = Alignment.Center,
        ) {
            BrivelioText(
                text = count.toString(),
                color = BrivelioThemeAccessors.colorScheme.backgroundActionContent,
                style = BrivelioThemeAccessors.typography.bodySmallEmphasis,
                minFontSize = BrivelioTextSizes.defaultMinFontSize,
            )
        }
    }
}

/**
 * The count defaults to null, and the click handler is passed to the underlying chip unchanged.
 */
@Composable
fun NumberedFilterIconChip(
    modifier: Modifier = Modifier,
    count: Int? = null,
    onClick: () -> Unit,
) {
    // For a count of 3 the content becomes a lambda that draws a badge reading "3", and for 0, a
    // negative count or null the content is null.
    BrivelioFilterIconChip(
        modifier = modifier,
        iconPainter = BrivelioIcons.Utilities.filter,
        // The badge is only shown for a positive count
        content = count?.takeIf { it > 0 }?.let { badgeCount -> @Composable { NumberBadge(badgeCount) } },
        onClick = onClick,
    )
}
