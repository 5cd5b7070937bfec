/*
 * State for the top app bar screen: its menu items and bar style, each with a default.
 */
package com.pelratra.android.admin.catalog.ui.topappbar

import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel
import state.UiState

data class TopAppBarUiState(
    val menuItems: List<ListItemModel> = emptyList(),
    val topBarStyle: TopBarStyle = TopBarStyle.Default,
) : UiState
