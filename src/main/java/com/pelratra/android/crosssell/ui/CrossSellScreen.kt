/*
 * Draws a cross-sell section from a CrossSellUiState: a title, a subtitle, one clickable card per
 * category and a stretched see-all button below them. State flows down into the composables, and
 * taps flow back up only as CrossSellUiEvent.StartSearch through eventSink. Each StartSearch
 * carries a URI, the section's type and click analytics. The section type is shared by every card
 * and picks the thumbnail style: CAR gets a framed, fit-to-width image, and every other type gets
 * a cropped one. Test tags with an index suffix let UI tests reach each card and its texts.
 */
package com.pelratra.android.crosssell.ui

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.text.setTextStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAsyncImage
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCard
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.CornerShape
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonShape
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioWidth
import crosssell.CrossSellCategory
import crosssell.SectionType
import com.pelratra.android.crosssell.di.R

/**
 * Stateless entry point. The caller owns the state and handles every event, so this composable
 * only maps state to content.
 */
@Composable
fun CrossSellScreen(
    uiState: CrossSellUiState,
    eventSink: (CrossSellUiEvent) -> Unit
) {
    // Only Success draws anything. Every other state renders an empty screen, with no loading
    // or error content here.
    when (uiState) {
        is CrossSellUiState.Success -> CrossSellSuccessContent(
            uiState = uiState,
            eventSink = eventSink
        )
        else -> Unit
    }
}

/**
 * Lays out the header, the cards and the button top to bottom in a single Column. The see-all
 * button always sends the state-level seeAllUri and clickAnalytics, unlike the cards, which send
 * their own.
 */
@Composable
fun CrossSellSuccessContent(
    uiState: CrossSellUiState.Success,
    eventSink: (CrossSellUiEvent) -> Unit
) {

    // Side padding is verySmall and only the bottom gets medium padding. There is no top padding,
    // so the title sits flush with whatever is placed above this section.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = BrivelioThemeAccessors.gap.verySmall,
                end = BrivelioThemeAccessors.gap.verySmall,
                bottom = BrivelioThemeAccessors.gap.medium
            ),
        horizontalAlignment = Alignment.Start
    ) {
        // The test tags here and below are fixed strings. UI tests that look them up break if they
        // are renamed.
        BrivelioText(
            text = uiState.title,
            color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
            modifier = Modifier.testTag("crossSellTitle"),
            style = BrivelioThemeAccessors.typography.headerSmall
        )

        BrivelioText(
            text = uiState.subTitle,
            color =  BrivelioThemeAccessors.colorScheme.elevationAppContent,
            modifier = Modifier.testTag("crossSellSubtitle"),
            style = BrivelioThemeAccessors.typography.bodyLarge
        )

        // Add CrossSell category items
        uiState.categories.forEachIndexed { index, category ->
            CrossSellItem(
                index = index,
                category = category,
                sectionType = uiState.sectionType,
                eventSink = eventSink
            )
        }

        //region See All Button
        BrivelioButton(
            text = uiState.seeAllTitle,
            onClick = {
                eventSink(
                    CrossSellUiEvent.StartSearch(uiState.seeAllUri, uiState.sectionType, uiState.clickAnalytics)
                )
            },
            width = BrivelioWidth.Stretched,
            style = BrivelioButtonStyle.Solid.Progress,
            modifier = Modifier
                .padding(top = BrivelioThemeAccessors.gap.small)
                .testTag(tag = "crossSellSeeAllButton")
        )
        //endregion
    }
}

/**
 * Renders one category card. index is used only to build unique test tags. A tap emits StartSearch
 * with this category's searchUri and clickAnalytics together with the section-wide sectionType.
 */
