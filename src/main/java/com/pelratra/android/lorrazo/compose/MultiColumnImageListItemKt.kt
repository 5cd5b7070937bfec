/*
 * Renders one list row: a fixed-size image with an optional circular corner badge, followed by
 * text columns built from a MultiColumnImageListItemState. Each entry in the state's
 * textColumnState list becomes its own weighted column. That column's title is either prefix,
 * ChainLine and suffix when separators is set, or one formatted string when separators is null,
 * with an optional subtitle line below it. The two private previews feed the same three-column
 * sample: one shows the badge under BrivelioTheme, and the other omits it under a supplied
 * ThemeItem. Nothing is held between compositions, so the output depends only on the state passed
 * in.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioPreview
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAsyncImage
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.dynamic.units.R

/**
 * Sample with the corner badge, where the resource id is paired with "30" as its format argument.
 * Its columns cover each title mode: separators 1, null and 0.
 */
@BrivelioPreview
@Composable
private fun ImageListItemPreviewFont() {
    BrivelioTheme {
        MultiColumnImageListItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = BrivelioThemeAccessors.gap.base),
            state = MultiColumnImageListItemState(
                imageUrl = "",
                imageCornerText = R.string.TRIP_SUMMARY_IMAGE_CORNER_TEXT to "30",
                textColumnState = listOf(
                    ImageListTextColumnState(
                        title = ImageListTitleState(
                            separators = 1,
                            prefix = "BOS",
                            suffix = "LAS"
                        ),
                        parentFillType = MinFillFraction.FILL_MIN_THIRD,
                        subtitle = "AM - PM"
                    ),
                    ImageListTextColumnState(
                        title = ImageListTitleState(separators = null, prefix = "Delta", suffix = ""),
                        parentFillType = MinFillFraction.FILL_MIN_HALF,
                        subtitle = "Non-Stop"
                    ),
                    ImageListTextColumnState(
                        title = ImageListTitleState(
                            separators = 0,
                            prefix = "6hr 5min",
                            suffix = ""
                        ),
                        parentFillType = MinFillFraction.FILL_MIN_THIRD,
                        subtitle = null
                    )
                )
            )
        )
    }
}

/**
 * Uses the same three columns as the font preview, but imageCornerText is null so no badge is
 * drawn, and the theme comes from the given themeItem instead of BrivelioTheme.
 */
@Composable
private fun ImageListItemPreviewTheme(themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem = themeItem) {
        MultiColumnImageListItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = BrivelioThemeAccessors.gap.base),
            state = MultiColumnImageListItemState(
                imageUrl = "",
                imageCornerText = null,
                textColumnState = listOf(
                    ImageListTextColumnState(
                        title = ImageListTitleState(
                            separators = 1,
                            prefix = "BOS",
                            suffix = "LAS"
                        ),
                        parentFillType = MinFillFraction.FILL_MIN_THIRD,
                        subtitle = "AM - PM"
                    ),
                    ImageListTextColumnState(
                        title = ImageListTitleState(separators = null, prefix = "Delta", suffix = ""),
                        parentFillType = MinFillFraction.FILL_MIN_HALF,
                        subtitle = "Non-Stop"
                    ),
                    ImageListTextColumnState(
                        title = ImageListTitleState(
                            separators = 0,
                            prefix = "6hr 5min",
                            suffix = ""
                        ),
                        parentFillType = MinFillFraction.FILL_MIN_THIRD,
                        subtitle = null
                    )
                )
            )
        )
    }
}

/**
 * Lays out left to right: the image block first, then one column per textColumnState entry in list
 * order; an empty list leaves only the image. The image block carries no weight, so it keeps its
 * fixed size and the columns share the width that remains after it and the spacing.
 */
