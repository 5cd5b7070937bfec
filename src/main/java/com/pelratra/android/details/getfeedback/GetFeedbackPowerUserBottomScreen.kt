/*
 * Builds the Compose layout for a power-user feedback prompt: a header row with a title and a
 * close action, a layered illustration, a description, a full-width survey button and spacers
 * between them. The screen holds no state of its own. The caller passes in state and both
 * callbacks, and the close action and the button only forward clicks to onSurveyDismissed and
 * onStartSurveyClicked. The title and the description both use the BRAND_NAME string as their
 * format argument. The preview function renders the screen inside BrivelioThemePreview with no-op
 * callbacks.
 */
package com.pelratra.android.details.getfeedback

import resources.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioActionText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioWidth
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.core.ui.tooling.compose.text.setTextStyle

@Composable
fun GetFeedbackPowerUserScreen(
    state: GetFeedbackPowerUserUiState,
    onStartSurveyClicked: () -> Unit,
    onSurveyDismissed: () -> Unit,
) {
    // The brand name is resolved first and passed as the format argument. setTextStyle then
    // applies state.dotColor, which is the only use of state anywhere on the screen.
    val translatedTitle = stringResource(
        R.string.GET_FEEDBACK_POWER_USER_TITLE,
        stringResource(R.string.BRAND_NAME)
    ).setTextStyle(TextStyle(color = state.dotColor))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = BrivelioTheme.gap.medium,
                vertical = BrivelioTheme.gap.medium
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The title is the only weighted child in the Row, so the 0.4f value has no effect on
            // its own. The close action is measured first at its wrapped size, and the title takes
            // all of the remaining width.
            BrivelioText(
                text = translatedTitle,
                modifier = Modifier
                    .padding(top = BrivelioTheme.gap.small, end = BrivelioTheme.gap.large)
                    .weight(0.4f),
                style = BrivelioTheme.typography.headerMedium,
            )
            // The close action gets no weight, so wrapContentSize keeps it at its text size. A
            // long title wraps instead of pushing this action out of the row.
            BrivelioActionText(
                text = stringResource(R.string.GET_FEEDBACK_POWER_USER_CLOSE),
                modifier = Modifier
                    .padding(top = BrivelioTheme.gap.medium, end = BrivelioTheme.gap.medium)
                    .wrapContentSize(),
                onClick = onSurveyDismissed
            )
        }
        BrivelioVerticalSpacer(SpacerSize.Medium)
        // The height is 30% of the Column's maximum height constraint. For example, 800 px
        // available gives a 240 px box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.3f)
        ) {
            // The background is declared first so that the illustration draws over it.
            // matchParentSize fits it to the Box without changing the Box's own size.
            BrivelioIcon(
                painter = painterResource(id = R.drawable.ic_get_feedback_background),
                modifier = Modifier.matchParentSize(),
                tint = Color.Unspecified
            )

            // The illustration fills 80% of the box height and is centred. With a 240 px box it is
            // 192 px high, which leaves 24 px of background above and below it.
            BrivelioIcon(
                painter = painterResource(id = R.drawable.ic_get_feedback_illustration),
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.8f)
                    .align(Alignment.Center), tint = Color.Unspecified
            )
        }
        BrivelioVerticalSpacer(SpacerSize.Small)
        BrivelioText(
            text = stringResource(
                R.string.GET_FEEDBACK_POWER_USER_DESCRIPTION,
                stringResource(R.string.BRAND_NAME)
            ),
            modifier = Modifier.fillMaxWidth(),
            style = BrivelioTheme.typography.bodyLarge,
        )
        BrivelioVerticalSpacer(SpacerSize.Large)
        // Stretched width makes the survey button span the Column, inside its medium horizontal
        // padding.
        BrivelioButton(
            onClick = onStartSurveyClicked,
            text = stringResource(R.string.GET_FEEDBACK_POWER_USER_CTA),
            width = BrivelioWidth.Stretched,
            style = BrivelioButtonStyle.Solid.Progress,
        )
        BrivelioVerticalSpacer(SpacerSize.Medium)
    }
}

/**
 * The callbacks are empty lambdas, so clicks in the preview do nothing. The dotColor is taken from
 * the theme colour scheme.
 */
@Composable
fun GetFeedbackPowerUserScreenPreview(theme: ThemeItem) {
    BrivelioThemePreview(themeItem = theme) {
        GetFeedbackPowerUserScreen(
            state = GetFeedbackPowerUserUiState(
                dotColor = BrivelioTheme.colorScheme.foregroundGraphicBase
            ),
            onStartSurveyClicked = {},
            onSurveyDismissed = {},
        )
    }
}