@Composable
fun CrossSellItem(
    index: Int,
    category: CrossSellCategory,
    sectionType: SectionType,
    eventSink: (CrossSellUiEvent) -> Unit
) {
    // The padding comes after height in the modifier chain, so the small top gap between cards is
    // taken out of the 145 dp rather than added to it. Each card therefore occupies exactly 145 dp
    // of the column.
    BrivelioCard(
        style = BrivelioStyle.Custom(
            backgroundColor = BrivelioThemeAccessors.colorScheme.elevationOneSurface,
            elevation = BrivelioThemeAccessors.elevations.level1
        ),
        shape = CornerShape.RoundedShape(16.dp),
        modifier = Modifier
            .height(145.dp)
            .fillMaxWidth()
            .padding(top = BrivelioThemeAccessors.gap.small)
            .testTag(tag = "crossSellCategory$index"),
        onClick = {
            eventSink.invoke(
                CrossSellUiEvent.StartSearch(category.searchUri, sectionType, category.clickAnalytics)
            )
        }
    ) {
        // Puts the thumbnail on the left and the text column on the right, vertically centred
        // within the card.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Thumbnail
            if (sectionType == SectionType.CAR) {
                // Only SectionType.CAR takes this branch. Every other section type, for example
                // STAY in the preview, falls through to the default thumbnail.
                CarCrossSellThumbnail(thumbnailUrl = category.thumbnailUrl)
            } else {
                DefaultCrossSellThumbnail(thumbnailUrl = category.thumbnailUrl)
            }
            // weight(1f) gives the text column whatever width is left after the 130 dp thumbnail,
            // and it overrides the earlier fillMaxWidth inside the Row. The large start padding
            // separates the text from the image.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(
                        start = BrivelioThemeAccessors.gap.large,
                        top = BrivelioThemeAccessors.gap.verySmall,
                        end = BrivelioThemeAccessors.gap.verySmall,
                        bottom = BrivelioThemeAccessors.gap.verySmall
                    ),
                verticalArrangement = Arrangement.Center
            ) {
                // The title has no maxLines, unlike the location below, so a long title can wrap
                // and push the price text down inside the fixed-height card.
                BrivelioText(
                    text = category.localizedTitle,
                    color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                    modifier = Modifier.testTag(tag = "crossSellCategoryTitle$index"),
                    style = BrivelioThemeAccessors.typography.headerXsmall
                )
                // The location is capped at two lines.
                BrivelioText(
                    text = category.localizedLocation,
                    color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                    modifier = Modifier
                        .padding(top = BrivelioThemeAccessors.gap.veryTiny)
                        .testTag(tag = "crossSellCategoryLocation$index"),
                    style = BrivelioThemeAccessors.typography.bodyMedium,
                    maxLines = 2
                )

                // The combined format is used only when both values are present. For example,
                // formattedPrice "$197" with priceType "rt" goes through the string resource. The
                // same price with a null or empty priceType shows just "$197". An empty
                // formattedPrice always takes the else branch and yields an empty text that still
                // keeps its top padding.
                val priceText = if (category.formattedPrice.isNotEmpty() && !category.priceType.isNullOrEmpty()) {
                    // The arguments are passed with the price first and the type second. The
                    // placeholders in FLIGHT_CROSS_SELL_PRICE_TEXT must follow this order.
                    stringResource(
                        R.string.FLIGHT_CROSS_SELL_PRICE_TEXT,
                        category.formattedPrice,
                        category.priceType
                    ).setTextStyle(BrivelioThemeAccessors.typography.bodyMedium)
                } else {
                    // The bare price is wrapped so both branches yield an AnnotatedString for the
                    // same BrivelioText call.
                    AnnotatedString(category.formattedPrice)
                }

                // The medium top gap sets the price apart from the title and location block above
                // it.
                BrivelioText(
                    text = priceText,
                    color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                    modifier = Modifier
                        .padding(top = BrivelioThemeAccessors.gap.medium)
                        .testTag(tag = "crossSellCategoryPrice$index"),
                    style = BrivelioThemeAccessors.typography.headerXsmall
                )
            }
        }
    }
}

/**
 * CAR thumbnail. The image sits inside a rounded box tinted with the alt surface colour and is
 * inset by verySmall on every side. FillWidth scales the image to the 130 dp width, so the whole
 * image is shown across its width instead of being cropped on the sides.
 */
@Composable
private fun CarCrossSellThumbnail(thumbnailUrl: String) {
    // This box is what gives the car image its visible frame. Its padding keeps the frame clear of
    // the card's edges.
    Box(
        modifier = Modifier
            .padding(BrivelioThemeAccessors.gap.verySmall)
            .fillMaxHeight()
            .background(
                color = BrivelioThemeAccessors.colorScheme.elevationOneSurfaceAlt,
                shape = BrivelioThemeAccessors.shapes.medium
            )
    ) {
        // The image's own padding is the gap between the frame and the picture. The rounded shape
        // matches the box's medium shape.
        BrivelioAsyncImage(
            model = thumbnailUrl,
            modifier = Modifier
                .fillMaxHeight()
                .width(130.dp)
                .padding(BrivelioThemeAccessors.gap.verySmall),
            contentDescription = stringResource(R.string.FLIGHT_CROSS_SELL_THUMBNAIL_CONTENT_DESCRIPTION),
            contentScale = ContentScale.FillWidth,
            shape = BrivelioButtonShape.Rounded(BrivelioThemeAccessors.shapes.medium)
        )
    }
}

/**
 * Thumbnail for every non-CAR section.
 */
@Composable
private fun DefaultCrossSellThumbnail(thumbnailUrl: String) {
    // Crop fills the whole 130 dp by row-height area. TopCenter keeps the top of a tall image when
    // its lower part is cut off. Only start padding is applied, so the image spans the full row
    // height with square corners.
    BrivelioAsyncImage(
        model = thumbnailUrl,
        modifier = Modifier
            .fillMaxHeight()
            .width(130.dp)
            .padding(start = BrivelioThemeAccessors.gap.verySmall),
        contentDescription = stringResource(R.string.FLIGHT_CROSS_SELL_THUMBNAIL_CONTENT_DESCRIPTION),
        contentScale = ContentScale.Crop,
        alignment = Alignment.TopCenter,
        shape = BrivelioButtonShape.Square
    )
}


/**
 * Preview with one STAY category and an empty thumbnailUrl. It omits clickAnalytics, so it
 * compiles only while both Success and CrossSellCategory give that parameter a default value.
 */
@Composable
@BrivelioThemePreview
fun CrossSellScreenPreview() {
    BrivelioThemePreview {
        // Passes a no-op eventSink, so taps do nothing in the preview.
        CrossSellScreen(
            uiState = CrossSellUiState.Success(
                title = "Hotels at popular destinations",
                subTitle = "Destinations",
                seeAllTitle = "See all destinations >",
                categories = listOf(
                    CrossSellCategory(
                        searchUri = Uri.parse("uri"),
                        thumbnailUrl = "",
                        localizedTitle = "Flight + Hotel + Car",
                        localizedLocation = "New York",
                        formattedPrice = "$197",
                        priceType = "rt"
                    )
                ),
                seeAllUri = Uri.parse("seeAllUri"),
                sectionType = SectionType.STAY
            ),
            eventSink = {}
        )
    }
}
