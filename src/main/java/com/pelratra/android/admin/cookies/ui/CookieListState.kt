package com.pelratra.android.admin.cookies.ui

import com.pelratra.android.core.cookie.model.debug.CookieInfo

/**
 * Represents the state of the cookie list UI.
 */
internal sealed interface CookieListState {
    /**
     * Loading state.
     */
    data object Loading : CookieListState

    /**
     * Success state, holds the loaded cookie items.
     */
    data class Success(val items: List<CookieInfo>) : CookieListState

    /**
     * Error state, holds the error message.
     */
    data class Error(val errorMessage: String?): CookieListState
}