@Composable
fun MultiColumnImageListItem(state: MultiColumnImageListItemState, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.verySmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // Aligns the badge to this box's bottom-end corner. The image's end and bottom padding
            // makes the box larger than the picture, so the badge straddles the image corner
            // instead of sitting fully inside it.
            Box(contentAlignment = Alignment.BottomEnd) {
                // Fixed at iconSizes.base. FillHeight scales the picture to the full height, so
                // its width can fall short; CenterStart keeps it at the left, and the background
                // color fills any uncovered area.
                BrivelioAsyncImage(
                    modifier = Modifier
                        .padding(end = BrivelioThemeAccessors.gap.verySmall, bottom = BrivelioThemeAccessors.gap.tiny)
                        .size(BrivelioThemeAccessors.iconSizes.base)
                        .background(
                            color = BrivelioThemeAccessors.colorScheme.marketingBackgroundWhiteStaticDefault
                        ),
                    model = state.imageUrl,
                    contentScale = ContentScale.FillHeight,
                    alignment = Alignment.CenterStart,
                    placeholder = painterResource(R.drawable.ic_brivelio_airline)
                )
                // first is a string resource id and second is its single format argument; when the
                // pair is null, no badge is composed.
                state.imageCornerText?.let { imageCornerText ->
                    val backgroundColor = BrivelioThemeAccessors.colorScheme.backgroundBaseDefault
                    BrivelioText(
                        text = stringResource(
                            id = imageCornerText.first,
                            imageCornerText.second
                        ),
                        // circular badge behind the corner text
                        modifier = Modifier.drawBehind {
                            // Centered on the text bounds by default with a diameter equal to the
                            // text height, so text wider than it is tall extends past the circle
                            // on both sides; maxLines 1 keeps that height to one line.
                            drawCircle(
                                color = backgroundColor,
                                radius = size.height / 2
                            )
                        },
                        color = BrivelioThemeAccessors.colorScheme.foregroundBaseDefault,
                        style = BrivelioThemeAccessors.typography.labelXsmallEmphasis,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
        // Weights are relative among the columns only. For example, weights of 1, 2 and 1 give the
        // middle column half of the width left after the image and the gaps.
        state.textColumnState.forEach { childState ->
            Column(
                modifier = Modifier.weight(childState.parentFillType.weight)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.tiny),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A non-null separators count splits the title into three pieces; null
                    // collapses it into one formatted string.
                    if (childState.title.separators != null) {
                        BrivelioText(
                            text = childState.title.prefix,
                            style = BrivelioThemeAccessors.typography.bodySmallEmphasis,
                            maxLines = 1
                        )
                        // As the only weighted child of this row, it takes all the width left
                        // after the prefix and suffix, whatever the 0.333 value is. It receives
                        // the separator count, two colors and three dp sizes.
                        ChainLine(
                            Modifier.weight(0.33333333f),
                            childState.title.separators,
                            BrivelioThemeAccessors.colorScheme.borderStrong,
                            BrivelioThemeAccessors.colorScheme.elevationAppSurface,
                            1.dp,
                            6.dp,
                            2.dp
                        )
                        // Placed after ChainLine, so it sits at the row's end; an empty suffix, as
                        // in the third preview column, still occupies its slot.
                        BrivelioText(
                            text = childState.title.suffix,
                            textAlign = TextAlign.End,
                            style = BrivelioThemeAccessors.typography.bodySmallEmphasis,
                            maxLines = 1
                        )
                    } else {
                        // Prefix and suffix both go into one string resource as format arguments;
                        // the preview's "Delta" with an empty suffix takes this branch.
                        BrivelioText(
                            text = stringResource(
                                id = R.string.TRIP_SUMMARY_TEXT_COLUMN_HYPHEN_SEPARATED,
                                childState.title.prefix,
                                childState.title.suffix
                            ),
                            style = BrivelioThemeAccessors.typography.bodySmallEmphasis,
                            maxLines = 1
                        )
                    }
                }
                // A null subtitle leaves the column with only its title row, as in the third
                // preview column.
                childState.subtitle?.let { subtitle ->
                    BrivelioText(
                        text = subtitle,
                        style = BrivelioThemeAccessors.typography.bodySmall,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
