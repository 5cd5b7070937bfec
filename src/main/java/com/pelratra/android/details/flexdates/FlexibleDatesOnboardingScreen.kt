/*
 * Lays out the flexible-dates onboarding content as one centered column: a title, an illustration,
 * a description and two full-width buttons. The screen holds no state of its own, and both clicks
 * are forwarded to the callbacks the caller passes in. A preview wraps it in a theme with no-op
 * callbacks.
 */
package com.pelratra.android.details.flexdates

import resources.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioWidth
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize

@Composable
fun FlexDatesOnboardingScreen(
    onUseFlexibleDatesClicked: () -> Unit,
    onKeepExistingClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = BrivelioThemeAccessors.gap.medium, vertical = BrivelioThemeAccessors.gap.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title sits in a row and takes weight 1f, so it fills whatever width the row has
        // left, and with one child that is the whole row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            BrivelioText(
                modifier = Modifier
                    .padding(top = BrivelioThemeAccessors.gap.small)
                    .weight(1f),
                text = stringResource(R.string.FLEXIBLE_DATES_TITLE),
                style = BrivelioThemeAccessors.typography.headerSmall,
            )
        }
        BrivelioVerticalSpacer(size = SpacerSize.Large)
        // The illustration area takes 30% of the maximum height the column is given, so its size
        // follows the height constraint of the hosting container rather than a fixed value.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(fraction = 0.3f),
            contentAlignment = Alignment.TopCenter
        ) {
            // matchParentSize sizes the background to the box only after the box is measured, so
            // it does not itself change the box's size; it is clipped to 8dp rounded corners.
            BrivelioIcon(
                modifier = Modifier
                    .matchParentSize()
                    .clip(shape = RoundedCornerShape(8.dp)),
                painter = painterResource(R.drawable.ic_flexible_dates_calendar_background),
                tint = Color.Unspecified
            )
            // The calendar drawn over the background is 80% of the box height and centered; only
            // this layer gets a content description, and the background layer has none.
            BrivelioIcon(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.8f)
                    .align(Alignment.Center),
                painter = painterResource(R.drawable.ic_flexible_dates_calendar),
                contentDescription = stringResource(R.string.FLEXIBLE_DATES_CALENDAR_CONTENT_DESCRIPTION),
                tint = Color.Unspecified
            )
        }
        BrivelioVerticalSpacer(size = SpacerSize.Small)
        BrivelioText(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.FLEXIBLE_DATES_ONBOARDING_DESCRIPTION),
            style = BrivelioThemeAccessors.typography.bodyMedium
        )
        BrivelioVerticalSpacer(size = SpacerSize.Large)
        // The primary choice uses the Action style, while the second button below uses Base; both
        // stretch to full width.
        BrivelioButton(
            text = stringResource(R.string.FLEXIBLE_DATES_USE_FLEXIBLE_DATES),
            style = BrivelioButtonStyle.Solid.Action,
            width = BrivelioWidth.Stretched,
            onClick = onUseFlexibleDatesClicked,
        )
        BrivelioVerticalSpacer(size = SpacerSize.Small)
        BrivelioButton(
            text = stringResource(R.string.FLEXIBLE_DATES_KEEP_EXACT_DATES),
            style = BrivelioButtonStyle.Solid.Base,
            width = BrivelioWidth.Stretched,
            onClick = onKeepExistingClicked,
        )
        BrivelioVerticalSpacer(size = SpacerSize.Medium)
    }
}

/**
 * Renders the screen inside the given theme with empty click lambdas, so taps do nothing in the
 * preview.
 */
@Composable
fun FlexDatesOnboardingScreenPreview(
    theme: ThemeItem
) = BrivelioThemePreview(theme) { FlexDatesOnboardingScreen({}, {}) }
