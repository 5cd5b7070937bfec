/*
 * Renders a flight-search carousel tile from a FlightsCarousel state. ClicksCarouselFlights stacks
 * the parts in a fixed order: a header with a flight badge and the title entries joined by arrows,
 * a date line, and a line of search parameters. At the bottom it shows either a card of flight
 * legs with a price or a plain price. The date line is chosen by how many departure dates there
 * are: a comma list, a start-to-end range, or one date with its flex offset. dividerMap is shared
 * by Header and ReturnDateRange as inline content keyed "¶". The preview functions build sample
 * states that reach each branch.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelratra.android.core.toolkit.text.orEmpty
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.styling.compose.tinted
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
import app.lorrazo.state.SearchCarousel.Flights as FlightsCarousel
import app.lorrazo.state.UnitContent
import app.lorrazo.state.CarouselItemLeg
import brivelio.icons.BrivelioIcons

// inline divider placed between the title entries
private val dividerMap = mapOf(
    "¶" to InlineTextContent(
        Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.TextCenter)
    ) {
        // Each "¶" inline placeholder is drawn as an arrow glyph in a 16sp square, centred on the
        // text line. The key "¶" must match the id Header passes to appendInlineContent, or the
        // arrows are not drawn.
        BrivelioText(
            text = "→",
            color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
        )
    }
)

/**
 * Root of the tile, which reads every field of uiState through the private helpers below.
 */
@Composable
fun ClicksCarouselFlights(uiState: FlightsCarousel) {
    Column(
        modifier = Modifier
            .padding(BrivelioThemeAccessors.gap.small)
            .fillMaxSize()
    ) {
        Header(uiState)
        DateRange(uiState)
        SearchParams(uiState)
        // The weighted Box takes all leftover height, so the card or price sits at the bottom. It
        // relies on the bounded height from fillMaxSize.
        Box(Modifier.weight(1f))
        // A display card wins over the plain price. The price shows only when displayCard is null
        // and displayPrice is neither null nor empty. When both are absent, the bottom stays
        // blank.
        uiState.displayCard?.let {
            DisplayCard(it)
        } ?: uiState.displayPrice.takeUnless { it.isNullOrEmpty() }?.let {
            ClicksCarouselPrice(price = it)
        }
    }
}

@Composable
private fun Header(uiState: FlightsCarousel) {
    Row(
        modifier = Modifier
            .padding(
                start = BrivelioThemeAccessors.gap.small,
                end = BrivelioThemeAccessors.gap.small,
                bottom = BrivelioThemeAccessors.gap.medium,
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 32dp circular badge holding the flight icon, tinted to stand out against the action
        // background.
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(BrivelioThemeAccessors.colorScheme.backgroundActionDefault),
            contentAlignment = Alignment.Center
        ) {
            BrivelioIcon(
                BrivelioIcons.Products.flight,
                Modifier.size(BrivelioThemeAccessors.iconSizes.small),
                true,
                tint = BrivelioThemeAccessors.colorScheme.foregroundWhiteStatic
            )
        }
        BrivelioHorizontalSpacer(size = SpacerSize.Medium)
        // title is treated as a list of entries. When it is null or empty, only the badge and the
        // spacer are drawn.
        val title = uiState.title.orEmpty()
        if (title.isNotEmpty()) {
            BrivelioText(
                text = buildAnnotatedString {
                    withStyle(
                        BrivelioThemeAccessors.typography.bodyLargeEmphasis.toSpanStyle()
                            .copy(color = BrivelioThemeAccessors.colorScheme.elevationOneContent)
                    ) {
                        // The first entry is written as is, and each later entry is preceded by an
                        // arrow placeholder. For example, ["BER", "ZHR", "PAR"] becomes "BER ¶ ZHR
                        // ¶ PAR", shown as BER → ZHR → PAR. All parts share the emphasis style.
                        append(title.first().toString())
                        if (title.size > 1) {
                            title.subList(1, title.size).forEach {
                                appendInlineContent("¶")
                                append(it)
                            }
                        }
                    }
                },
                maxLines = 3,
                overflow = TextOverflow.Visible,
                inlineContent = dividerMap,
            )
        }
    }
}

