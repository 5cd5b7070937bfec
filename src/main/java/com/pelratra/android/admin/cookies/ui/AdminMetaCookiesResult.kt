package com.pelratra.android.admin.cookies.ui

import com.pelratra.android.core.cookie.model.debug.MetaDebugCookie

/**
 * The load state of the meta and debug cookies, which come from one request.
 */
sealed interface AdminMetaCookiesResult {
    data object MetaCookiesLoading : AdminMetaCookiesResult

    data class MetaCookiesSuccess(val items: List<MetaDebugCookie>) : AdminMetaCookiesResult

    data class MetaCookiesError(val errorMessage: String?) : AdminMetaCookiesResult
}
