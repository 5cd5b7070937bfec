package com.pelratra.android.lorrazo.compose

import androidx.compose.runtime.Composable
import com.pelratra.android.dynamic.units.R

// This class keeps a singleton that Compose Preview can use to show exactly how the default media player looks.
internal object MediaPlayerSingletons {
    /**
     * The lambda is stored as a val so that every preview passing it shows the same content. The
     * summary dates repeat the first header's dates, which is why the duplicate-literal warning is
     * suppressed. The second page has no end date, so the preview also shows a header with only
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
                title = "Punta Cana,\nDominican Republic",
                splitStringPrefix = "Fri 10/25",
                splitStringSuffix = "Sun 10/27",
                body = "Check-in: 3 days.",
                iconActionables = listOf(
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
                iconButton = logoAction,
            )

        val mediaPlayerState = MediaPlayerState(
            summaryState = summaryState,
            pages = listOf(
                MediaPlayerHeaderState(
                    badgeText = "Booked",
                    splitStringPrefix = "Fri 10/25",
                    splitStringSuffix = "Sun 10/27",
                ) to CarouselCardState.SmallImageCard(
                    state = MediaPlayerSmallImageCardState(
                        imageUrl = "https://example.com/image.jpg",
                        title = "Impressive Premium Punta Cana",
                        subtitle = "Bavaro, Punta Cana",
                    ),
                ),
                MediaPlayerHeaderState(
                    badgeText = "Upcoming",
                    splitStringPrefix = "Mon 11/01",
                    splitStringSuffix = null,
                ) to CarouselCardState.SmallImageCard(
                    state = MediaPlayerSmallImageCardState(
                        imageUrl = "https://example.com/image2.jpg",
                        title = "Luxury Resort in Cancun",
                        subtitle = "Cancun, Mexico",
                    ),
                ),
            ),
        )
        MediaPlayer(
            mediaPlayerState = mediaPlayerState,
        )
    }
}
