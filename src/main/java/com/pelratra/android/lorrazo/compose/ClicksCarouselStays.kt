/*
 * Renders one stay entry of a search carousel as a full-width vertical stack: a header with a
 * hotel icon and title, the date range, the room parameters, a flexible gap, and then either a
 * detailed stay card or a bare price. ClicksCarouselStays reads a single SearchCarousel.Stays and
 * hands it to the private helpers Header, DateRange and RoomInfo, each drawing one row, before
 * choosing between DisplayCard and ClicksCarouselPrice. All spacing, colours and type styles come
 * from BrivelioThemeAccessors, so the rows share the same small horizontal inset and line up. Two
 * private wrappers render the item inside BrivelioThemePreview for a given ThemeItem with sample
 * values.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import app.lorrazo.state.SearchCarousel
import app.lorrazo.state.UnitContent
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAsyncImage
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCard
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonShape as BrivelioImageShape
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTextSizes
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import brivelio.icons.BrivelioIcons

/**
 * Dynamic Units Stay Carousel Composable function.
 *
 * This composable function displays a stay carousel item with its title, check-in and check-out dates, room info, and either a display card or its price.
 *
 * @param uiState The SearchCarousel.Stays object containing the data for the Stay Carousel Composable.
 */
@Composable
fun ClicksCarouselStays(uiState: SearchCarousel.Stays) {
    // Children are placed top to bottom in call order, so the header, dates and room info always
    // appear in that sequence above the card or price.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(BrivelioThemeAccessors.gap.small),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Header(uiState = uiState)
        DateRange(uiState = uiState)
        RoomInfo(uiState = uiState)
        // This empty weighted box takes whatever vertical space is left when the column has a
        // bounded height, which pushes the card or price to the bottom of the item.
        Box(modifier = Modifier.weight(1f))

        // Third data layer - either a display card or a price
        val price = uiState.displayPrice

        // The card wins over the price. When displayCard is non-null, the let block returns Unit,
        // which is non-null, so the run branch never executes and displayPrice is ignored even if
        // it is set.
        uiState.displayCard?.let {
            DisplayCard(it)
        } ?: run {
            // no card
            price?.let {
                // A null price and an empty price both render nothing, so the bottom of the item
                // is then just the weighted gap.
                if (it.isNotEmpty()) {
                    val data = uiState.displayPrice
                    ClicksCarouselPrice(price = data)
                }
            }
        }
    }
}

