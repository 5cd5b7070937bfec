/*
 * Builds the consent options screen: a scaffold holding a width-capped, scrollable column with a
 * title, a subtitle, four consent cards and two action buttons. The screen keeps no state of its
 * own; every check mark and enabled flag is read from MivaTroOptionsUiState. Every tap is turned
 * into a MivaTroClick and passed to the single onEvent callback, so a change only appears once the
 * caller supplies a new uiState. MivaTroOptionsScreen lays out ConsentOptions, whose cards go
 * through MivaTroOption to MivaTroOptionContent, and then ConsentButtons. The preview functions
 * render the screen with sample state from previewMivaTroOptionsUiState.
 */
package com.pelratra.android.mivatro.ui.splash

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioPreview2
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioScaffold
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioWidth
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.mivatro.R
import com.pelratra.android.mivatro.ui.MivaTroOptionsUiState

/**
 * Renders two stretched outline buttons, each emitting its own click event, and disables both
 * while state.isWorking is true.
 */
@Composable
private fun ConsentButtons(
    columnScope: ColumnScope,
    state: MivaTroOptionsUiState = MivaTroOptionsUiState(),
    onEvent: (MivaTroClick) -> Unit
) {
    // The accept-all event carries no checkbox values, so whoever handles onEvent decides which
    // flags change.
    BrivelioButton(
        onClick = { onEvent.invoke(MivaTroClick.AcceptAllClicked) },
        text = stringResource(R.string.LEGAL_CONSENT_BUTTON_ACCEPT_ALL),
        style = BrivelioButtonStyle.Outline,
        width = BrivelioWidth.Stretched,
        enabled = !state.isWorking,
    )
    BrivelioSpacer(size = SpacerSize.Small)
    BrivelioButton(
        onClick = { onEvent.invoke(MivaTroClick.ConfirmYourSelectionClicked) },
        text = stringResource(R.string.LEGAL_CONSENT_BUTTON_CONFIRM_SELECTION),
        style = BrivelioButtonStyle.Outline,
        width = BrivelioWidth.Stretched,
        enabled = !state.isWorking,
    )
}

/**
 * Places a title and subtitle above four option cards in a fixed order: essential, functional,
 * analytics, then marketing. Each card reads its checked value from the matching state flag and
 * maps a tap to its own MivaTroClick.
 */
@Composable
private fun ConsentOptions(
    columnScope: ColumnScope,
    state: MivaTroOptionsUiState,
    onEvent: (MivaTroClick) -> Unit
) {
    BrivelioText(
        text = stringResource(R.string.LEGAL_CONSENT_OPTIONS_TITLE),
        color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
        style = BrivelioThemeAccessors.typography.headerSmall,
    )
    BrivelioSpacer(size = SpacerSize.VerySmall)
    BrivelioText(
        text = stringResource(R.string.LEGAL_CONSENT_OPTIONS_SUBTITLE),
        color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
        style = BrivelioThemeAccessors.typography.bodyMedium,
    )
    BrivelioSpacer(size = SpacerSize.Large)
    // Unlike the other three cards, this card's enabled value is fixed at false and does not
    // follow isWorking, even though it still wires an EssentialClicked handler.
    MivaTroOption(
        title = stringResource(R.string.LEGAL_CONSENT_OPTION_ESSENTIAL_TITLE),
        description = stringResource(R.string.LEGAL_CONSENT_OPTION_ESSENTIAL_DESC),
        checked = state.isEssentialChecked,
        enabled = false, // Essential consent cannot be changed/disabled
        onClick = {
            onEvent.invoke(MivaTroClick.EssentialClicked)
        },
    )
    BrivelioSpacer(size = SpacerSize.Small)
    // The functional, analytics and marketing cards follow the same pattern, each enabled only
    // while isWorking is false.
    MivaTroOption(
        title = stringResource(R.string.LEGAL_CONSENT_OPTION_FUNCTIONAL_TITLE),
        description = stringResource(R.string.LEGAL_CONSENT_OPTION_FUNCTIONAL_DESC),
        checked = state.isFunctionalChecked,
        enabled = !state.isWorking,
        onClick = { onEvent.invoke(MivaTroClick.FunctionalClicked) },
    )
    BrivelioSpacer(size = SpacerSize.Small)
    MivaTroOption(
        title = stringResource(R.string.LEGAL_CONSENT_OPTION_ANALYTICS_TITLE),
        description = stringResource(R.string.LEGAL_CONSENT_OPTION_ANALYTICS_DESC),
        checked = state.isAnalyticsChecked,
        enabled = !state.isWorking,
        onClick = { onEvent.invoke(MivaTroClick.AnalyticsClicked) },
    )
    BrivelioSpacer(size = SpacerSize.Small)
    MivaTroOption(
        title = stringResource(R.string.LEGAL_CONSENT_OPTION_MARKETING_TITLE),
        description = stringResource(R.string.LEGAL_CONSENT_OPTION_MARKETING_DESC),
        checked = state.isMarketingChecked,
        enabled = !state.isWorking,
        onClick = { onEvent.invoke(MivaTroClick.MarketingClicked) },
    )
}

