/*
 * Lays out a compact media card with a rounded image on the left and a title above a subtitle on
 * the right, all taken from a MediaPlayerSmallImageCardState. The row splits the width left after
 * the theme's medium gap between image and text by weight, so the card's overall size comes from
 * the caller's modifier. Two previews draw the same 249 by 98 dp white card, one with realistic
 * text and one with very short strings.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.CornerShape
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAsyncImage
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.dynamic.units.R

/**
 * A fixed 249 by 98 dp size and white background let the layout be checked at one card size.
 */
@Composable
fun MediaPlayerSmallImageCardPreview() {
    MediaPlayerSmallImageContent(
        state = MediaPlayerSmallImageCardState(
            "https://example.com/image.jpg",
            "Impressive Premium Punta Cana",
            "Bavaro, Punta Cana",
        ),
        modifier = Modifier
            .background(Color.White)
            .width(249.dp)
            .height(98.dp),
    )
}

/**
 * One- and two-character strings show how the text column looks when it holds almost nothing.
 */
@Composable
fun MediaPlayerSmallImageCardSmallTextPreview() {
    MediaPlayerSmallImageContent(
        state = MediaPlayerSmallImageCardState(
            "https://example.com/image.jpg",
            "OK",
            "Y",
        ),
        modifier = Modifier
            .background(Color.White)
            .width(249.dp)
            .height(98.dp),
    )
}

@Composable
internal fun MediaPlayerSmallImageContent(state: MediaPlayerSmallImageCardState, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.medium),
        verticalAlignment = Alignment.Top,
    ) {
        // Weights 0.4 and 0.6 split the width left after the medium gap in a 40 to 60 ratio; in
        // the 249 dp preview with a gap of g dp, the image gets 0.4 × (249 − g) dp. FillBounds
        // stretches the image to fill that slot without keeping its aspect ratio, and the
        // placeholder drawable shows until the URL loads.
        BrivelioAsyncImage(
            model = state.imageUrl,
            modifier = Modifier
                .clip(RoundedCornerShape(CornerShape.RoundedShape.Default.radius))
                .weight(0.4f),
            contentScale = ContentScale.FillBounds,
            placeholder = painterResource(R.drawable.hotel_placeholder),
        )
        Column(
            modifier = Modifier.weight(0.6f),
            verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.tiny),
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is capped at two lines and the subtitle at one, each ending in an ellipsis
            // when cut, so the text column's height stays bounded whatever the string lengths.
            BrivelioText(
                text = state.title,
                style = BrivelioThemeAccessors.typography.bodyLargeEmphasis,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            BrivelioText(
                text = state.subtitle,
                style = BrivelioThemeAccessors.typography.bodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
