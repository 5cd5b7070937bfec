/*
 * Draws the location part of the stay filters as a padded column: a distance dropdown, a location
 * text field and a row for limiting results to hotels in the city. It holds no state of its own.
 * Every shown value comes from the LocationFilter state, and each tap or selection is sent as a
 * HotelFilterAction through eventSink.
 */
package com.pelratra.android.search.hotels.filters.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioDropdownTextField
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTextField
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.TextFieldStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.BrivelioListItem

@Composable
internal fun StayLocationFilter(
    state: HotelsFilterState.Content.LocationFilter,
    eventSink: (HotelFilterAction) -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = BrivelioThemeAccessors.gap.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BrivelioDropdownTextField(
            optionItems = state.distances,
            value = state.selectedDistanceText,
            onSelectItem = {
                eventSink(HotelFilterAction.SelectDistanceOption(it.value as Int))
            },
            enabled = true,
        )
        BrivelioVerticalSpacer(size = SpacerSize.VerySmall)
        BrivelioTextField(
            value = state.selectedLocationName, onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            style = TextFieldStyle.Preset.Outline,
            onClick = { eventSink(HotelFilterAction.OpenSmartyForLocation) },
        )
        BrivelioVerticalSpacer(size = SpacerSize.VerySmall)
        BrivelioListItem(
            item = state.onlyHotelsInCity,
            onAction = { eventSink(HotelFilterAction.ToggleOnlyHotelCity) },
        )
    }
}

@Composable
@Preview
fun StayLocationFilterPreview() {
    // The preview renders only the theme wrapper with empty content.
    BrivelioThemePreview {
    }
}