@Composable
private fun DateRange(uiState: FlightsCarousel) {
    Row(
        modifier = Modifier.padding(
            start = BrivelioThemeAccessors.gap.small,
            end = BrivelioThemeAccessors.gap.small,
            bottom = BrivelioThemeAccessors.gap.verySmall
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val dateRange = uiState.departureDates.orEmpty()
        // This is true when the first date ends with the last one. A single date always matches
        // itself, so one date counts as the same date. An empty list gives false. For example,
        // "Tue 2/2" against "Wed 2/12" gives false.
        val isSameDate = dateRange.firstOrNull()?.endsWith(dateRange.lastOrNull().orEmpty()) ?: false
        // With more than two dates, they are joined with the default ", " separator. Flex dates
        // are not shown in this case.
        if (dateRange.size > 2) {
            BrivelioText(
                text = uiState.departureDates.orEmpty().joinToString(),
                color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                style = BrivelioThemeAccessors.typography.bodyMedium
            )
        } else if (dateRange.size == 2 && !isSameDate) {
            // Trip Type = Roundtrip
            ReturnDateRange(uiState)
        } else {
            // This branch covers zero dates, one date, or two dates where the first ends with the
            // last. It shows the first date with the first flex offset. With no dates, only the
            // offset (or nothing) appears.
            BrivelioText(
                text = getDate(dateRange.firstOrNull(), uiState.flexDates?.firstOrNull()),
                modifier = Modifier.wrapContentWidth(),
                color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                style = BrivelioThemeAccessors.typography.bodyMedium,
                minFontSize = BrivelioTextSizes.defaultMinFontSize,
                maxLines = 1
            )
        }
    }
}

@Composable
private fun ReturnDateRange(uiState: FlightsCarousel) {
    // The start pairs the first departure date with the first flex offset, and the end pairs the
    // last date with the last offset. Either list may be null, which leaves that part out.
    val startDate = getDate(
        uiState.departureDates?.firstOrNull(),
        uiState.flexDates?.firstOrNull()
    )
    val endDate = getDate(
        uiState.departureDates?.lastOrNull(),
        uiState.flexDates?.lastOrNull()
    )
    // The localized template is used only for the text between its two positional placeholders.
    // The dates are then placed around that text directly.
    val text = stringResource(R.string.CAROUSEL_CLICKS_DATES_INFO).setPlaceholderContent(
        BrivelioThemeAccessors.typography.bodyMedium.toSpanStyle()
            .copy(color = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault)
    ).let {
        // keep only the text between the two date placeholders, whichever of them comes first
        val firstArgIndex = it.text.indexOf("%1\$s")
        // The +4 below skips the four characters of a "%n$s" token. For example, with "%1$s –
        // %2$s", firstArgIndex is 0 and secondArgIndex is 7, so subSequence(4, 7) keeps " – ". If
        // the template lists %2$s first, the slice between the tokens is still taken, and
        // startDate still leads.
        val secondArgIndex = it.text.indexOf("%2\$s")
        buildAnnotatedString {
            append(startDate)
            append(it.subSequence(
                if (firstArgIndex < secondArgIndex) {
                    firstArgIndex + 4
                } else {
                    secondArgIndex + 4
                },
                if (firstArgIndex < secondArgIndex) {
                    secondArgIndex
                } else {
                    firstArgIndex
                }))
            append(endDate)
        }
    }
    // dividerMap is passed so that any "¶" inline placeholder in the text renders as the arrow.
    BrivelioText(
        text = text,
        modifier = Modifier.wrapContentWidth(),
        color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
        style = BrivelioThemeAccessors.typography.bodyMedium,
        minFontSize = BrivelioTextSizes.defaultMinFontSize,
        maxLines = 1,
        inlineContent = dividerMap
    )
}

/**
 * Builds a date followed by a space and its flex offset, with the offset in the neutral colour.
 * For example, ("Tue 2/2", "+1 day") gives "Tue 2/2 +1 day". A null date gives an empty start, and
 * a null offset adds nothing. It is composable because it reads theme values.
 */
@Composable
private fun getDate(
    date: CharSequence?,
    deviation: CharSequence?
): AnnotatedString =
    buildAnnotatedString {
        val newDate = date ?: ""
        append(newDate)
        deviation?.let {
            withStyle(
                BrivelioThemeAccessors.typography.bodyMedium
                    .copy(color = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault)
                    .toSpanStyle()
            ) {
                append(" $it")
            }
        }
    }

@Composable
private fun SearchParams(uiState: FlightsCarousel) {
    // The resource string is formatted with the search type and the parameters, in that order.
    // Null values become empty strings.
    BrivelioText(
        text = stringResource(
            R.string.CAROUSEL_CLICKS_INFO_WITH_BULLET_SEPARATOR,
            uiState.flightSearchType.orEmpty(),
            uiState.searchParams.orEmpty()
        ),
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
private fun DisplayCard(displayCard: UnitContent.FlightsContent) {
    // The card fills the width and uses the alternate surface colour, so it stands apart from the
    // tile background.
    BrivelioCard(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        style = BrivelioStyle.Custom(backgroundColor = BrivelioThemeAccessors.colorScheme.elevationOneSurfaceAlt)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Bottom
        ) {
            // One row per leg. A null leg list draws no rows, and only the price remains.
            displayCard.legs.orEmpty().forEach {
                FlightLeg(it)
            }
            // The weighted spacer pushes the price to the bottom of the card, below the legs.
            Spacer(Modifier.weight(1f, fill = true))
            // The price falls back in order: localizedPrice, then oldLocalizedPrice, then "*". For
            // example, an empty localizedPrice with oldLocalizedPrice "$320" shows "$320".
            ClicksCarouselPrice(price = displayCard.localizedPrice.orEmpty().ifEmpty { displayCard.oldLocalizedPrice.orEmpty().ifEmpty { "*" } })
        }
    }
}

@Composable
private fun FlightLeg(leg: CarouselItemLeg) {
    // IntrinsicSize.Max sizes the row to its tallest child, so the icon box and the texts share
    // one height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .padding(
                start = BrivelioThemeAccessors.gap.small,
                top = BrivelioThemeAccessors.gap.verySmall,
                end = BrivelioThemeAccessors.gap.small
            ),
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .size(BrivelioThemeAccessors.iconSizes.base)
                .clip(RoundedCornerShape(20)),
            contentAlignment = Alignment.Center
        ) {
            // The flight icon, tinted to the content colour, is shown while the airline logo loads
            // and when loading fails.
            val fallbackIcon = BrivelioIcons.Products.flight.tinted(BrivelioThemeAccessors.colorScheme.elevationOneContent)
            BrivelioAsyncImage(
                leg.airlineIconUrl,
                Modifier.size(BrivelioThemeAccessors.iconSizes.small),
                contentScale = ContentScale.FillWidth,
                placeholder = fallbackIcon,
                error = fallbackIcon,
            )
        }
        Spacer(Modifier.width(BrivelioThemeAccessors.gap.verySmall))
        BrivelioText(
            text = leg.formattedTimeRange.toString(),
            modifier = Modifier.wrapContentWidth(),
            color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
            style = BrivelioThemeAccessors.typography.bodyMedium,
        )
        // This spacer takes the free width, so the stop count sits at the end edge and the time
        // range stays at the start.
        Spacer(Modifier.weight(1f))
        BrivelioText(
            text = leg.numberOfStops.toString(),
            modifier = Modifier.wrapContentWidth(),
            color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
            style = BrivelioThemeAccessors.typography.bodyMedium,
        )
    }
}

