/*
 * Draws a horizontally scrollable row with one card per vertical in FrontDoorUiState, marking the
 * selected one. A tap on a card is not handled here: it sends ChangeSearchVertical with that
 * vertical to eventSink. The new selection only appears once the caller passes back a state whose
 * selectedVertical has changed. The preview helpers build a state from a list of verticals and
 * pass an eventSink that does nothing.
 */
package com.pelratra.android.frontdoor.ui.header

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.navigation.SearchNavigationAction
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.search.common.SearchVertical

@Composable
internal fun SearchVerticalSwitcher(
    modifier: Modifier = Modifier,
    state: FrontDoorUiState,
    eventSink: (SearchNavigationAction) -> Unit,
) {
    // Fills the width and scrolls horizontally, so verticals that don't fit can be scrolled into
    // view instead of being clipped.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        state.verticals.forEach {
            // Compares by identity; for enum values this gives the same result as equality, so at
            // most one card is marked selected.
            val isSelected = it === state.selectedVertical
            // Each card gets the theme's very small gap as padding and sends its own vertical to
            // eventSink when tapped.
            SwitcherItemCard(
                searchVertical = it,
                selected = isSelected,
                padding = BrivelioThemeAccessors.gap.verySmall,
            ) { eventSink(SearchNavigationAction.ChangeSearchVertical(it)) }
        }
    }
}

@Preview
@Composable
fun SearchVerticalSwitcher3ItemsPreview() {
    // Shows the switcher with three verticals.
    SearchVerticalSwitcherPreview(SearchVertical.FLIGHTS, SearchVertical.HOTELS, SearchVertical.CARS)
}

@Preview
@Composable
fun SearchVerticalSwitcherDarkPreview() {
    // Shows the switcher with four verticals, the same list as the light preview.
    SearchVerticalSwitcherPreview(
        SearchVertical.FLIGHTS,
        SearchVertical.HOTELS,
        SearchVertical.CARS,
        SearchVertical.PACKAGES
    )
}

@Preview
@Composable
fun SearchVerticalSwitcherLightPreview() {
    SearchVerticalSwitcherPreview(
        SearchVertical.FLIGHTS,
        SearchVertical.HOTELS,
        SearchVertical.CARS,
        SearchVertical.PACKAGES
    )
}

@Composable
private fun SearchVerticalSwitcherPreview(vararg verticals: SearchVertical) {
    BrivelioThemePreview {
        // No selectedVertical is passed, so the constructor's default decides which card, if any,
        // appears selected.
        SearchVerticalSwitcher(
            state = FrontDoorUiState(
                headerTitle = "Hey, Jordan",
                verticals = verticals.asList(),
            ),
            eventSink = {},
        )
    }
}
