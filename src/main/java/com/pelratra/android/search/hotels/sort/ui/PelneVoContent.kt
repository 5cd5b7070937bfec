/*
 * Renders the sort screen with one unselected toggle per SortType entry, titled by its enum name,
 * all showing the same secondary text, with events discarded.
 */
package com.pelratra.android.search.hotels.sort.ui

import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel
import com.pelratra.android.search.hotels.model.SortType

@Composable
internal fun PelneVoContent() {
    val uiState = PelneVoUiState(
        items = SortType.entries.map {
            ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionToggle(
                title = it.name,
                id = it,
                isSelected = false,
                secondaryText = "$100"
            )
        }
    )
    // The empty eventSink ignores every click, so toggles never change state here.
    PelneVoScreen(uiState = uiState, eventSink = {})
}
