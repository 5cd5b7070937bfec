/*
 * Draws a small tappable "sponsored" tag: an outer box that takes the click and shows the ripple,
 * around a rounded column with an inverted background that holds the sponsored label above an info
 * icon. Because the click and ripple sit on the outer box, the padding around the tag also
 * responds to taps. The caller supplies the click action and may pass a modifier, which is applied
 * before the click handling.
 */
package stays.badges

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.brivelioRipple
import com.pelratra.android.core.ui.tooling.compose.rememberInteractionSource
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import brivelio.icons.BrivelioIcons

@Composable
fun AdInfoBadge(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // One small gap sets the outer start, top and end padding and the inner horizontal padding.
    // The outer bottom uses the larger small gap, so there is more space below the tag than on its
    // other sides.
    val itemPadding = BrivelioThemeAccessors.gap.verySmall
    Box(
        modifier = modifier
            .clickable(
                interactionSource = rememberInteractionSource(),
                indication = brivelioRipple(),
                onClick = onClick
            )
            .padding(
                start = itemPadding,
                top = itemPadding,
                end = itemPadding,
                bottom = BrivelioThemeAccessors.gap.small
            ),
        contentAlignment = Alignment.Center
    ) {
        // The background comes before the padding, so the rounded coloured shape includes the 3.dp
        // vertical inner padding. The label and icon are 5.dp apart and aligned to the start edge.
        Column(
            modifier = Modifier
                .background(
                    color = BrivelioThemeAccessors.colorScheme.backgroundAltInverted,
                    shape = RoundedCornerShape(BrivelioThemeAccessors.cornerRadius.xsmall)
                )
                .padding(horizontal = itemPadding, vertical = 3.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start

        ) {
            BrivelioText(
                text = stringResource(AppResources.StringResources.INLINE_AD_SPONSORED),
                color = BrivelioThemeAccessors.colorScheme.backgroundAltInvertedContent,
                style = BrivelioThemeAccessors.typography.labelSmallEmphasis,
            )

            // The icon uses the same tint as the label so that both read against the inverted
            // background.
            BrivelioIcon(
                painter = BrivelioIcons.Utilities.info,
                tint = BrivelioThemeAccessors.colorScheme.backgroundAltInvertedContent
            )
        }
    }
}
