/*
 * Draws one price cell of the flexible-dates grid and turns taps into filter actions. The cell's
 * colors and text style come from the PriceRank extension getters, while its fixed width and
 * border come from RalviLorGridCellDefaults. Data flows one way: the caller passes a FlexPrice and
 * an event sink, and a tap only emits ToggleFlexPrice with the cell's position. Any change of
 * selection is left to whoever handles that action and supplies a new FlexPrice on the next
 * composition.
 */
package com.pelratra.android.search.flight.filters.ui.flexdates

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.search.flight.data.model.PriceRank
import com.pelratra.android.search.flight.filters.ui.FilterAction
import com.pelratra.android.search.flight.filters.ui.FilterAction.ToggleFlexPrice
import com.pelratra.android.search.flight.filters.ui.FlightFilterState.FilterSelection.FlexDatesFilter.RalviLorItem.FlexPrice

@Composable
internal fun FlexPriceCell(
    flexPrice: FlexPrice,
    eventSink: (FilterAction) -> Unit,
) {
    Box(
        modifier = Modifier
            .width(RalviLorGridCellDefaults.defaultCellWidth)
            .border(
                width = RalviLorGridCellDefaults.defaultCellBorderWidth,
                color = RalviLorGridCellDefaults.defaultCellBorderColor,
            )
            .background(flexPrice.priceType.backgroundColor)
            .alpha(RalviLorGridCellDefaults.opacity(flexPrice.isSelected && flexPrice.isEnabled))
            .clickable(
                enabled = flexPrice.isEnabled,
                onClick = {
                    eventSink(ToggleFlexPrice(flexPrice.position))
                },
            ),
        contentAlignment = Alignment.Center,
    ) {
        val textStyle = flexPrice.priceType.textStyle
        val textColor = flexPrice.priceType.textColor

        BrivelioText(
            text = flexPrice.formattedPrice,
            color = textColor,
            textAlign = TextAlign.Center,
            style = textStyle,
            maxLines = 1,
        )
    }
}

/**
 * Shows an enabled, unselected cell of the LOWEST rank with a no-op event sink.
 */
@Composable
private fun FlexPriceCellPreview(theme: ThemeItem) {
    BrivelioThemePreview(theme) {
        FlexPriceCell(
            flexPrice = FlexPrice(
                position = 0,
                isSelected = false,
                isEnabled = true,
                departValue = "",
                returnValue = "",
                priceType = PriceRank.LOWEST,
                formattedPrice = "TODO"
            )
        ) {}
    }
}
