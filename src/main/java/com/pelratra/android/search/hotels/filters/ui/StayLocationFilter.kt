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
    state: StayFiltersUiState.FilterItem.StayLocationFilter,
    eventSink: (HotelFilterAction) -> Unit,
) {
    // Each control only sends an action to eventSink and keeps no local state; what it shows comes
    // back through the state.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = BrivelioThemeAccessors.gap.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Every distance item value must be an Int, or the cast in onValueChange throws.
        BrivelioDropdownTextField(
            items = state.distances,
            selectedItemText = state.selectedDistanceText,
            onValueChange = {
                eventSink(HotelFilterAction.SelectDistanceOptionAction(it.value as Int))
            },
            isEnable = true,
        )
        BrivelioVerticalSpacer(spacer = SpacerSize.VerySmall)
        BrivelioTextField(
            text = state.selectedLocationName,
            modifier = Modifier.fillMaxWidth(),
            style = TextFieldStyle.Preset.Outline2,
            onClick = { eventSink(HotelFilterAction.OpenSmartyForLocationAction) },
        )
        BrivelioVerticalSpacer(spacer = SpacerSize.VerySmall)
        // The list item reflects state.onlyHotelsInCity; a click sends a toggle action rather than
        // the new value.
        BrivelioListItem(
            item = state.onlyHotelsInCity,
            onClick = { eventSink(HotelFilterAction.ToggleOnlyHotelCityAction) },
        )
    }
}

@Composable
@Preview
fun StayLocationFilterPreview() {
    BrivelioThemePreview {
    }
}
