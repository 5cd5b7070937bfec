/*
 * Requests that need no data are objects and the rest are data classes, so two events with equal
 * fields compare equal. Set* events hold an optional row for a dialog, while Save* and Delete*
 * always carry a non-null row to act on; meta cookies have no Set* step for deletion, only
 * DeleteMetaCookie.
 */
package com.pelratra.android.admin.cookies.ui

import com.pelratra.android.admin.cookies.ui.AdminCookieListItem.MetaCookieEdit
import com.pelratra.android.admin.cookies.ui.AdminCookieListItem.RegularCookieEdit

/**
 * What the cookies screen asks of its view model. A null item in a Set* event closes that dialog.
 */
sealed interface AdminCookiesEvent {
    /**
     * A null query is allowed here, apart from the separate ClearSearch event.
     */
    data class SearchQueryChanged(val query: String?) : AdminCookiesEvent
    data object ClearSearch : AdminCookiesEvent
    data class FilterTabClicked(val type: AdminCookiesTab) : AdminCookiesEvent
    data object InvalidateSession : AdminCookiesEvent
    data object Refresh : AdminCookiesEvent
    data object ShowAddCookieDialog : AdminCookiesEvent
    data object DismissAddCookieDialog : AdminCookiesEvent
    data class SetEditRegularCookie(val item: RegularCookieEdit?) : AdminCookiesEvent
    data class SaveRegularCookie(val item: RegularCookieEdit) : AdminCookiesEvent
    data class SetDeleteRegularCookie(val item: RegularCookieEdit?) : AdminCookiesEvent
    data class DeleteRegularCookie(val item: RegularCookieEdit) : AdminCookiesEvent
    data class SetEditMetaCookie(val item: MetaCookieEdit?) : AdminCookiesEvent
    data class SaveMetaCookie(val item: MetaCookieEdit) : AdminCookiesEvent
    data class DeleteMetaCookie(val item: MetaCookieEdit) : AdminCookiesEvent
}
