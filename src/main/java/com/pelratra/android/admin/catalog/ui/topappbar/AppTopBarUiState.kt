package com.pelratra.android.admin.catalog.ui.topappbar

import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.BrivelioListItemVariant
import state.UiState

/**
 * Defaults give an empty menu with the default style until items are supplied.
 */
data class AppTopBarUiState(
    val menuItems: List<BrivelioListItemVariant> = emptyList(),
    val topBarStyle: TopBarStyle = TopBarStyle.Default,
) : UiState
