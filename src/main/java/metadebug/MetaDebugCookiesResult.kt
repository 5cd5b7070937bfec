package metadebug

import com.pelratra.android.core.cookie.model.debug.MetaDebugCookie

/**
 * The outcome of loading the meta and debug cookies: the list, or the failure as parsed from
 * the server's error.
 */
sealed class MetaDebugCookiesResult {
    data class Success(val items: List<MetaDebugCookie>) : MetaDebugCookiesResult()

    data class Error(val exception: Exception) : MetaDebugCookiesResult()
}
