package repository

import com.pelratra.android.core.cookie.model.debug.MetaDebugCookie
import io.reactivex.rxjava3.core.Single
import metadebug.MetaDebugCookiesResult

/**
 * Reads and sets the server's meta and debug cookies.
 */
interface CookieDebugMetaRepository {

    /** The cookies in the order the server sent them, or the parsed failure. */
    suspend fun getMetaDebugCookies(): MetaDebugCookiesResult

    /** The cookies sorted by name. */
    fun listCookies(): Single<List<MetaDebugCookie>>

    /** Sets the cookie's value and answers with the reloaded, sorted list. */
    fun saveCookie(cookie: MetaDebugCookie): Single<List<MetaDebugCookie>>

    /** Sets the cookie's value. */
    suspend fun saveCookieAsSuspend(cookie: MetaDebugCookie)
}