/**
 * Sixteen entries, enough to test wrapping under the three-line limit in Header.
 */
private val previewTitle = listOf("BER", "ZHR", "PAR", "BER", "AMS", "GRU", "FLN", "LIS", "BER", "LON", "AMS", "GRU", "FLN", "LIS", "BER", "LON")

/**
 * Eight dates, which sends DateRange into the comma-list branch when passed whole.
 */
private val previewDepartureDates = listOf("Tue 2/2", "Wed 2/12", "Thu 2/13", "Fri 2/14", "Sat 2/15", "Sun 2/16", "Mon 2/17", "Tue 2/18")

@Composable
private fun FlightsCarouselSearchPreview(themeItem: ThemeItem) {
    // A multicity state with no display card, so the plain "$320" price shows at the bottom.
    val uiState = FlightsCarousel(title = previewTitle, departureDates = previewDepartureDates, flexDates = null, flightSearchType = "Multicity", searchParams = "1 traveler, Economy", displayCard = null, displayPrice = "$320")
    BrivelioThemePreview(themeItem) {
        Box(modifier = Modifier.background(BrivelioThemeAccessors.colorScheme.elevationOneSurface)) {
            ClicksCarouselFlights(uiState)
        }
    }
}

@Composable
private fun FlightsRoundTripCarouselSearchPreview(themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem) {
        // Two distinct dates reach ReturnDateRange, with "+1 day" on the start and "-1 day" on the
        // end. The card with two legs takes the bottom slot.
        val uiState = FlightsCarousel(title = previewTitle, departureDates = previewDepartureDates.subList(0, 2), flexDates = listOf("+1 day", "-1 day"), flightSearchType = "Round-trip", searchParams = "1 traveler, Economy", displayCard = UnitContent.FlightsContent("$320", "$320", listOf(CarouselItemLeg("", "11:42 a - 3:27 p", "nonstop"), CarouselItemLeg("", "6:00 a - 10:06 a", "1 stop"))), displayPrice = null)
        BrivelioThemePreview(themeItem) {
            Box(modifier = Modifier.background(BrivelioThemeAccessors.colorScheme.elevationOneSurface)) {
                ClicksCarouselFlights(uiState)
            }
        }
    }
}

