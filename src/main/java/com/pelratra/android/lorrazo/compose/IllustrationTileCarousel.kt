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
import androidx.compose.material3.windowsizeclass.WindowSizeClass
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
import spacing.expandedPadding

/**
 * Tag set on the LazyRow so UI tests can find the scrolling carousel.
 */
const val ILLUSTRATION_TILE_CAROUSEL_TEST_TAG = "illustration_tile_carousel"

@Composable
@Suppress("MagicNumber", "MagicDimension", "MaxLineLength")
@PreviewLightDark
fun IllustrationTileCarouselPreview() {
    // 320dp width falls in the compact width class, so the preview renders the compact paddings.
    CompositionLocalProvider(
        LocalWindowSizeClass provides WindowSizeClass.calculateFromSize(DpSize(320.dp, 480.dp))
    ) {
        // The first tile's tag is always null via takeIf { false }, so the preview shows tiles
        // both with and without a tag.
        IllustrationTileFullWidthCarousel(
            title = "Planning something different?",
            dynamicUnitErrorFontFamily = null,
            tiles = listOf(
                IllustrationTileState(
                    image = CarouselIllustrationData.Resource(R.drawable.ic_carousel_stay),
                    contentDescription = "Flat lay setup with hotel key card, luggage tag, passport cover, headphones p...",
                    header = "Stays",
                    subHeader = "From <span>75</span><span>eur</span>",
                    tag = IllustrationTileTag(
                        "Going fast",
                    ).takeIf { false },
                ),
                IllustrationTileState(
                    image = CarouselIllustrationData.Resource(R.drawable.ic_carousel_flight),
                    contentDescription = "White airplane wing with blue accent light against gradient background",
                    header = "Flights to a free weekend",
                    subHeader = "From <span>75</span><span>eur</span>",
                    tag = IllustrationTileTag("Nonstop"),
                ),
                IllustrationTileState(
                    image = CarouselIllustrationData.Resource(R.drawable.ic_carousel_car),
                    contentDescription = "Car parked on crosswalk near lighthouse at sunset with dramatic sky",
                    header = "Cars",
                    subHeader = "Flight + car",
                    tag = IllustrationTileTag("Help"),
                ),
                IllustrationTileState(
                    image = CarouselIllustrationData.Resource(R.drawable.ic_carousel_hotel),
                    contentDescription = "Miniature people figurines standing on hotel key card",
                    header = "Hotels",
                    subHeader = "Flight + hotel",
                    tag = null,
                ),
            ),
            onItemClick = {},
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
    // The same state must drive both the row and the snap fling, or snapping would target the
    // wrong items.
    val lazyListState = rememberLazyListState()
    val widthClass = BrivelioThemeAccessors.windowSizeClass
    // Compact widths use the theme gap; wider windows use the fixed expanded padding.
    val padding = if (widthClass.isCompact) BrivelioThemeAccessors.gap.veryExtraLarge else expandedPadding

    Column(
        modifier = modifier.padding(vertical = padding),
        verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.veryLarge),
    ) {
        // The title and the row share this inset so the first tile lines up with the title text.
        val carouselPadding = if (widthClass.isCompact) BrivelioThemeAccessors.gap.large else 64.dp
        BrivelioText(
            text = title,
            modifier = Modifier.padding(horizontal = carouselPadding),
            style = BrivelioThemeAccessors.typography.headerLarge
        )

        // Inset goes in contentPadding, not a padding modifier, so tiles scroll through the edge
        // area instead of being clipped there.
        LazyRow(
            modifier = Modifier.testTag(ILLUSTRATION_TILE_CAROUSEL_TEST_TAG),
            state = lazyListState,
            contentPadding = PaddingValues(horizontal = carouselPadding),
            horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.medium),
            flingBehavior = rememberSnapFlingBehavior(lazyListState),
        ) {
            // The index reported to onClick is the tile's position in tiles.
            itemsIndexed(tiles) { index, tileState ->
                IllustrationTile(
                    modifier = Modifier.carouselAspectRatio(
                        this,
                        widthClass.widthSizeClass
                    ),
                    state = tileState,
                    onClick = { onClick(index) }
                )
            }
        }
    }
}
