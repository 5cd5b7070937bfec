/*
 * Renders the bags filter section as up to two counter rows, one for carry-on and one for checked
 * bags, plus an optional button that opens a baggage estimate screen. The BagsFilter state decides
 * which rows and whether the button appear, and the composable keeps no state of its own. Each row
 * turns its list item's increment and decrement events into bag-specific FilterAction values and
 * sends them through the single onAction callback. All other list item actions are dropped. A
 * preview renders both counters and the button in each design-system theme.
 */
package com.pelratra.android.search.flight.filters.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.compose.preview.DesignSystemParameterProvider
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.BrivelioListItemAction
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.IconPainter
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.BrivelioListItemAction as BrivelioListItemActionResult
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel.BrivelioListItemModelAction.CounterIconItem
import com.pelratra.android.search.flight.filters.ui.FlightFilterState.FilterSelection.BagsFilter
import com.pelratra.android.search.flight.R
import brivelio.icons.BrivelioIcons
import flight.filter.FlightFilterType

@Composable
fun FlightBagsFilter(state: BagsFilter, onAction: (FilterAction) -> Unit = {}) {
    Column(
        modifier = Modifier
            .padding(
                start = BrivelioTheme.gap.medium,
                top = BrivelioTheme.gap.medium,
                end = BrivelioTheme.gap.medium
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When carryOnBags is null, no carry-on row is drawn.
        state.carryOnBags?.let {
            // The cast expects a CounterIconItem, and any other model type throws
            // ClassCastException. The copy replaces whatever icon the state carries with the
            // carry-on bag icon, so callers never have to supply one.
            val item = (it as CounterIconItem).copy(icon = IconPainter(BrivelioIcons.Utilities.bagCarryon))
            // The handler is remembered per onAction, so its lambda stays the same across
            // recompositions until a different callback is passed. The counterValue reported by
            // the widget is forwarded unchanged inside the action.
            val onCarryOnAction: (BrivelioListItemActionResult) -> Unit = remember(onAction) {
                { action ->
                    when (action) {
                        is BrivelioListItemActionResult.CounterIncremented -> onAction(
                            FilterAction.IncrementCarryOnBags(action.counterValue)
                        )

                        is BrivelioListItemActionResult.CounterDecremented -> onAction(
                            FilterAction.DecrementCarryOnBags(action.counterValue)
                        )

                        else -> {}
                    }
                }
            }
            BrivelioListItemAction(
                item,
                onClick = onCarryOnAction
            )
        }
        // When checkedBags is null, no checked-bag row is drawn.
        state.checkedBags?.let {
            // This uses the same cast and icon override as the carry-on row, but with the
            // checked-bag icon.
            val item = (it as CounterIconItem).copy(icon = IconPainter(BrivelioIcons.Utilities.bagChecked))
            // This mirrors the carry-on handler but emits the checked-bag actions instead, and it
            // also ignores any action that is not an increment or decrement.
            val onCheckedAction: (BrivelioListItemActionResult) -> Unit = remember(onAction) {
                { action ->
                    when (action) {
                        is BrivelioListItemActionResult.CounterIncremented -> onAction(
                            FilterAction.IncrementCheckedBags(action.counterValue)
                        )

                        is BrivelioListItemActionResult.CounterDecremented -> onAction(
                            FilterAction.DecrementCheckedBags(action.counterValue)
                        )

                        else -> {}
                    }
                }
            }
            BrivelioListItemAction(
                item,
                onClick = onCheckedAction
            )
        }
        // The spacer is always drawn, even when both counter rows are absent.
        BrivelioVerticalSpacer(SpacerSize.Medium)
        if (state.estimateBaggageVisible) {
            val modifier = Modifier.fillMaxWidth()
            val titleText = stringResource(R.string.MM_FLIGHT_SEARCH_BAGS_FEES_AR_BAGGAGE_TITLE)
            val style = BrivelioButtonStyle.Outline
            // Remembering the lambda per onAction gives the button a stable click handler between
            // recompositions.
            val onEstimateClick = remember(onAction) {
                { onAction(FilterAction.OpenEstimateBaggageScreen) }
            }
            BrivelioButton(
                modifier = modifier,
                onClick = onEstimateClick,
                text = titleText,
                style = style
            )
        }
    }
}

@PreviewLightDark
@Composable
fun FlightBagsFilterPreview(
    @PreviewParameter(DesignSystemParameterProvider::class) theme: ThemeItem
) {
    // Both counters are given only titles, and the button is shown, so every branch of the layout
    // appears in the preview.
    BrivelioThemePreview(theme) {
        FlightBagsFilter(
            state = BagsFilter(
                carryOnBags = CounterIconItem(
                    title = "Cary on bags"
                ),
                checkedBags = CounterIconItem(
                    title = "Checked bags"
                ),
                estimateBaggageVisible = true
            )
        )
    }
}
