/*
 * Renders a titled, horizontally scrolling row of half-image tiles that snaps to an item after a
 * fling and reports each tap by the tile's position in the list. The carousel reads the window
 * size class once and uses it to pick both the outer padding and a shared side inset, so the title
 * and the first tile line up. One LazyListState drives both the row and its snap fling behaviour.
 * A preview pins a compact 320 by 480 dp window so the compact branches render.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.styling.compose.LocalWindowSizeClass
import com.pelratra.android.core.ui.styling.compose.isCompact
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import androidx.compose.ui.Alignment
import androidx.window.core.layout.WindowSizeClass
import app.feed.expandedPadding as ExpandedPadding

@Composable
private fun HalfImageTileCarouselPreview() {
    // Overriding LocalWindowSizeClass fixes the preview's size class instead of leaving it to
    // depend on the preview host's dimensions.
    CompositionLocalProvider(
        LocalWindowSizeClass provides WindowSizeClass.compute(320f, 480f),
    ) {
        HalfImageTileQuarterCardCarousel(
            tiles = listOf(
                HalfImageTileState(
                    "https://example.com/image.jpg",
                    "10% off your first report",
                    "Learn more", "", null, "",
                ),
                HalfImageTileState(
                    "https://example.com/image.jpg",
                    "10% off your first report",
                    "Learn more", "", null, "",
                ),
            ),
            title = "Carousel title",
            onClick = { },
        )
    }
}

/**
 * Public so UI tests can find the scrolling row by this tag.
 */
const val HALF_IMAGE_CAROUSEL_TEST_TAG = "half_image_tile_carousel_test_tag"

@Composable
internal fun HalfImageTileQuarterCardCarousel(
    modifier: Modifier = Modifier,
    title: String,
    tiles: List<HalfImageTileState>,
    onClick: (position: Int) -> Unit,
) {
    // The same state is handed to the LazyRow and to rememberSnapFlingBehavior, so snapping works
    // from the row's real scroll position and item offsets.
    val listState = rememberLazyListState()
    val windowSizeClass = BrivelioThemeAccessors.windowSizeClass
    // Compact windows use the theme's veryExtraLarge gap and every other size class uses the
    // expanded padding; although named horizontal, this value is only applied as vertical padding
    // on the column.
    val horizontalPadding = if (windowSizeClass.isCompact) {
        BrivelioThemeAccessors.gap.veryExtraLarge
    } else {
        ExpandedPadding
    }
    Column(
        modifier = modifier.padding(vertical = horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.veryLarge),
        horizontalAlignment = Alignment.Start,
    ) {
        // The title's padding and the row's contentPadding share this inset, so the first tile
        // starts level with the title text while tiles can still scroll out to the row's edges.
        val contentHorizontalPadding = if (windowSizeClass.isCompact) {
            BrivelioThemeAccessors.gap.large
        } else {
            ExpandedPadding
        }
        BrivelioText(
            text = title,
            modifier = Modifier.padding(horizontal = contentHorizontalPadding),
            style = BrivelioThemeAccessors.typography.headerLarge,
        )
        LazyRow(
            modifier = Modifier.testTag(HALF_IMAGE_CAROUSEL_TEST_TAG),
            state = listState,
            contentPadding = PaddingValues(horizontal = contentHorizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.medium),
            flingBehavior = rememberSnapFlingBehavior(listState),
        ) {
            // itemsIndexed supplies the position that onClick reports, so tapping the third tile
            // calls onClick(2). Each tile's size comes from carouselAspectRatio, which gets the
            // item scope and the current width size class.
            itemsIndexed(
                items = tiles,
                itemContent = { index, tile ->
                    HalfImageTile(
                        modifier = Modifier.carouselAspectRatio(this, windowSizeClass.windowWidthSizeClass),
                        state = tile,
                        onClick = {
                            onClick(index)
                        }
                    )
                }
            )
        }
    }
}
