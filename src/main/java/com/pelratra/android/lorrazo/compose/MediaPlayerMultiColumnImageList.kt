/*
 * Lays out carousel entries in one vertically centred row, each rendered as either a badge or an
 * image list item. The gap between entries depends on whether any badge is present. The two
 * previews wrap sample content from MultiColumnImageListSingletons in the theme.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioBadge
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioBadgeVariant
import com.pelratra.android.lorrazo.compose.CarouselState.Badge as CarouselBadgeState
import com.pelratra.android.lorrazo.compose.CarouselState.ListItem as CarouselListItemState

@Composable
fun MediaPlayerMultiColumnImageList(state: List<CarouselState>, modifier: Modifier = Modifier) {
    // One badge anywhere makes the whole row use the small gap. For example, [ListItem, Badge,
    // ListItem] gets verySmall between all three. A list with no badges, including an empty one,
    // gets large.
    val spaceBetweenItems = if (state.any { it is CarouselBadgeState }) {
        BrivelioThemeAccessors.gap.verySmall
    } else {
        BrivelioThemeAccessors.gap.large
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spaceBetweenItems),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Entries are drawn in list order.
        state.forEach {
            when (it) {
                is CarouselBadgeState -> {
                    // The badge text is resolved from textRes with arg as its single format
                    // argument.
                    BrivelioBadge(text = stringResource(id = it.textRes, it.arg), variant = BrivelioBadgeVariant.Neutral)
                }

                is CarouselListItemState -> {
                    MultiColumnImageListItem(it.listItemState)
                }
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun MediaPlayerMultiColumnImageListPreview() {
    // Both previews supply content lambdas to BrivelioTheme, so they render with the theme's
    // colours and spacing.
    BrivelioTheme(content = MultiColumnImageListSingletons.imageListPreviewContent)
}

@Composable
@Preview(showBackground = true)
fun MediaPlayerMultiColumnImageListPreviewWithBadge() {
    BrivelioTheme(content = MultiColumnImageListSingletons.imageListWithBadgePreviewContent)
}
