/*
 * Shows the top app bar catalog menu as a card list of `uiState.menuItems` and passes each tapped
 * item to the caller. A preview builds the same three entries, tagged with the same `TopBarStyle`
 * ids, inside the Brivelio theme.
 */
package com.pelratra.android.admin.catalog.ui.topappbar

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeVariant
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.BrivelioCardItemList
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel

@Composable
fun TopAppBarScreen(modifier: Modifier = Modifier, uiState: TopAppBarUiState, onItemClick: (ListItemModel) -> Unit) {
    // Padding is added after the caller's `modifier`, so whatever the caller set comes first and
    // the medium theme gap is applied inside it.
    BrivelioCardItemList(
        uiState.menuItems,
        modifier = modifier.padding(BrivelioThemeAccessors.gap.medium),
        onItemClick = onItemClick,
    )
}

/**
 * Uses hard-coded English titles instead of localized strings, so it needs no view model or
 * `I18NUtils`. The ids match the ones `buildMenuItems` assigns.
 */
@Composable
fun TopAppBarScreenPreview() {
    // The screen reads theme accessors such as `gap`, so it needs a `BrivelioTheme` around it.
    // Here the first argument is `false` and the variant is `KAYAK`.
    BrivelioTheme(false, BrivelioThemeVariant.KAYAK) {
        // The click handler does nothing, so taps in the preview change no state.
        TopAppBarScreen(
            uiState = TopAppBarUiState(
                menuItems = listOf(
                    ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextSecondary(
                        title = "Default",
                        id = TopBarStyle.Default,
                    ),
                    ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextSecondary(
                        title = "Default close button",
                        id = TopBarStyle.CloseNavigation,
                    ),
                    ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextSecondary(
                        title = "Link",
                        id = TopBarStyle.Link,
                    ),
                ),
            ),
            onItemClick = {},
        )
    }
}
