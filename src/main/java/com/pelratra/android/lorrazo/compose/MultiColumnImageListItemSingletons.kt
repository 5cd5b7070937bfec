/*
 * Holds ready-made sample list items as composable lambdas. Each is fixed at 249dp wide and has
 * one image and the same two text columns. The two items differ only in decoration: one shows
 * corner text and the other paints a white background.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.pelratra.android.dynamic.units.R

internal object MultiColumnImageListItemSingletons {
    /**
     * Corner text pairs a string resource with the argument "3". The first column shows two times,
     * and the second shows two codes with a duration. The columns use the half and third minimum
     * fill fractions. Because these are vals in an object, each lambda is created once, when the
     * object is first accessed, and every caller reuses that same instance.
     */
    internal val listItemWithBadge: @Composable () -> Unit = {
        MultiColumnImageListItem(
            state = MultiColumnImageListItemState(
                imageUrl = "https://example.com/image.jpg",
                imageCornerText = (R.string.TRIP_SUMMARY_IMAGE_CORNER_TEXT to "3"),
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
            modifier = Modifier.width(249.dp),
        )
    }

    /**
     * Has no corner text. Color.White is applied after the width, so the background covers the 249dp
     * box.
     */
    internal val listItemWithBackground: @Composable () -> Unit = {
        MultiColumnImageListItem(
            state = MultiColumnImageListItemState(
                imageUrl = "https://example.com/image.jpg",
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
            modifier = Modifier
                .width(249.dp)
                .background(Color.White),
        )
    }
}
