/*
 * Renders a consent-settings screen from a MivaTroOptionsUiState and reports every user action as
 * a MivaTroClickEvent through a single onEvent callback. The screen keeps no state of its own: the
 * caller supplies the checked flags and the isWorking flag, handles each event, and then passes a
 * new state back in. MivaTroProfileScreen provides the scaffold, the top bar and an optional
 * progress line, then hands the same state and callback to ConsentOptions. The previews at the end
 * build fixed states through one helper.
 */
package com.pelratra.android.mivatro.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioPreview2
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalDivider
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalProgressIndicator
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioScaffold
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTopAppBar
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.mivatro.R
import com.pelratra.android.mivatro.ui.MivaTroOptionsUiState

/**
 * Lays out four option rows separated by dividers, and each row emits its own click event. While
 * isWorking is true, the functional, analytics and marketing rows are disabled, so no new toggle
 * can be sent before the current change completes.
 */
@Composable
private fun ConsentOptions(
    uiState: MivaTroOptionsUiState,
    onEvent: (MivaTroClickEvent) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = BrivelioThemeAccessors.gap.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BrivelioVerticalSpacer(SpacerSize.Small)
        // The essential row is always disabled, whatever isWorking is. Its checked value still
        // comes from the state, and its onClick lambda is still wired to EssentialClicked.
        MivaTroOptionContent(
            title = stringResource(id = R.string.LEGAL_CONSENT_OPTION_ESSENTIAL_TITLE),
            description = stringResource(id = R.string.LEGAL_CONSENT_OPTION_ESSENTIAL_DESC),
            checked = uiState.isEssentialChecked,
            enabled = false,
            onClick = { onEvent(MivaTroClickEvent.EssentialClicked) },
        )
        BrivelioHorizontalDivider()
        MivaTroOptionContent(
            title = stringResource(id = R.string.LEGAL_CONSENT_OPTION_FUNCTIONAL_TITLE),
            description = stringResource(id = R.string.LEGAL_CONSENT_OPTION_FUNCTIONAL_DESC),
            checked = uiState.isFunctionalChecked,
            enabled = !uiState.isWorking,
            onClick = { onEvent(MivaTroClickEvent.FunctionalClicked) },
        )
        BrivelioHorizontalDivider()
        MivaTroOptionContent(
            title = stringResource(id = R.string.LEGAL_CONSENT_OPTION_ANALYTICS_TITLE),
            description = stringResource(id = R.string.LEGAL_CONSENT_OPTION_ANALYTICS_DESC),
            checked = uiState.isAnalyticsChecked,
            enabled = !uiState.isWorking,
            onClick = { onEvent(MivaTroClickEvent.AnalyticsClicked) },
        )
        BrivelioHorizontalDivider()
        MivaTroOptionContent(
            title = stringResource(id = R.string.LEGAL_CONSENT_OPTION_MARKETING_TITLE),
            description = stringResource(id = R.string.LEGAL_CONSENT_OPTION_MARKETING_DESC),
            checked = uiState.isMarketingChecked,
            enabled = !uiState.isWorking,
            onClick = { onEvent(MivaTroClickEvent.MarketingClicked) },
        )
    }
}


/**
 * The scaffold's inner padding is both applied and consumed, so content below does not pad for the
 * same window insets again. The snackbarHostState defaults to null, which lets the previews call
 * the screen without a host.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MivaTroProfileScreen(
    snackbarHostState: SnackbarHostState? = null,
    uiState: MivaTroOptionsUiState,
    onEvent: (MivaTroClickEvent) -> Unit,
) {
    BrivelioScaffold(topBar = {
        BrivelioTopAppBar(
            title = stringResource(R.string.LEGAL_CONSENT_PROFILE_SCREEN_TITLE),
            onNavigationClick = { onEvent(MivaTroClickEvent.NavigationClicked) },
        )
    }, snackbarHostState = snackbarHostState) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .consumeWindowInsets(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The indicator sits above the options in the same Column, so while it shows, the
            // option list is pushed down rather than overlaid.
            if (uiState.isWorking) {
                BrivelioHorizontalProgressIndicator(inProgressText = stringResource(R.string.LEGAL_CONSENT_PROFILE_RECORDING))
            }
            ConsentOptions(uiState = uiState, onEvent = onEvent)
        }
    }
}

/**
 * Previews the default, non-working state across the device sizes that the BrivelioPreview2
 * annotation covers. The onEvent callback is an empty lambda, so clicks have no effect.
 */
@BrivelioPreview2
@Composable
fun MivaTroProfileScreenDeviceSizesPreview() {

    BrivelioThemePreview {
        MivaTroProfileScreen(
            uiState = previewMivaTroOptionsUiState(),
            onEvent = { },
        )
    }
}

/**
 * Same content as the device preview, but it uses the caller-chosen themeItem instead of the
 * default theme.
 */
@Composable
private fun MivaTroProfileScreenThemePreview(themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem = themeItem) {
        MivaTroProfileScreen(
            uiState = previewMivaTroOptionsUiState(),
            onEvent = { },
        )
    }
}

/**
 * Passes isWorking = true, which shows the progress indicator and disables the three editable
 * rows. The essential row is unaffected because it is disabled in every state.
 */
@Composable
private fun MivaTroProfileScreenWorkingPreview() {
    BrivelioThemePreview {
        MivaTroProfileScreen(
            uiState = previewMivaTroOptionsUiState(
                isWorking = true,
            ),
            onEvent = { },
        )
    }
}

/**
 * The arguments are positional: isWorking goes first, and the four literal booleans fill the next
 * constructor parameters in their declared order. Reordering those parameters would silently
 * change which options appear checked.
 */
private fun previewMivaTroOptionsUiState(
    isWorking: Boolean = false,
): MivaTroOptionsUiState {
    return MivaTroOptionsUiState(
        isWorking,
        true,
        true,
        false,
        false,
    )
}
