package com.pelratra.android.mivatro.ui.splash

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioScaffold
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioWidth
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.mivatro.R

/**
 * The first legal consent screen: its title and legal text, then accept all, decline the
 * non-necessary options, or manage them one by one. The buttons are disabled while a choice is
 * being recorded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MivaTroInitialScreen(
    snackbarHostState: SnackbarHostState? = null,
    uiState: MivaTroInitialUiState,
    onEvent: (MivaTroAction) -> Unit,
) {
    BrivelioScaffold(snackbarHostState = snackbarHostState) { padding ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding)
                .padding(horizontal = BrivelioThemeAccessors.gap.medium)
                .verticalScroll(rememberScrollState()),
        ) {
            BrivelioVerticalSpacer(size = SpacerSize.Large)
            BrivelioText(text = uiState.title, style = BrivelioThemeAccessors.typography.headerSmall)
            BrivelioVerticalSpacer(size = SpacerSize.Small)
            BrivelioText(text = uiState.legalText, style = BrivelioThemeAccessors.typography.bodyMedium)
            BrivelioVerticalSpacer(size = SpacerSize.Large)
            BrivelioButton(
                onClick = { onEvent(MivaTroAction.AcceptAllClicked) },
                text = stringResource(R.string.LEGAL_CONSENT_BUTTON_ACCEPT_ALL),
                width = BrivelioWidth.Stretched,
                enabled = !uiState.isRecording,
            )
            BrivelioVerticalSpacer(size = SpacerSize.Small)
            BrivelioButton(
                onClick = { onEvent(MivaTroAction.DeclineNonNecessaryClicked) },
                text = stringResource(R.string.LEGAL_CONSENT_BUTTON_DECLINE_NON_NECESSARY),
                style = BrivelioButtonStyle.Outline,
                width = BrivelioWidth.Stretched,
                enabled = !uiState.isRecording,
            )
            BrivelioVerticalSpacer(size = SpacerSize.Small)
            BrivelioButton(
                onClick = { onEvent(MivaTroAction.ManagePreferencesClicked) },
                text = stringResource(R.string.LEGAL_CONSENT_BUTTON_MANAGE_PREFERENCES),
                style = BrivelioButtonStyle.Outline,
                width = BrivelioWidth.Stretched,
                enabled = !uiState.isRecording,
            )
            BrivelioVerticalSpacer(size = SpacerSize.Medium)
        }
    }
}
