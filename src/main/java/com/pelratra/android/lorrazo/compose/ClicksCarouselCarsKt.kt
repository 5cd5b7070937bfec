/*
 * Renders a car search carousel item in Compose: a header with a car badge and the locations,
 * pickup and drop-off date and time lines, and at the bottom either a car detail card or a plain
 * price. ClicksCarouselCars lays these out in a column and passes the same CarsCarousel state to
 * the private Header, DateRange and TimeRange composables. It passes the nested CarsContent to
 * DisplayCard. The shared dividerMap supplies the inline content for the header and date texts, so
 * each "¶" placeholder is drawn as a thin vertical line. Two private composables wrap sample data
 * in BrivelioThemePreview.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lorrazo.state.SearchCarousel.Cars as CarsCarousel
import app.lorrazo.state.UnitContent.CarsContent
import com.pelratra.android.core.toolkit.text.orEmpty
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.text.setPlaceholderContent
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAsyncImage
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCard
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTextSizes
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.dynamic.units.R
import brivelio.icons.BrivelioIcons

/**
 * The caller's modifier comes first in the chain, so its settings apply before the full width and
 * the small padding added here.
 */
@Composable
fun ClicksCarouselCars(
    modifier: Modifier = Modifier,
    uiState: CarsCarousel
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(BrivelioThemeAccessors.gap.small)
    ) {
        Header(uiState)
        DateRange(uiState)
        TimeRange(uiState)
        // The weighted empty Box takes up any leftover height, which pushes the card or price to
        // the bottom when the column has a bounded height.
        Box(modifier = Modifier.weight(1f))
        // displayCard takes priority over displayPrice. The price text shows only when there is no
        // card and displayPrice is neither null nor empty. If both are missing, nothing is drawn
        // below the time line.
        if (uiState.displayCard != null) {
            DisplayCard(uiState.displayCard)
        } else if (!uiState.displayPrice.isNullOrEmpty()) {
            ClicksCarouselPrice(price = uiState.displayPrice)
        }
    }
}

/**
 * Shows only the detail card from the sample data. It draws nothing inside the themed preview when
 * the sample has no displayCard.
 */
@Composable
private fun CarCarouselSearchItem(existingItem: ThemeItem) {
    BrivelioThemePreview(existingItem) {
        ClicksCarouselSampleData.SimpleSampleCar.displayCard?.let { displayCard ->
            DisplayCard(
                uiState = displayCard
            )
        }
    }
}

/**
 * Shows the whole carousel item with the sample data, stretched to full width.
 */
