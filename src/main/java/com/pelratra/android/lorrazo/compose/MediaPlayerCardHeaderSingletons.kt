/*
 * Supplies fixed sample content for media player card headers as parameterless composable lambdas.
 * Two small-image lambdas each build a MediaPlayerSmallImageContent from a
 * MediaPlayerSmallImageCardState. Two header lambdas each call MediaPlayerCardHeader at 297 by 214
 * dp with a MediaPlayerHeaderState and one of those small-image lambdas, which is read when the
 * header lambda runs. A separate lambda draws a themed forward-arrow icon.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.dynamic.units.R

public object MediaPlayerCardHeaderSingletons {
    internal val smallImageContent: @Composable () -> Unit = @Composable {
        MediaPlayerSmallImageContent(
            state = MediaPlayerSmallImageCardState(
                imageUrl = "https://example.com/image.jpg",
                title = "Impressive Premium Punta Cana",
                subtitle = "Bavaro, Punta Cana",
            )
        )
    }

    /**
     * Uses the same arguments as smallImageContent and is the lambda that alternateCardHeader
     * passes.
     */
    internal val alternateSmallImageContent: @Composable () -> Unit = @Composable {
        MediaPlayerSmallImageContent(
            state = MediaPlayerSmallImageCardState(
                imageUrl = "https://example.com/image.jpg",
                title = "Impressive Premium Punta Cana",
                subtitle = "Bavaro, Punta Cana",
            )
        )
    }

    internal val cardHeader: @Composable () -> Unit = @Composable {
        // The 297 by 214 dp size gives a width-to-height ratio of about 1.39. The third, unnamed
        // argument is smallImageContent, passed by position after two named arguments.
        MediaPlayerCardHeader(
            modifier = Modifier.width(297.dp).height(214.dp),
            state = MediaPlayerHeaderState(
                badgeText = "Booked",
                splitStringPrefix = "Fri 10/25",
                splitStringSuffix = "Sun 10/27",
            ),
            smallImageContent,
        )
    }

    internal val alternateCardHeader: @Composable () -> Unit = @Composable {
        // Differs from cardHeader only in the small-image lambda it passes, while the size, badge
        // and dates match.
        MediaPlayerCardHeader(
            modifier = Modifier.width(297.dp).height(214.dp),
            state = MediaPlayerHeaderState(
                badgeText = "Booked",
                splitStringPrefix = "Fri 10/25",
                splitStringSuffix = "Sun 10/27",
            ),
            alternateSmallImageContent,
        )
    }

    /**
     * Size and tint are read from BrivelioThemeAccessors rather than fixed here.
     */
    internal val arrowForwardIcon: @Composable () -> Unit = @Composable {
        // The drawable ID comes from the R class imported from com.pelratra.android.dynamic.units.
        BrivelioIcon(
            painter = painterResource(R.drawable.ic_brivelio_arrow_forward_small),
            modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.small),
            tint = BrivelioThemeAccessors.colorScheme.foregroundNeutralInactive,
        )
    }
}
