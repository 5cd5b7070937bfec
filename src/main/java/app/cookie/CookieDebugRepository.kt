package app.cookie

import com.pelratra.android.core.cookie.model.debug.CookieInfo

/**
 * What the debug screens read and change of the app's cookies.
 */
interface CookieDebugRepository {

    suspend fun getCookies(): List<CookieInfo>

    fun getCookiesFromCookieManager(): String?

    fun setCookieForDebug(name: String, value: String?, domain: String?, path: String?)
}
