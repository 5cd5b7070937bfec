/*
 * Draws the front door's sticky header as a clickable, elevated card. A Material 3 Surface with
 * the theme's background, medium rounded corners and level-2 shadow wraps the shared StickyHeader,
 * and tapping anywhere on the card calls onClick.
 */
package com.pelratra.android.frontdoor.ui.header

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.search.common.ui.header.StickyHeader
import com.pelratra.android.search.common.ui.header.StickyHeaderUiState

@Composable
internal fun FrontDoorStickyHeader(
    modifier: Modifier = Modifier,
    state: StickyHeaderUiState,
    onClick: () -> Unit
) {
    // The padding comes before the Surface's own shape and shadow, so the responsive side padding
    // and tiny bottom gap sit outside the rounded card, not inside it.
    Surface(
        modifier = modifier
            .padding(horizontal = BrivelioThemeAccessors.layout.responsivePadding)
            .padding(bottom = BrivelioThemeAccessors.gap.tiny),
        onClick = onClick,
        color = BrivelioThemeAccessors.colorScheme.backgroundAltBase,
        shape = RoundedCornerShape(BrivelioThemeAccessors.cornerRadius.medium),
        shadowElevation = BrivelioThemeAccessors.elevations.level2
    ) {
        StickyHeader(state = state) {}
    }
}

@Composable
fun FrontDoorStickyHeaderPreview(theme: ThemeItem) {
    BrivelioThemePreview(theme) {}
}
