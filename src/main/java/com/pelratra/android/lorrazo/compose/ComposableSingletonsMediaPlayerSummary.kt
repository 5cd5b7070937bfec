/*
 * Holds preview and helper composable lambdas as vals of an object, so each access returns the
 * same lambda instance. Both summary previews build a MediaPlayerSummaryState from fixed resource
 * ids and sample text. They pass it to MediaPlayerSummary with a click handler that does nothing.
 * The arrow icon is a standalone themed icon lambda.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.dynamic.units.R

internal object ComposableSingletonsMediaPlayerSummary {
    /**
     * The icon is decorative, so contentDescription is null and accessibility services skip it. It
     * uses the theme's small icon size and the inactive neutral foreground tint.
     */
    val arrowForwardIcon: @Composable () -> Unit = @Composable {
        BrivelioIcon(
            painterResource(R.drawable.ic_brivelio_arrow_forward_small),
            Modifier.size(BrivelioThemeAccessors.iconSizes.small),
            contentDescription = null,
            tint = BrivelioThemeAccessors.colorScheme.foregroundNeutralInactive,
        )
    }

    /**
     * In this sample the Boolean and the label change together: flight and hotel pass false with
     * the booked label, and the car passes true with the search label. A preview shows both
     * variants this way.
     */
    val summaryPreviewContent: @Composable () -> Unit = @Composable {
        val shareButton = MediaPlayerIconButtonState(
            R.drawable.ic_brivelio_share,
            R.string.TRIP_SUMMARY_SHARE_BUTTON,
        )
        val listOfIcons = listOf(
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
        )
        // The "\n" in the title forces the place name onto two lines.
        val summaryState = MediaPlayerSummaryState(
            title = "Punta Cana,\nDominican Republic",
            splitStringPrefix = "Fri 10/25",
            splitStringSuffix = "Sun 10/27",
            body = "Check-in: 3 days.",
            iconActionables = listOfIcons,
            iconButton = shareButton,
        )
        // The empty lambda means taps in the preview have no effect.
        MediaPlayerSummary(
            summaryState,
            {
                // Do nothing
            },
        )
    }

    /**
     * Builds the same state as summaryPreviewContent, field for field: the same share button, the
     * same three icon actionables and the same text values.
     */
    val secondSummaryPreviewContent: @Composable () -> Unit = @Composable {
        val shareButton = MediaPlayerIconButtonState(
            R.drawable.ic_brivelio_share,
            R.string.TRIP_SUMMARY_SHARE_BUTTON,
        )
        val listOfIcons = listOf(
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
        )
        val summaryState = MediaPlayerSummaryState(
            title = "Punta Cana,\nDominican Republic",
            splitStringPrefix = "Fri 10/25",
            splitStringSuffix = "Sun 10/27",
            body = "Check-in: 3 days.",
            iconActionables = listOfIcons,
            iconButton = shareButton,
        )
        MediaPlayerSummary(
            summaryState,
            {
                // Do nothing
            },
        )
    }
}