@Composable
private fun DateRange(uiState: SearchCarousel.Stays) {
    Row(
        modifier = Modifier.padding(
            start = BrivelioThemeAccessors.gap.small,
            end = BrivelioThemeAccessors.gap.small,
            bottom = BrivelioThemeAccessors.gap.verySmall
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The check-in date is always shown, using whatever its toString produces.
        BrivelioText(
            text = uiState.checkInDate.toString(),
            color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
            style = BrivelioThemeAccessors.typography.bodyMedium
        )
        // The arrow and second date appear only when a check-out date exists. With no check-out
        // date, the row shows the check-in date alone with no trailing spacer.
        uiState.checkOutDate?.let {
            Spacer(modifier = Modifier.width(BrivelioThemeAccessors.gap.verySmall))
            // The "To" description lets accessibility services read the arrow between the two
            // dates.
            BrivelioIcon(
                painter = BrivelioIcons.Navigation.arrowForwardSmall,
                modifier = Modifier.size(16.dp),
                tint = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault,
                contentDescription = "To"
            )
            Spacer(modifier = Modifier.width(BrivelioThemeAccessors.gap.verySmall))
            BrivelioText(
                text = it.toString(),
                color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                style = BrivelioThemeAccessors.typography.bodyMedium,
            )
        }
    }
}

@Composable
private fun DisplayCard(stay: UnitContent.StaysContent) {
    // The card spans the full width with a small top gap and uses the alternate surface colour so
    // it stands out from the carousel background.
    BrivelioCard(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = BrivelioThemeAccessors.gap.verySmall),
        style = BrivelioStyle.Custom(
            backgroundColor = BrivelioThemeAccessors.colorScheme.elevationOneSurfaceAlt
        ),
    ) {
        val stayContent = stay
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(BrivelioThemeAccessors.gap.small),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // RoundedCornerShape(20) is a percentage of the size, so on this 40 dp box the corners
            // get an 8 dp radius. The neutral background shows behind the image area.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(20))
                    .background(BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault),
                contentAlignment = Alignment.Center
            ) {
                // A null image URL is passed as an empty string, so the model argument is never
                // null. The bed icon is supplied as the placeholder.
                BrivelioAsyncImage(
                    model = stayContent.stayImageUrl ?: "",
                    shape = BrivelioImageShape.Rounded.Default,
                    placeholder = BrivelioIcons.Utilities.bed
                )
            }
            Spacer(modifier = Modifier.width(BrivelioThemeAccessors.gap.verySmall))
            // The weight makes this text column take the row width left after the image and
            // spacer, so a long name is held to its line limit instead of overflowing the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
            ) {
                // The stay name is capped at two lines.
                BrivelioText(
                    text = stayContent.stayName.toString(),
                    color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                    style = BrivelioThemeAccessors.typography.bodyMediumEmphasis,
                    minFontSize = BrivelioTextSizes.defaultMinFontSize,
                    maxLines = 2,
                )
                Row(
                    modifier = Modifier.padding(vertical = BrivelioThemeAccessors.gap.tiny),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The location is capped at a single line and is followed on the same row by
                    // the optional review.
                    BrivelioText(
                        text = stayContent.stayLocation.toString(),
                        modifier = Modifier.wrapContentWidth(),
                        color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                        style = BrivelioThemeAccessors.typography.bodyMedium,
                        minFontSize = BrivelioTextSizes.defaultMinFontSize,
                        maxLines = 1,
                    )
                    // The review segment is added only for non-empty review text, so a stay
                    // without reviews shows the location alone with no dangling bullet.
                    if (stayContent.stayReview.isNotEmpty()) {
                        // The review is HTML formatted text
                        val review = buildAnnotatedString {
                            append(" • ")
                            // The review markup is parsed by fromHtml into styled text and
                            // appended after the bullet separator, so HTML tags render as
                            // formatting rather than as raw characters.
                            append(AnnotatedString.fromHtml(stayContent.stayReview.toString()))
                        }
                        BrivelioText(
                            text = review,
                            modifier = Modifier.wrapContentWidth(),
                            color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                            style = BrivelioThemeAccessors.typography.bodyMedium,
                            maxLines = 1,
                        )
                    }
                }
            }
        }
        // A filling weighted spacer between the detail row and the price absorbs any spare height
        // in the card's content area.
        Spacer(modifier = Modifier.weight(1f, true))
        // This is the stay's own price, separate from the carousel-level displayPrice, and it is
        // shown only when non-empty.
        if (stay.stayPrice.isNotEmpty()) {
            ClicksCarouselPrice(price = stay.stayPrice)
        }
    }
}

@Composable
private fun Header(uiState: SearchCarousel.Stays) {
    // The medium bottom gap separates the title row from the date row below, which uses only a
    // very small gap.
    Row(
        modifier = Modifier.padding(
            start = BrivelioThemeAccessors.gap.small,
            end = BrivelioThemeAccessors.gap.small,
            bottom = BrivelioThemeAccessors.gap.medium
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 16 dp white icon is centred in a 32 dp circle, leaving an 8 dp ring of the action
        // colour on every side.
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(BrivelioThemeAccessors.colorScheme.backgroundActionDefault),
            contentAlignment = Alignment.Center
        ) {
            BrivelioIcon(
                painter = BrivelioIcons.Products.hotel,
                modifier = Modifier.size(16.dp),
                tint = BrivelioThemeAccessors.colorScheme.foregroundWhiteStatic,
            )
        }
        BrivelioHorizontalSpacer(size = SpacerSize.Medium)
        // The title is rendered through toString at the large emphasis style, making it the most
        // prominent text in the item.
        BrivelioText(
            text = uiState.title.toString(),
            color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
            style = BrivelioThemeAccessors.typography.bodyLargeEmphasis
        )
    }
}

@Composable
private fun RoomInfo(uiState: SearchCarousel.Stays) {
    // The room parameters are rendered as one text line through toString, with the same small side
    // padding as the rows above so their edges align.
    BrivelioText(
        text = uiState.stayParams.toString(),
        modifier = Modifier.padding(
            start = BrivelioThemeAccessors.gap.small,
            end = BrivelioThemeAccessors.gap.small,
            bottom = BrivelioThemeAccessors.gap.medium
        ),
        color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
        style = BrivelioThemeAccessors.typography.bodyMedium
    )
}

@Composable
private fun StayCarouselClicksItem(themeItem: ThemeItem) {
    // The item is wrapped in the theme preview so that it is drawn with the colours and typography
    // of the given ThemeItem.
    BrivelioThemePreview(themeItem = themeItem) {
        ClicksCarouselStays(StaysContentForClicks)
    }
}

@Composable
private fun StayCarouselSearchItem(themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem = themeItem) {
        // The cast requires StaysCarousel to hold a SearchCarousel.Stays. Any other carousel kind
        // throws ClassCastException at this point.
        ClicksCarouselStays(StaysContentForChat.StaysCarousel as SearchCarousel.Stays)
    }
}
