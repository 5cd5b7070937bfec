/*
 * Holds the positive after-click feedback icon as a reusable composable lambda. It draws a check
 * icon at the theme's base icon size, tinted with the positive content color and described by the
 * simple-complete accessibility string.
 */
package com.pelratra.android.elvavo.results.details.flight.viewmodels

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.details.flight.FlightResourceIds
import brivelio.icons.BrivelioIcons

internal object AfterClickFeedbackComposables {

    @JvmStatic
    val positiveFeedbackIcon = @Composable {
        BrivelioIcon(
            painter = BrivelioIcons.Utilities.checkAlt2,
            modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.base),
            contentDescription = stringResource(id = FlightResourceIds.SearchStringKeys.ACCESSIBILITY_SIMPLE_COMPLETE),
            tint = BrivelioThemeAccessors.colorScheme.elevationSuperContentPositive
        )
    }
}
