/*
 * Draws the header above inline search results: a row with a pluralised result count, an optional
 * sort button and an optional info icon, then an optional underlined description line and bottom
 * spacing. The composable keeps no state of its own apart from a remembered interaction source.
 * Everything it shows comes from the passed SearchInlineSortHeaderUiState and showSortButton.
 * Every tap is sent back through the single eventSink as an InlineSortAction, so the caller
 * decides what opening sort selection, showing the disclaimer or resetting filters does. The
 * preview renders four state combinations stacked in one column.
 */
package com.pelratra.android.search.sort.ui.inline

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.brivelioRipple
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.rememberInteractionSource
import com.pelratra.android.core.ui.tooling.compose.text.setTextStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonDefaults
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSide
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.search.common.R
import brivelio.icons.BrivelioIcons

/**
 * Callers must handle three actions from eventSink: OpenSortSelection from the button,
 * ShowDisclaimer from the info icon and ResetAllFilters from the description text.
 */
@Composable
internal fun SearchInlineSortHeader(
    uiState: SearchInlineSortHeaderUiState,
    showSortButton: Boolean = true,
    eventSink: (InlineSortAction) -> Unit,
) {
    // The medium horizontal gap applies to both the row and the description below it.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = BrivelioThemeAccessors.gap.medium),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The count is passed twice: once to pick the plural form and once as the format
            // argument, so 5 picks the plural form for five and puts 5 into the text. Because of
            // weight(1f) the text takes all leftover width, which pushes the button to the row's
            // end.
            BrivelioText(
                text = pluralStringResource(
                    R.plurals.NUMBER_OF_RESULTS,
                    uiState.numberOfResults,
                    uiState.numberOfResults,
                ),
                color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
                style = BrivelioThemeAccessors.typography.bodyMediumEmphasis,
                modifier = Modifier.weight(1f)
            )
            // When showSortButton is false, both the button and the disclaimer icon are left out,
            // because the icon sits inside this branch.
            if (showSortButton) {
                // The height modifier and minSize both use heightTiny, which keeps the button as
                // short as the row needs.
                BrivelioButton(
                    onClick = { eventSink(InlineSortAction.OpenSortSelection) },
                    text = uiState.selectedSortLabel,
                    iconPainter = BrivelioIcons.Navigation.chevronDown,
                    iconAlignment = BrivelioSide.End,
                    minSize = BrivelioButtonDefaults.defaultSize.copy(height = BrivelioButtonDefaults.heightTiny),
                    style = BrivelioButtonStyle
                        .TransparentStyle
                        .Transparent(
                            textStyle = BrivelioButtonDefaults.textStyle,
                            contentPadding = PaddingValues(horizontal = BrivelioThemeAccessors.gap.tiny)
                        ),
                    modifier = Modifier
                        .height(BrivelioButtonDefaults.heightTiny)
                )

                // The disclaimer icon is drawn only when the sort button is drawn and
                // isDisclaimerRequired is true.
                if (uiState.isDisclaimerRequired) {
                    BrivelioHorizontalSpacer(
                        size = SpacerSize.VeryTiny
                    )
                    BrivelioIcon(
                        modifier = Modifier
                            .size(
                                size = BrivelioThemeAccessors.iconSizes.base
                            )
                            .clickable(onClick = {
                                eventSink(
                                    InlineSortAction.ShowDisclaimer
                                )
                            }),
                        painter = BrivelioIcons.Utilities.info,
                        contentDescription =
                            stringResource(
                                id = R.string
                                    .FILTERS_SORT_TOOLTIP_DISCLAIMER_CONTENT_DESCRIPTION
                            ),
                        tint = BrivelioThemeAccessors.contentColor,
                    )
                }
            } else {
                // Without the button, this spacer keeps the row at the button's height, so the
                // header does not shrink when sorting is hidden.
                Spacer(modifier = Modifier.height(BrivelioButtonDefaults.heightTiny))
            }
        }
        // The safe call yields null when resultType is null, so the description line appears only
        // when a resource id comes back.
        val descriptionId = uiState.resultType?.getDescriptionResId()
        if (uiState.resultType != null && descriptionId != null) {
            // The interaction source is remembered only while this branch is composed and gives
            // the clickable text its ripple.
            val interactionSource = rememberInteractionSource()
            // The whole description string gets the action colour and an underline, and tapping
            // any part of it sends ResetAllFilters.
            BrivelioText(
                text = stringResource(descriptionId)
                    .setTextStyle(
                        TextStyle(
                            color = BrivelioThemeAccessors.colorScheme.foregroundActionDefault,
                            textDecoration = TextDecoration.Underline,
                        )
                    ),
                color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
                style = BrivelioThemeAccessors.typography.bodyMedium,
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = brivelioRipple()
                ) { eventSink(InlineSortAction.ResetAllFilters) }
            )
        }

        // This bottom spacing is added whether or not the description line is shown.
        BrivelioVerticalSpacer(SpacerSize.VerySmall)
    }

}

@Preview
@Composable
internal fun SearchInlineSortLayoutPreview() = BrivelioThemePreview {
    // The no-op sink means taps in the preview do nothing.
    val eventSink: (InlineSortAction) -> Unit = {}
    Column {
        // Zero results with NoResults and the disclaimer on.
        SearchInlineSortHeader(
            uiState = SearchInlineSortHeaderUiState(
                numberOfResults = 0,
                isDisclaimerRequired = true,
                resultType = ResultsState.NoResults,
                selectedSortLabel = "Deals"
            ),
            eventSink = eventSink
        )
        BrivelioSpacer(SpacerSize.Tiny)
        // Five results with FewResults, so a different plural form and description are shown.
        SearchInlineSortHeader(
            uiState = SearchInlineSortHeaderUiState(
                numberOfResults = 5,
                isDisclaimerRequired = true,
                resultType = ResultsState.FewResults,
                selectedSortLabel = "Deals"
            ),
            eventSink = eventSink
        )
        BrivelioSpacer(SpacerSize.Tiny)
        // resultType is left out here, so the Idle default applies.
        SearchInlineSortHeader(
            uiState = SearchInlineSortHeaderUiState(
                numberOfResults = 10,
                isDisclaimerRequired = false,
                selectedSortLabel = "Deals"
            ),
            eventSink = eventSink
        )
        BrivelioSpacer(SpacerSize.Tiny)
        // This is the same state as above but without the sort button, so the spacer branch is
        // drawn.
        SearchInlineSortHeader(
            uiState = SearchInlineSortHeaderUiState(
                numberOfResults = 10,
                isDisclaimerRequired = false,
                selectedSortLabel = "Deals"
            ),
            showSortButton = false,
            eventSink = eventSink
        )
    }
}
