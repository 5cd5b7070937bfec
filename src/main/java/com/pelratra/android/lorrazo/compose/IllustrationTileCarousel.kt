/*
 * Renders a titled, horizontally scrolling row of illustration tiles that snaps to items after a
 * fling, plus a preview pinned to a compact window. The window width class picks the spacing:
 * compact widths use theme gaps, other widths use expandedPadding and a fixed 64 dp inset. Each
 * tile reports only its position in the tiles list to onClick, so callers resolve the index
 * against the same list they passed in.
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
import androidx.window.core.layout.WindowSizeClass
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.styling.compose.LocalWindowSizeClass
import com.pelratra.android.core.ui.styling.compose.isCompact
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.lorrazo.R
import app.feed.expandedPadding

/**
 * Set on the LazyRow; any UI lookup by tag must use this exact string.
 */
const val ILLUSTRATION_TILE_CAROUSEL_TEST_TAG = "illustration_tile_carousel"

@Composable
@Suppress("MagicNumber", "MagicDimension", "MaxLineLength")
@PreviewLightDark
fun IllustrationTileCarouselPreview() {
    // Supplies a 320 by 480 dp window size class, whose width falls below 600 dp and so counts as
    // compact, so the preview shows the compact padding branches.
    CompositionLocalProvider(
        LocalWindowSizeClass provides WindowSizeClass.compute(320f, 480f)
    ) {
        IllustrationTileQuarterCardCarousel(
            title = "Planning something different?",
            tiles = listOf(
                IllustrationTileState(title = "Stays", subtitle = "From <span>75</span><span>eur</span>", imageUrl = ""),
                IllustrationTileState(title = "Flights to a free weekend", subtitle = "From <span>75</span><span>eur</span>", imageUrl = ""),
                IllustrationTileState(title = "Cars", subtitle = "Flight + car", imageUrl = ""),
                IllustrationTileState(title = "Hotels", subtitle = "Flight + hotel", imageUrl = ""),
            ),
            onClick = {},
        )
    }
}

@Composable
internal fun IllustrationTileQuarterCardCarousel(
    modifier: Modifier = Modifier,
    title: String,
    tiles: List<IllustrationTileState>,
    onClick: (Int) -> Unit,
) {
    // Remembered across recompositions, so the scroll position survives a new tiles list. The
    // LazyRow and the snap fling behavior share this state, so snapping lines up with the row's
    // real item positions.
    val lazyListState = rememberLazyListState()
    val widthClass = BrivelioThemeAccessors.windowSizeClass
    // Vertical padding around the whole column, separate from the horizontal inset chosen below.
    val padding = if (widthClass.isCompact) BrivelioThemeAccessors.gap.veryExtraLarge else expandedPadding

    Column(
        modifier = modifier.padding(vertical = padding),
        verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.veryLarge),
    ) {
        // The title and the row's content padding use the same inset, so the header lines up with
        // the first tile.
        val carouselPadding = if (widthClass.isCompact) BrivelioThemeAccessors.gap.large else 64.dp
        BrivelioText(
            text = title,
            modifier = Modifier.padding(horizontal = carouselPadding),
            style = BrivelioThemeAccessors.typography.headerLarge
        )

        // Using contentPadding instead of Modifier.padding lets tiles scroll through the inset
        // area instead of being clipped at its edge.
        LazyRow(
            modifier = Modifier.testTag(ILLUSTRATION_TILE_CAROUSEL_TEST_TAG),
            state = lazyListState,
            contentPadding = PaddingValues(horizontal = carouselPadding),
            horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.medium),
            flingBehavior = rememberSnapFlingBehavior(lazyListState),
        ) {
            // The item scope and width class go to carouselAspectRatio for sizing. Each click
            // lambda captures its own index, so tapping the third tile calls onClick(2).
            itemsIndexed(tiles) { index, tileState ->
                IllustrationTile(
                    modifier = Modifier.carouselAspectRatio(
                        this,
                        widthClass.windowWidthSizeClass
                    ),
                    state = tileState,
                    onClick = { onClick(index) }
                )
            }
        }
    }
}
