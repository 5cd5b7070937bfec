package com.pelratra.android.admin.catalog.ui

import datecard.DateCardState
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel

/**
 * UI state of the catalog list.
 */
data class CatalogUiState(
    val menuItems: List<ListItemModel> = emptyList(),
    val themeState: ThemeState = ThemeState()
) : DateCardState
