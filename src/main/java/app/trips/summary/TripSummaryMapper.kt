/*
 * Turns upcoming-trip content into an UpcomingTripsState for a media-player style carousel, using
 * only the first trip item. map builds the summary from that item's trip info and gets the pages
 * from buildPages, which reads the same item's trip events. Each page pairs a header (badge plus
 * two dates) with a card: hotel and car events become small image cards, and flight events become
 * image lists. The two constructor functions do all text styling and URL selection, and the mapper
 * keeps no other state.
 */
package app.trips.summary

import app.feed.FormattedText
import app.miberix.TripCardDetailItem
import app.miberix.TripCardType
import app.miberix.UpcomingTripsContent
import app.miberix.UpComingTripsFlightLeg
import app.miberix.UpcomingTripsItem
import app.miberix.VerticalType
import app.ui.model.ThemeMode
import carousel.DisplayDate
import com.pelratra.android.core.iris.IrisUrl
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.lorrazo.compose.CarouselCardState
import com.pelratra.android.lorrazo.compose.CarouselState
import com.pelratra.android.lorrazo.compose.IconActionableState
import com.pelratra.android.lorrazo.compose.ImageListTextColumnState
import com.pelratra.android.lorrazo.compose.ImageListTitleState
import com.pelratra.android.lorrazo.compose.MediaPlayerHeaderState
import com.pelratra.android.lorrazo.compose.MediaPlayerIconButtonState
import com.pelratra.android.lorrazo.compose.MediaPlayerSmallImageCardState
import com.pelratra.android.lorrazo.compose.MediaPlayerState
import com.pelratra.android.lorrazo.compose.MediaPlayerSummaryState
import com.pelratra.android.lorrazo.compose.MinFillFraction
import com.pelratra.android.lorrazo.compose.MultiColumnImageListItemState
import com.pelratra.android.lorrazo.viewmodels.UpcomingTripsState

/**
 * Both injected functions may return null, and every caller here falls back to an empty string or
 * null.
 */
