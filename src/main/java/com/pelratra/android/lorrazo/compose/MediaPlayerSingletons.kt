package com.pelratra.android.lorrazo.compose

import androidx.compose.runtime.Composable
import com.pelratra.android.dynamic.units.R

// This class keeps a singleton that Compose Preview can use to show exactly how the default media player looks.
internal object MediaPlayerSingletons {
    /**
     * The lambda is stored as a val so that every preview passing it shows the same content. The
     * summary dates repeat the first header's dates, which is why the duplicate-literal warning is
     * suppressed. The second page has a null endDate, so the preview also shows a header with only
     * a start date. The car icon differs from the flight and hotel icons in both its flag and its
     * label.
     */
    @Suppress("StringLiteralDuplication")
    internal val mediaPlayerPreviewContent: @Composable () -> Unit = {
        val logoAction = MediaPlayerIconButtonState(
            R.drawable.ic_brivelio_share,
            R.string.TRIP_SUMMARY_SHARE_BUTTON,
        )
        val summaryState =
            MediaPlayerSummaryState(
                destination = "Punta Cana,\nDominican Republic",
                checkinDate = "Fri 10/25",
                checkoutDate = "Sun 10/27",
                tripStatus = "Check-in: 3 days.",
                tripIconActionableStates = listOf(
                    IconActionableState(
                        R.drawable.ic_brivelio_flight,
                        false,
                        R.string.TRIP_SUMMARY_BOOKED_LABEL,
                    ),
                    IconActionableState(
                        R.drawable.ic_brivelio_hotel,
                        false,
                        R.string.TRIP_SUMMARY_BOOKED_LABEL,
                    ),
                    IconActionableState(
                        R.drawable.ic_brivelio_car,
                        true,
                        R.string.TRIP_SUMMARY_SEARCH_LABEL,
                    ),
                ),
                mediaPlayerIconButtonState = logoAction,
            )

        val mediaPlayerState = MediaPlayerState(
            summaryState = summaryState,
            pages = listOf(
                MediaPlayerHeaderState(
                    title = "Booked",
                    startDate = "Fri 10/25",
                    endDate = "Sun 10/27",
                ) to CarouselCardState.SmallImageCard(
                    state = MediaPlayerSmallImageCardState(
                        imageUrl = "https://example.com/image.jpg",
                        hotelName = "Impressive Premium Punta Cana",
                        hotelAddress = "Bavaro, Punta Cana",
                    ),
                ),
                MediaPlayerHeaderState(
                    title = "Upcoming",
                    startDate = "Mon 11/01",
                    endDate = null,
                ) to CarouselCardState.SmallImageCard(
                    state = MediaPlayerSmallImageCardState(
                        imageUrl = "https://example.com/image2.jpg",
                        hotelName = "Luxury Resort in Cancun",
                        hotelAddress = "Cancun, Mexico",
                    ),
                ),
            ),
        )
        MediaPlayer(
            mediaPlayerState = mediaPlayerState,
        )
    }
}
