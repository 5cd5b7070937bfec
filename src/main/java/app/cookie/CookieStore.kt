/*
 * Declares saving cookies, listing them, looking them up by name, and observing CookieEvent lists
 * per name.
 */
package app.cookie

import io.reactivex.rxjava3.core.Observable
import okhttp3.Cookie

interface CookieStore {
    fun putCookies(newCookies: List<Cookie>)
    val cookies: List<Cookie>
    fun getCookie(cookieName: String): List<Cookie>
    fun getCookieObservable(cookieName: String): Observable<List<CookieEvent>>
}
