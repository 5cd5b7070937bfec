/*
 * Draws a tappable rounded card that holds a title and a subtitle on the left and an image on the
 * right, all read from an IllustrationTileState. IllustrationTile hands onClick straight to
 * BrivelioCard, so the whole card is the tap target. It also tags the card with
 * ILLUSTRATION_TILE_TEST_TAG so UI tests can find it. Both preview functions build the same sample
 * state and differ only in how BrivelioThemePreview is themed.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioPreview
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAsyncImage
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCard
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.CornerShape as BrivelioShape
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.dynamic.units.R

/**
 * UI tests should match the tile through this constant rather than a copied literal. That way
 * renaming the tag updates both sides together.
 */
const val ILLUSTRATION_TILE_TEST_TAG = "illustration_tile"

/**
 * The state carries only display data, so click behaviour arrives separately as onClick. The
 * caller's modifier is applied first and the test tag is appended after it.
 */
@Composable
internal fun IllustrationTile(
    modifier: Modifier = Modifier,
    state: IllustrationTileState,
    onClick: () -> Unit
) {

    BrivelioCard(
        modifier = modifier.testTag(ILLUSTRATION_TILE_TEST_TAG),
        style = BrivelioStyle.Base.Inline,
        shape = BrivelioShape.RoundedShape.XXXLarge,
        onClick = onClick
    ) {
        // Centering vertically keeps the text column and the image aligned on their middles when
        // the two have different heights.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The padding keeps the gap outside the text, and weight lets the texts fill what the
            // image leaves.
            Column(
                modifier = Modifier
                    .padding(BrivelioThemeAccessors.gap.extraLarge)
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.verySmall),
                horizontalAlignment = Alignment.Start,
            ) {
                BrivelioText(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = state.title,
                    style = BrivelioThemeAccessors.typography.headerMedium,
                    color = BrivelioThemeAccessors.colorScheme.elevationTwoContent,
                )
                // The subtitle is capped at two lines. The title above has no cap, so a long title
                // makes the card taller instead of being cut off.
                BrivelioText(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = state.subtitle,
                    style = BrivelioThemeAccessors.typography.bodyMedium,
                    color = BrivelioThemeAccessors.colorScheme.elevationTwoContent,
                    maxLines = 2
                )
            }
            // Row measures unweighted children before weighted ones, so the image gets 75% of the
            // row width. The weighted text column only gets what is left. For example, in a 400dp
            // row the image takes 300dp, and the column gets 100dp, including its extraLarge
            // padding on both sides. The placeholder drawable is painted in place of the image
            // when none is loaded.
            BrivelioAsyncImage(
                modifier = Modifier
                    .fillMaxWidth(0.75f),
                model = state.imageUrl,
                contentScale = ContentScale.Crop,
                placeholder = painterResource(R.drawable.ic_price_check)
            )
        }
    }
}

/**
 * The sample subtitle is long enough to reach the two-line limit, so the preview shows how it
 * wraps and truncates.
 */
@BrivelioPreview
@Composable
fun IllustrationTilePreviewFont() {
    BrivelioThemePreview {
        IllustrationTile(
            state = IllustrationTileState(
                title = "This is a title",
                subtitle = "This is a subtitle with a bit more information to get a good testing",
                imageUrl = ""
            ),
            onClick = { }
        )
    }
}

/**
 * Takes the theme as a parameter instead of carrying a preview annotation, so whoever calls it
 * chooses the ThemeItem. The sample state matches the preview above, so any visual difference
 * comes from the theme alone.
 */
@Composable
fun IllustrationTilePreviewTheme(theme: ThemeItem) {
    BrivelioThemePreview(theme) {
        IllustrationTile(
            state = IllustrationTileState(
                title = "This is a title",
                subtitle = "This is a subtitle with a bit more information to get a good testing",
                imageUrl = ""
            ) ,
            onClick = { }
        )
    }
}