@Composable
private fun FlightsOneWayCarouselSearchPreview(themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem) {
        // A single date with "+1 day" reaches the single-date branch of DateRange. A one-leg card
        // is shown below.
        val uiState = FlightsCarousel(title = previewTitle, departureDates = previewDepartureDates.subList(0, 1), flexDates = listOf("+1 day"), flightSearchType = "One-way", searchParams = "1 traveler, Economy", displayCard = UnitContent.FlightsContent("$320", "$320", listOf(CarouselItemLeg("", "11:42 a - 3:27 p", "nonstop"))), displayPrice = null)
        BrivelioThemePreview(themeItem) {
            Box(modifier = Modifier.background(BrivelioThemeAccessors.colorScheme.elevationOneSurface)) {
                ClicksCarouselFlights(uiState)
            }
        }
    }
}

@Composable
private fun FlightsCarouselClicksPreview(themeItem: ThemeItem) {
    // All eight dates give the comma list, and a three-leg card tests how the legs stack above the
    // price.
    val uiState = FlightsCarousel(title = previewTitle, departureDates = previewDepartureDates, flexDates = null, flightSearchType = "Multicity", searchParams = "1 traveler, Economy", displayCard = UnitContent.FlightsContent("$320", "$320", listOf(CarouselItemLeg("", "11:42 a - 3:27 p", "nonstop"), CarouselItemLeg("", "6:00 a - 10:06 a", "1 stop"), CarouselItemLeg("", "6:00 a - 10:06 a", "1 stop"))), displayPrice = null)
    BrivelioThemePreview(themeItem) {
        Box(modifier = Modifier.background(BrivelioThemeAccessors.colorScheme.elevationOneSurface)) {
            ClicksCarouselFlights(uiState)
        }
    }
}
