/*
 * Holds the sort sheet's rows as built by PelneVoViewModel; the list defaults to empty.
 */
package com.pelratra.android.search.hotels.sort.ui

import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel

data class PelneVoUiState(
    val items: List<ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionToggle> = listOf()
)
