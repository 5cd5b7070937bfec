/*
 * Holds one composable lambda for the flights carousel that draws a small forward arrow. The arrow
 * is tinted with the theme's neutral foreground color and labelled with the origin and destination
 * divider string resource. Its body is the same as dividerIconLambda in
 * ClicksCarouselCarsSingletons, so both carousels draw the same separator.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioImage
import com.pelratra.android.dynamic.units.R
import brivelio.icons.BrivelioIcons

internal object ClicksCarouselFlightsSingletons {
    // Arrow drawn between the origin and the destination
    internal val dividerIconLambda: @Composable (String) -> Unit = {
        BrivelioImage(
            painter = BrivelioIcons.Navigation.arrowForwardSmall,
            contentDescription = stringResource(R.ClicksCarouselStrings.CAROUSEL_CLICKS_FLIGHT_ORIGIN_DESTINATION_DIVIDER_CONTENT_DESCRIPTION),
            colorFilter = ColorFilter.tint(BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault)
        )
    }
}
