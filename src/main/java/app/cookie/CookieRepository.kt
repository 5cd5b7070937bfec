package app.cookie

import com.pelratra.android.core.cookie.model.CookieName
import com.pelratra.android.core.cookie.model.debug.CookieInfo
import io.reactivex.rxjava3.core.Observable
import okhttp3.Cookie

/**
 * The app's cookies for the current server: the ones it sets itself ([CookieName]) and the ones
 * the server sends, kept in the [CookieStore] and handed on to the web views' cookie manager.
 */
interface CookieRepository {

    /** The value of the named cookie for the current server, when it has not expired. */
    fun getCookie(cookieName: String): String?

    /** Emits, on each change to the named cookie, whether a matching cookie is now there. */
    fun getCookieAvailableObservable(cookieName: String): Observable<Boolean>

    /** Every stored cookie, for the debug screens. */
    suspend fun getCookies(): List<CookieInfo>

    /** The values of the named cookie across every domain. */
    suspend fun getCookiesFromAllDomains(cookieName: String): Set<String>

    /** The cookie header the web views' cookie manager holds for the current server. */
    fun getCookiesFromCookieManager(): String?

    /** The value of one of the app's own cookies, for the current server first. */
    fun getKayakCookie(cookie: CookieName): String?

    /** Copies the app's own cookies and the given ones into the web views' cookie manager. */
    fun sendCookiesToCookieManager(cookies: List<Cookie>)

    /** Sets one of the app's own cookies; a null or blank value removes it. */
    fun setKayakCookie(name: CookieName, value: String?)

    /**
     * Sets any cookie from the debug screens; a null or blank value removes it. Without a domain
     * it is set on the current server's, without a path on "/".
     */
    fun setCookieForDebug(name: String, value: String?, domain: String? = null, path: String? = null)
}