@Composable
private fun CarCarouselClicksItem(existingItem: ThemeItem) {
    BrivelioThemePreview(existingItem) {
        ClicksCarouselCars(
            uiState = ClicksCarouselSampleData.SimpleSampleCar,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
private fun Header(uiState: CarsCarousel) {
    Row(
        modifier = Modifier
            .padding(
                start = BrivelioThemeAccessors.gap.small,
                end = BrivelioThemeAccessors.gap.small,
                bottom = BrivelioThemeAccessors.gap.medium
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 32dp circle filled with the action background color. The small car icon is centred on
        // it and tinted with the static white foreground.
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(BrivelioThemeAccessors.colorScheme.backgroundActionDefault),
            contentAlignment = Alignment.Center
        ) {
            BrivelioIcon(
                BrivelioIcons.Products.car,
                Modifier.size(BrivelioThemeAccessors.iconSizes.small),
                true,
                tint = BrivelioThemeAccessors.colorScheme.foregroundWhiteStatic
            )
        }
        BrivelioHorizontalSpacer(SpacerSize.Medium)
        val locations = uiState.locations
        // With no locations the header has only the badge and the spacer, and no text at all.
        if (locations.isNotEmpty()) {
            BrivelioText(
                textAlign = TextAlign.Justify,
                maxLines = 3,
                inlineContent = dividerMap,
                text = buildAnnotatedString {
                    withStyle(
                        BrivelioThemeAccessors.typography.bodyLargeEmphasis.toSpanStyle().copy(
                            color = BrivelioThemeAccessors.colorScheme.elevationOneContent
                        )
                    ) {
                        // Calling first() is safe because of the isNotEmpty check. All location
                        // parts share one span style, the emphasised large body font in the
                        // elevation-one content color.
                        append(locations.first())
                        if (locations.size > 1) {
                            // A "¶" placeholder goes before every location after the first. For
                            // example, ["A", "B", "C"] becomes A¶B¶C, which shows two 16sp
                            // dividers. dividerMap resolves these placeholders, and the text may
                            // wrap to at most three lines.
                            locations.subList(1, locations.size).forEach { location ->
                                appendInlineContent("¶")
                                append(location)
                            }
                        }
                    }
                }
            )
        }
    }
}

@Composable
private fun DateRange(uiState: CarsCarousel) {
    Row(
        modifier = Modifier
            .padding(
                start = BrivelioThemeAccessors.gap.small,
                end = BrivelioThemeAccessors.gap.small,
                bottom = BrivelioThemeAccessors.gap.verySmall
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Missing pickup or drop-off dates are replaced by empty strings through orEmpty before
        // the resource is formatted. setPlaceholderContent gets the formatted text along with a
        // neutral-colored span style. dividerMap is passed as the inline content, so any "¶"
        // placeholder in the result is drawn as a divider.
        BrivelioText(
            text = setPlaceholderContent(
                stringResource(
                    R.string.CAROUSEL_CLICKS_DATES_INFO,
                    uiState.pickupDate.orEmpty(), uiState.dropOffDate.orEmpty()
                ),
                BrivelioThemeAccessors.typography.bodyMedium
                    .toSpanStyle()
                    .copy(color = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault)
            ),
            modifier = Modifier.wrapContentWidth(),
            maxLines = 1,
            style = BrivelioThemeAccessors.typography.bodyMedium,
            color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
            minFontSize = BrivelioTextSizes.defaultMinFontSize,
            inlineContent = dividerMap,
        )
    }
}

/**
 * Card body: an image tile with the car name and type beside it, and the price below. The card
 * uses the alternate elevation-one surface color.
 */
@Composable
private fun DisplayCard(uiState: CarsContent) {
    BrivelioCard(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = BrivelioThemeAccessors.gap.verySmall),
        style = BrivelioStyle.Custom(BrivelioThemeAccessors.colorScheme.elevationOneSurfaceAlt),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.Bottom
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(BrivelioThemeAccessors.gap.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The clip keeps the image inside the 48dp rounded tile. FillWidth scales the
                // image to the tile's width, so a tall image can reach past the tile and is cut
                // off at its edges.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(20))
                        .background(BrivelioThemeAccessors.colorScheme.backgroundBaseDefault),
                    contentAlignment = Alignment.Center
                ) {
                    // The car icon is the preview placeholder.
                    val car = BrivelioIcons.Products.car
                    // A null image URL becomes an empty model. In previews the car icon is shown
                    // instead.
                    BrivelioAsyncImage(
                        model = uiState.carImageUrl.orEmpty(),
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillWidth,
                        previewPlaceholder = car
                    )
                }
                Spacer(modifier = Modifier.width(BrivelioThemeAccessors.gap.verySmall))
                Column(
                    modifier = Modifier.wrapContentHeight(),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // The car name may take two lines. Its tiny bottom padding separates it from
                    // the car type, which is held to one line.
                    BrivelioText(
                        text = buildAnnotatedString { append(uiState.carName) },
                        style = BrivelioThemeAccessors.typography.bodyMediumEmphasis,
                        color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                        modifier = Modifier.padding(bottom = BrivelioThemeAccessors.gap.tiny),
                        minFontSize = BrivelioTextSizes.defaultMinFontSize,
                        maxLines = 2
                    )
                    BrivelioText(
                        text = buildAnnotatedString { append(uiState.carType) },
                        style = BrivelioThemeAccessors.typography.bodyMedium,
                        color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                        modifier = Modifier.wrapContentWidth(),
                        minFontSize = BrivelioTextSizes.defaultMinFontSize,
                        maxLines = 1
                    )
                }
            }
            // This weighted spacer fills the card's spare height, so the price sits at the bottom
            // of the card.
            Spacer(modifier = Modifier.weight(1f, true))
            // Uses localizedPrice when it is not empty, otherwise oldLocalizedPrice. The inner
            // ifEmpty { "" } only ever returns an empty string in place of an empty one, so the
            // result equals oldLocalizedPrice. For example, "" and "40" give "40", and two empty
            // values give "".
            ClicksCarouselPrice(
                price = uiState.localizedPrice.ifEmpty { uiState.oldLocalizedPrice.ifEmpty { "" } },
            )
        }
    }
}

@Composable
private fun TimeRange(uiState: CarsCarousel) {
    Row(
        modifier = Modifier.padding(
            start = BrivelioThemeAccessors.gap.small,
            end = BrivelioThemeAccessors.gap.small,
            bottom = BrivelioThemeAccessors.gap.verySmall
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Missing pickup or drop-off times become empty strings before formatting. The formatted
        // text must contain a bullet, because the index returned by indexOf is used directly in
        // substring.
        BrivelioText(
            text = stringResource(
                R.string.CAROUSEL_CLICKS_CARS_TIME_INFO,
                uiState.pickupTime.orEmpty(), uiState.dropOffTime.orEmpty()
            ).let { timeInfo ->
                val timeRangeSeparatorIndex = timeInfo.indexOf("\u2022")
                // The text is rebuilt around the first bullet so that only the bullet gets the
                // neutral color. For example, "10:00 • 18:00" has its bullet at index 6, giving
                // "10:00 ", a styled "•", and then " 18:00". Any later bullets keep the default
                // color.
                buildAnnotatedString {
                    append(timeInfo.substring(0, timeRangeSeparatorIndex))
                    withStyle(
                        BrivelioThemeAccessors.typography.bodyMedium
                            .toSpanStyle()
                            .copy(color = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault)
                    ) {
                        append("\u2022")
                    }
                    // Adding 1 skips the bullet, which is a single UTF-16 character, so it is not
                    // appended twice.
                    append(timeInfo.substring(timeRangeSeparatorIndex + 1))
                }
            },
            modifier = Modifier.wrapContentWidth(),
            maxLines = 1,
            style = BrivelioThemeAccessors.typography.bodyMedium,
            color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
        )
    }
}

// Inline content drawn in place of the "¶" placeholders between text parts.
private val dividerMap = mapOf(
    "¶" to InlineTextContent(
        Placeholder(
            width = 16.sp,
            height = 16.sp,
            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
        )
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
                    .background(BrivelioThemeAccessors.colorScheme.elevationOneContent)
            )
        }
    }
)
