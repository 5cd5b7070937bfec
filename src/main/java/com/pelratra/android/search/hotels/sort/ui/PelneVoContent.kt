package com.pelratra.android.search.hotels.sort.ui

import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel
import com.pelratra.android.search.hotels.model.SortType

@Composable
internal fun PelneVoContent() {
    // One unchecked toggle per SortType in declaration order, each titled by enum name with
    // identical right-hand text. Submitted events are dropped.
    val uiState = PelneVoUiState(
        listItemModels = SortType.entries.map {
            ListItemModel.Action.Toggle(
                title = it.name,
                data = it,
                isChecked = false,
                rightItemContext = "$100"
            )
        }
    )
    PelneVoScreen(uiState = uiState, submitEvent = {})
}
