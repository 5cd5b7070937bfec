/*
 * Lays out the click-out sheet from a ClickOutUiState: a title row with a small progress
 * indicator, an optional airline logo, optional explanation text and a full-width Done button that
 * calls onClickDone. The composable keeps no state of its own, so what it shows changes only
 * through uiState.
 */
package com.pelratra.android.details.clickout

import resources.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.CircularProgressIndicatorSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAsyncImage
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCircularProgressIndicator
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioWidth
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize

@Composable
internal fun ClickOutScreen(
    uiState: ClickOutUiState,
    onClickDone: () -> Unit,
) {
    // Side padding is medium, top large and bottom small, so the button sits closer to the sheet's
    // bottom edge than the title does to its top.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = BrivelioThemeAccessors.gap.medium,
                top = BrivelioThemeAccessors.gap.large,
                end = BrivelioThemeAccessors.gap.medium,
                bottom = BrivelioThemeAccessors.gap.small,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the title all width the indicator leaves, keeping the indicator at
            // the row's end and wrapping a long title instead of overlapping it.
            BrivelioText(
                text = stringResource(R.string.CLICK_OUT_SHEET_TITLE),
                modifier = Modifier.weight(1f),
                style = BrivelioThemeAccessors.typography.headerXsmall,
            )

            // Shown unconditionally; uiState carries no loading flag.
            BrivelioCircularProgressIndicator(size = CircularProgressIndicatorSize.Small)
        }

        // The spacer sits inside let, so a null URL removes both the gap and the logo rather than
        // leaving empty space.
        uiState.airlineLogoUrl?.let {
            BrivelioVerticalSpacer(size = SpacerSize.Large)

            // The background is only as large as the image inside it, so the coloured area is the
            // 132 by 36 dp logo box.
            Box(
                modifier = Modifier.background(BrivelioThemeAccessors.colorScheme.foregroundWhiteStatic),
            ) {
                // Padding comes after size, so the tiny gap is taken from inside the fixed 132 by
                // 36 dp box; FillHeight keeps the aspect ratio and scales to the box height, so a
                // wide logo is not shrunk to fit the width.
                BrivelioAsyncImage(
                    model = it,
                    modifier = Modifier
                        .size(
                            width = 132.dp,
                            height = 36.dp,
                        )
                        .padding(BrivelioThemeAccessors.gap.tiny),
                    contentDescription = stringResource(R.string.AIRLINE_LOGO_CONTENT_DESCRIPTION),
                    contentScale = ContentScale.FillHeight,
                )
            }
        }

        BrivelioVerticalSpacer(size = SpacerSize.Large)

        // With a null explanation, the Large spacers before and after it still render back to
        // back.
        uiState.explanation?.let {
            BrivelioText(
                modifier = Modifier.fillMaxWidth(),
                text = it,
                style = BrivelioThemeAccessors.typography.bodyMedium,
            )
        }

        BrivelioVerticalSpacer(size = SpacerSize.Large)

        BrivelioButton(
            onClick = onClickDone,
            text = stringResource(R.string.APPUSE_BUTTON_GOT_IT),
            width = BrivelioWidth.Stretched,
            style = BrivelioButtonStyle.Solid.Progress,
        )
    }
}

// region Previews

@Composable
private fun ClickOutScreenPreview(theme: ThemeItem) {
    // Only explanation is set, so this preview skips the logo block.
    BrivelioThemePreview(theme) {
        ClickOutScreen(
            uiState = ClickOutUiState(explanation = "Preview explanation message."),
            onClickDone = {},
        )
    }
}

// endregion
