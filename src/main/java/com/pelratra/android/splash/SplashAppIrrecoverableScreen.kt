/*
 * Shows why the app cannot go on: the reason comes from the UI state as a string resource id, and
 * a tappable text below it sends DownloadKayakClicked through the uiEvent callback. The composable
 * holds no state of its own, so the caller decides which reason to show and reacts to the event. A
 * preview renders the screen in each theme with the region reason.
 */
package com.pelratra.android.splash

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioScaffold
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SplashAppIrrecoverableScreen(
    uiState: SplashAppIrrecoverableUiState,
    uiEvent: (SplashUiEvent) -> Unit
) {
    BrivelioScaffold { innerPadding ->
        Column(
            modifier = Modifier
                .padding(paddingValues = innerPadding)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BrivelioSpacer(size = SpacerSize.Medium)
            // This spacer and the one after the reason each take 0.5f, so they share the leftover
            // height equally and keep the reason centered between the top spacer and the link.
            Spacer(Modifier.weight(0.5f))
            BrivelioText(
                text = stringResource(id = uiState.reason),
                modifier = Modifier.padding(BrivelioThemeAccessors.gap.medium),
                color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
                textAlign = TextAlign.Center,
                style = BrivelioThemeAccessors.typography.headerMedium,
            )
            Spacer(Modifier.weight(0.5f))
            BrivelioText(
                text = stringResource(id = AmenitiesSectionData.IrrecoverableStrings.IRRECOVERABLE_KAYAK_DOWNLOAD_LINK),
                modifier = Modifier
                    .clickable(onClick = { uiEvent(SplashUiEvent.DownloadKayakClicked) })
                    .padding(BrivelioThemeAccessors.gap.large),
                color = BrivelioThemeAccessors.colorScheme.foregroundActionDefault,
                style = BrivelioThemeAccessors.typography.bodyMedium,
            )
            BrivelioSpacer(size = SpacerSize.Medium)
        }
    }
}

@BrivelioThemePreview
@Composable
private fun SplashAppIrrecoverableScreenPreview(themeItem: ThemeItem) {
    // Wraps the screen in the theme chosen for this preview, with an event callback that does
    // nothing.
    BrivelioThemePreview(themeItem) {
        SplashAppIrrecoverableScreen(
            uiState = SplashAppIrrecoverableUiState(
                reason = AmenitiesSectionData.IrrecoverableStrings.IRRECOVERABLE_REASON_REGION
            ),
            uiEvent = {}
        )
    }
}
