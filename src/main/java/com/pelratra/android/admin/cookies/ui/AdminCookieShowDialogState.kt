/*
 * Tracks which admin cookie dialog is open: a flag for the add dialog, or the cookie item whose
 * edit or delete dialog is shown, with null meaning closed.
 */
package com.pelratra.android.admin.cookies.ui

data class AdminCookieShowDialogState(
    val isAddCookieDialogVisible: Boolean = false,
    val showEditRegularCookieDialog: AdminCookieListItem.RegularCookieEdit? = null,
    val showEditMetaDebugCookieDialog: AdminCookieListItem.MetaCookieEdit? = null,
    val showDeleteRegularCookieDialog: AdminCookieListItem.RegularCookieEdit? = null,
)
