/*
 * Toggle rows shown by the sort sheet; the list is empty by default, so the sheet shows no rows.
 */
package com.pelratra.android.search.flight.sort.ui

import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionToggle

internal data class FlightSortUiState(
    val items: List<BrivelioListItemModelActionToggle> = emptyList(),
)
