/*
 * Holds two fixed preview lambdas for MediaPlayerMultiColumnImageList, kept as vals so every
 * preview that uses one renders the same list. Both draw on a white background and pass a list of
 * CarouselState entries. Each ListItem has two text columns, the first with FILL_MIN_HALF and the
 * second with FILL_MIN_THIRD. The two lambdas hold identical list items and differ only in whether
 * a Badge entry sits between them, so comparing the two previews shows how the badge affects the
 * list.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.pelratra.android.dynamic.units.R

// This class keeps a singleton that Compose Preview can use to show exactly how the default multiColumn image list looks.
internal object MultiColumnImageListSingletons {
    /**
     * The entries run ListItem, Badge, ListItem, so the badge is drawn between the two rows rather
     * than at either end. The badge text comes from a string resource given the arg "1". The two
     * items differ only in their image URL, so both rows lay out the same text. The white
     * background is applied here through the modifier rather than coming from a theme wrapper.
     */
    internal val imageListWithBadgePreviewContent: @Composable () -> Unit = {
        val modifier = Modifier.background(color = Color.White)
        MediaPlayerMultiColumnImageList(
            state = listOf(
                CarouselState.ListItem(
                    listItemState = MultiColumnImageListItemState(
                        imageUrl = "https://example.com/image1.jpg",
                        textColumnState = listOf(
                            ImageListTextColumnState(
                                title = ImageListTitleState("11:50a", "12:25p", 4),
                                subtitle = "United Airlines",
                                parentFillType = MinFillFraction.FILL_MIN_HALF,
                            ),
                            ImageListTextColumnState(
                                title = ImageListTitleState("BOS", "PUJ", 0),
                                subtitle = "6h 35m",
                                parentFillType = MinFillFraction.FILL_MIN_THIRD,
                            ),
                        ),
                    ),
                ),
                CarouselState.Badge(
                    textRes = R.string.TRIP_SUMMARY_TEXT_PLUS_FLIGHTS,
                    arg = "1",
                ),
                CarouselState.ListItem(
                    listItemState = MultiColumnImageListItemState(
                        imageUrl = "https://example.com/image2.jpg",
                        textColumnState = listOf(
                            ImageListTextColumnState(
                                title = ImageListTitleState("11:50a", "12:25p", 4),
                                subtitle = "United Airlines",
                                parentFillType = MinFillFraction.FILL_MIN_HALF,
                            ),
                            ImageListTextColumnState(
                                title = ImageListTitleState("BOS", "PUJ", 0),
                                subtitle = "6h 35m",
                                parentFillType = MinFillFraction.FILL_MIN_THIRD,
                            ),
                        ),
                    ),
                ),
            ),
            modifier = modifier,
        )
    }

    /**
     * Holds the same two list items as the badge version but no Badge entry, so this preview shows
     * the rows directly next to each other. The duplicate-literal warning is suppressed because
     * every title string, subtitle and fill type repeats across both items; only the image URLs
     * differ between them.
     */
    @Suppress("StringLiteralDuplication")
    internal val imageListPreviewContent: @Composable () -> Unit = {
        val modifier = Modifier.background(color = Color.White)
        MediaPlayerMultiColumnImageList(
            state = listOf(
                CarouselState.ListItem(
                    listItemState = MultiColumnImageListItemState(
                        imageUrl = "https://example.com/image1.jpg",
                        textColumnState = listOf(
                            ImageListTextColumnState(
                                title = ImageListTitleState("11:50a", "12:25p", 4),
                                subtitle = "United Airlines",
                                parentFillType = MinFillFraction.FILL_MIN_HALF,
                            ),
                            ImageListTextColumnState(
                                title = ImageListTitleState("BOS", "PUJ", 0),
                                subtitle = "6h 35m",
                                parentFillType = MinFillFraction.FILL_MIN_THIRD,
                            ),
                        ),
                    ),
                ),
                CarouselState.ListItem(
                    listItemState = MultiColumnImageListItemState(
                        imageUrl = "https://example.com/image2.jpg",
                        textColumnState = listOf(
                            ImageListTextColumnState(
                                title = ImageListTitleState("11:50a", "12:25p", 4),
                                subtitle = "United Airlines",
                                parentFillType = MinFillFraction.FILL_MIN_HALF,
                            ),
                            ImageListTextColumnState(
                                title = ImageListTitleState("BOS", "PUJ", 0),
                                subtitle = "6h 35m",
                                parentFillType = MinFillFraction.FILL_MIN_THIRD,
                            ),
                        ),
                    ),
                ),
            ),
            modifier = modifier,
        )
    }
}