internal class TripSummaryMapper (
    val textStyler: (FormattedText) -> CharSequence?,
    val urlBuilder: (Map<ThemeMode, IrisUrl>) -> String?,
) {
    /**
     * Returns null when tripEvents, content or items is null. Otherwise mapNotNull drops null
     * items, items with a null type and CARD_IMAGE items, so there can be fewer pages than items.
     */
    private fun UpcomingTripsItem.buildPages(): List<Pair<MediaPlayerHeaderState, CarouselCardState>>? =
        this.tripEvents
            ?.content
            ?.items
            ?.mapNotNull {
                when (it?.type) {
                    null -> null
                    TripCardType.CARD_HOTELS, TripCardType.CARD_CARS -> it?.toSmallImageCard()
                    TripCardType.CARD_FLIGHTS -> it?.toImageListItems()
                    TripCardType.CARD_IMAGE -> null
                }
            }

    /**
     * Only the first airline's logo and name are shown. The corner text counts the other airlines,
     * so three airlines give "2", and one airline gives no corner text.
     */
    private fun UpComingTripsFlightLeg.toMultiColumnImageListItemState(): CarouselState.ListItem = CarouselState.ListItem(
        MultiColumnImageListItemState(
            imageUrl = this.airlines?.firstOrNull()?.logoUrl?.url.orEmpty(),
            imageCornerText = this.airlines
                ?.size
                ?.takeIf { it > 1 }
                ?.let { R.ClicksCarouselStrings.TRIP_SUMMARY_IMAGE_CORNER_TEXT to (it - 1).toString() },
            textColumnState = listOf(
                ImageListTextColumnState(
                    title = ImageListTitleState(
                        prefix = this.departureTime.orEmpty(),
                        suffix = this.arrivalTime.orEmpty(),
                        separators = this.layoverAirports?.size,
                    ),
                    subtitle = this.airlines?.firstOrNull()?.name,
                    parentFillType = MinFillFraction.FILL_MIN_HALF,
                ),
                ImageListTextColumnState(
                    title = ImageListTitleState(
                        prefix = this.originAirport.orEmpty(),
                        suffix = this.destinationAirport.orEmpty(),
                        separators = null,
                    ),
                    subtitle = this.legDurationDisplay,
                    parentFillType = MinFillFraction.FILL_MIN_THIRD,
                ),
            ),
        ),
    )

    /**
     * Shows at most three entries: the first leg, a badge and the last leg. With numLegs 5, the
     * card shows the first leg, a badge with "3", then the last leg. With numLegs 2 there is no
     * badge. With one leg, only that leg appears, because the last leg is added only when the list
     * has more than one. The badge uses numLegs, not the size of flightLegs.
     */
    private fun TripCardDetailItem.toImageListItems(): Pair<MediaPlayerHeaderState, CarouselCardState.ImageListCard> {
        val headerState = MediaPlayerHeaderState(
            badgeText = this.badge1?.localizedText.orEmpty(),
            splitStringPrefix = this.displayDates?.firstOrNull()?.localizedDate.orEmpty(),
            splitStringSuffix = this.displayDates?.getOrNull(1)?.localizedDate.orEmpty(),
        )

        // First leg, an optional "+N flights" badge, and the last leg
        val items = listOfNotNull<CarouselState>(
            this.flightLegs?.firstOrNull()?.toMultiColumnImageListItemState(),
            this.numLegs
                ?.takeIf { it > 2 }
                ?.let {
                    // Subtracting 2 leaves out the first and last legs, which are already shown as
                    // items.
                    CarouselState.Badge(
                        textRes = R.ClicksCarouselStrings.TRIP_SUMMARY_TEXT_PLUS_FLIGHTS,
                        arg = (it - 2).toString(),
                    )
                },
            this.flightLegs
                ?.takeIf { it.size > 1 }
                ?.let { legs ->
                    legs.lastOrNull()?.toMultiColumnImageListItemState()
                },
        )

        return Pair(headerState, CarouselCardState.ImageListCard(items))
    }

    /**
     * Gives "" for a null list, an empty list or a missing localized date.
     */
    private fun List<DisplayDate>?.toPrefix(): String =
        this
            ?.firstOrNull()
            ?.localizedDate
            ?: ""

    /**
     * The title and subtitle are styled and then turned into plain strings, so any spans from
     * textStyler are lost. Missing values become "".
     */
    private fun TripCardDetailItem.toSmallImageCard(): Pair<MediaPlayerHeaderState, CarouselCardState.SmallImageCard> {
        val headerState = MediaPlayerHeaderState(
            badgeText = this.badge1?.localizedText ?: "",
            splitStringPrefix = this.displayDates?.firstOrNull()?.localizedDate ?: "",
            splitStringSuffix = this.displayDates?.getOrNull(1)?.localizedDate ?: "",
        )

        val cardState = MediaPlayerSmallImageCardState(
            imageUrl = this.image?.urls?.toUrl() ?: "",
            title = this.localizedTitle?.toStyled()?.toString() ?: "",
            subtitle = this.localizedText1?.toStyled()?.toString() ?: "",
        )

        return headerState to CarouselCardState.SmallImageCard(cardState)
    }

    /**
     * Unlike toPrefix, this returns null rather than "" when there is no second date, so splitStringSuffix
     * stays nullable.
     */
    private fun List<DisplayDate>?.toSuffix(): String? =
        this
            ?.getOrNull(1)
            ?.localizedDate

    /**
     * Passes the text to the injected textStyler.
     */
    private fun FormattedText.toStyled(): CharSequence? = textStyler(this)

    private fun FormattedText?.toStyledString(): String = this?.toStyled()?.toString().orEmpty()

    private fun Map<ThemeMode, IrisUrl>.toUrl(): String? = urlBuilder(this)

    /**
     * Items after the first in upcomingTripsContent are ignored. A null title or linkText becomes
     * "".
     */
    fun map(
        upcomingTripsContent: UpcomingTripsContent,
        title: String?,
        linkText: String?,
    ): UpcomingTripsState {
        val title = title.orEmpty()
        val linkText = linkText.orEmpty()
        val firstItem = upcomingTripsContent.items?.firstOrNull()
        val content = firstItem?.tripInfo?.content

        // title and prefix default to "", but the body and suffix stay null when they are missing.
        val summary = MediaPlayerSummaryState(
            title = content?.localizedTitle.toStyledString(),
            splitStringPrefix = content?.displayDates.toPrefix(),
            splitStringSuffix = content?.displayDates.toSuffix(),
            body = content?.localizedText1?.toStyled()?.toString(),
            iconActionables = (content?.verticals ?: emptyList())
                .mapNotNull { vertical ->
                    val iconRes = when (vertical.vertical) {
                        // A vertical with a null type has no icon, so mapNotNull leaves it out.
                        null -> null
                        VerticalType.HOTEL -> R.DrawableResources.ic_brivelio_hotel
                        VerticalType.CAR -> R.DrawableResources.ic_brivelio_car
                        VerticalType.FLIGHT -> R.DrawableResources.ic_brivelio_flight
                    }
                    // True whenever actions is non-null, whatever its contents.
                    val hasActions = vertical.actions != null
                    iconRes?.let {
                        // booked picks the booked label, and otherwise the search label is shown.
                        IconActionableState(
                            icon = it,
                            hasAction = hasActions,
                            text = if (vertical.booked) R.ClicksCarouselStrings.TRIP_SUMMARY_BOOKED_LABEL else R.ClicksCarouselStrings.TRIP_SUMMARY_SEARCH_LABEL,
                        )
                    }
                },
            iconButton = MediaPlayerIconButtonState(
                icon = R.DrawableResources.ic_brivelio_share,
                text = R.ClicksCarouselStrings.TRIP_SUMMARY_SHARE_BUTTON,
            ),
        )

        // pages is empty when there is no first item or when buildPages returns null.
        val mediaState = MediaPlayerState(
            summaryState = summary,
            pages = firstItem?.buildPages().orEmpty(),
        )

        return UpcomingTripsState(
            title = title,
            linkText = linkText,
            mediaPlayerState = mediaState,
        )
    }
}
