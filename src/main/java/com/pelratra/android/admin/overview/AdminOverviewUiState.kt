/*
 * Holds the three item lists shown on the admin overview, each empty by default, and implements
 * DateCardState.
 */
package com.pelratra.android.admin.overview

import datecard.DateCardState
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel

data class AdminOverviewUiState(
    val optionItems: List<ListItemModel> = emptyList(),
    val toolItems: List<ListItemModel> = emptyList(),
    val actionItems: List<ListItemModel> = emptyList()
) : DateCardState
