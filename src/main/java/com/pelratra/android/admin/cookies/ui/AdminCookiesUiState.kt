/*
 * Holds three cookie filter flags, all enabled by default, a dialog state, and an initially empty
 * cookie item list.
 */
package com.pelratra.android.admin.cookies.ui

import datecard.DateCardState

data class AdminCookiesUiState(
    val isFilterRegularEnabled: Boolean = true,
    val isFilterMetaEnabled: Boolean = true,
    val isFilterDebugEnabled: Boolean = true,
    val dialogState: AdminCookieShowDialogState = AdminCookieShowDialogState(),
    val items: List<AdminCookieListItem> = listOf(),
) : DateCardState