/**
 * Wraps the card content in a rounded, bordered surface whose corner radius, border width and
 * colours come from theme accessors. All five arguments are forwarded unchanged, and enabled
 * defaults to true when the caller omits it.
 */
@Composable
private fun MivaTroOption(
    title: String,
    description: String,
    checked: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Standard card with border
    Surface(
        shape = RoundedCornerShape(BrivelioThemeAccessors.cornerRadius.medium),
        color = BrivelioThemeAccessors.colorScheme.elevationAppSurface,
        border = BorderStroke(
            width = BrivelioThemeAccessors.border.medium,
            color = BrivelioThemeAccessors.colorScheme.borderDefault,
        )
    ) {
        MivaTroOptionContent(
            title = title,
            description = description,
            checked = checked,
            enabled = enabled,
            onClick = onClick,
        )
    }
}

/**
 * Legal Consent Options Screen for changing consent settings.
 *
 * **LAYOUT (flexWeight pattern):**
 * - verticalArrangement = Arrangement.Top (top-aligned)
 * - Spacer(weight=0.5f) at top (flex space)
 * - Spacer(weight=0.5f) after options (flex space)
 * - Buttons at bottom with normal spacing
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MivaTroOptionsScreen(
    snackbarHostState: SnackbarHostState? = null,
    uiState: MivaTroOptionsUiState,
    onEvent: (MivaTroClick) -> Unit,
) {
    // The optional snackbarHostState is passed straight through, with null by default. The Box
    // applies the inner padding supplied by the scaffold and pins the column to the top-start
    // corner.
    BrivelioScaffold(
        snackbarHostState = snackbarHostState,
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentAlignment = Alignment.TopStart,
        ) {
            // Because widthIn(max = 450.dp) comes after fillMaxWidth, the width is capped. On a
            // 600dp-wide window the column is 450dp wide and sits at the left edge, and since the
            // horizontal padding comes after the cap, it is taken from inside those 450dp.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .widthIn(max = 450.dp)
                    .padding(horizontal = BrivelioThemeAccessors.gap.medium)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
            ) {
                // SPACE BETWEEN SCREEN EDGE AND OPTIONS
                Spacer(modifier = Modifier.weight(0.5f))

                // Consent Options Content
                BrivelioVerticalSpacer(size = SpacerSize.Medium)
                // Passing this@Column hands the callee the current ColumnScope as an ordinary
                // argument.
                ConsentOptions(
                    this@Column,
                    state = uiState,
                    onEvent = onEvent,
                )

                // SPACE BETWEEN OPTIONS AND BUTTONS
                BrivelioVerticalSpacer(size = SpacerSize.Medium)
                // This spacer has the same 0.5 weight as the top spacer, so any height the column
                // distributes by weight is split evenly between the two.
                Spacer(modifier = Modifier.weight(0.5f))

                // Buttons
                ConsentButtons(
                    this@Column,
                    state = uiState,
                    onEvent = onEvent,
                )

                // Adds a small gap under the last button so it does not touch the bottom of the
                // scrolled content.
                BrivelioVerticalSpacer(size = SpacerSize.VerySmall)
            }
        }
    }
}

// region Previews

@BrivelioPreview2
@Composable
fun MivaTroOptionsScreenDeviceSizesPreview() {
    // Renders the screen with the default theme, the default sample state and a no-op event
    // handler.
    BrivelioThemePreview {
        MivaTroOptionsScreen(
            uiState = previewMivaTroOptionsUiState(),
            onEvent = {},
        )
    }
}

/**
 * Takes a ThemeItem so the same sample state can be rendered once per theme.
 */
@Composable
fun MivaTroOptionsScreenThemePreview(theme: ThemeItem) {
    BrivelioThemePreview(themeItem = theme) {
        MivaTroOptionsScreen(
            uiState = previewMivaTroOptionsUiState(),
            onEvent = {},
        )
    }
}

/**
 * Sets isWorking to true, which disables both buttons and the functional, analytics and marketing
 * cards. The essential card is disabled in every state.
 */
@Composable
fun MivaTroOptionsScreenWorkingPreview() {
    BrivelioThemePreview {
        MivaTroOptionsScreen(
            uiState = previewMivaTroOptionsUiState(
                isWorking = true
            ),
            onEvent = {},
        )
    }
}

/**
 * Builds the sample state with essential and functional checked and analytics and marketing
 * unchecked. Only isWorking can be varied, and it defaults to false.
 */
@Composable
internal fun previewMivaTroOptionsUiState(
    isWorking: Boolean = false
) = MivaTroOptionsUiState(
    isWorking = isWorking,
    isEssentialChecked = true,
    isFunctionalChecked = true,
    isAnalyticsChecked = false,
    isMarketingChecked = false,
)

// endregion
