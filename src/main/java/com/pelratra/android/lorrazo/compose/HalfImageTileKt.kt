/*
 * Draws a clickable card with a network image in its upper half and a column of text from a
 * HalfImageTileState below it. The caller supplies the state and the click handler. A preview
 * fills the state with sample values and a fixed aspect ratio, and a themed wrapper renders that
 * preview under any ThemeItem.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors as BrivelioThemeValues
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioPreview
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.CornerShape
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAsyncImage
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCard
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.dynamic.units.R

@Composable
fun HalfImageTile(modifier: Modifier = Modifier, state: HalfImageTileState, onClick: () -> Unit) {
    // The caller's modifier is extended rather than replaced, so its size rules still apply, and
    // the test tag is added on top; the whole card reacts to onClick.
    BrivelioCard(
        modifier = modifier.testTag(HALF_IMAGE_TILE_TEST_TAG),
        style = BrivelioStyle.Base.Inline,
        shape = CornerShape.RoundedShape.XXXLarge,
        onClick = onClick
    ) {
        // The padding comes before fillMaxHeight(0.5f), so the image takes half of the height left
        // inside that padding. The clip reuses the card's corner radius so the image corners match
        // the card, and FillBounds stretches the picture to fill that box.
        BrivelioAsyncImage(
            model = state.imageUrl,
            modifier = Modifier
                .padding(BrivelioThemeValues.gap.verySmall)
                .fillMaxWidth()
                .fillMaxHeight(0.5f)
                .clip(RoundedCornerShape(CornerShape.RoundedShape.XXXLarge.radius)),
            placeholder = painterResource(id = R.drawable.hotel_placeholder),
            contentScale = ContentScale.FillBounds,
        )
        // Start and end use the large gap and the bottom uses the small one, so the text sits
        // further from the side edges than from the bottom.
        Column(
            modifier = Modifier
                .padding(
                    start = BrivelioThemeValues.gap.veryLarge,
                    end = BrivelioThemeValues.gap.veryLarge,
                    bottom = BrivelioThemeValues.gap.verySmall
                )
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is capped at one line; no overflow is passed, so cutting is left to
            // BrivelioText's default.
            BrivelioText(
                text = state.title,
                style = BrivelioThemeValues.typography.headerMedium,
                maxLines = 1
            )
            BrivelioSpacer(SpacerSize.VerySmall)
            // The body is capped at one line and ends in an ellipsis when it is too long.
            BrivelioText(
                text = state.body,
                style = BrivelioThemeValues.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The suffix may be null, as the state class allows.
            SplitIconText(
                prefix = state.splitStringPrefix,
                suffix = state.splitStringSuffix
            ) {}
            // A larger spacer separates postScript from the lines above it, and postScript has no
            // line limit.
            BrivelioSpacer(SpacerSize.VeryLarge)
            BrivelioText(
                text = state.postScript,
                style = BrivelioThemeValues.typography.headerSmall
            )
        }
    }
}

@BrivelioPreview
@Composable
fun HalfImageTilePreview() {
    // The aspect ratio bounds the card's height so the image's half-height fraction can resolve.
    // At a width of 200 the card is 230 tall, and the image gets half of what is left after its
    // padding.
    HalfImageTile(
        modifier = Modifier
            .aspectRatio(20f / 23f),
        state = HalfImageTileState(
            imageUrl = "https://example.com/image.jpg",
            title = "Punta Cana",
            body = "1hr 42m, non-stop",
            splitStringPrefix = "Tue 2/2",
            splitStringSuffix = "Wed 2/12",
            postScript = "from $99",
        ),
        onClick = {}
    )
}

/**
 * Tests find the card through this tag, which is set on the card's modifier.
 */
const val HALF_IMAGE_TILE_TEST_TAG = "half_image_tile"

@Composable
fun HalfImageTilePreviewTheme(theme: ThemeItem) =
    BrivelioThemePreview(themeItem = theme) { HalfImageTilePreview() }
