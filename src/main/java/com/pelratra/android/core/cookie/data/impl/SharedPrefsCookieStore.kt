/*
 * Keeps cookies as a set of JSON strings in shared preferences, with an in-memory copy, and sends
 * change events to observers by cookie name. Reads go through getRawCookies, which parses
 * preferences on first use and sends Loaded events to observers already registered. Writes go
 * through setRawCookies, which replaces the cached list, writes preferences, then compares old and
 * new lists to send Added, Updated or Removed events. storeMutex guards the emitter map and the
 * read-modify-write in putCookies and initialisationCleanup; the plain read accessors don't take
 * it.
 */
package com.pelratra.android.core.cookie.data.impl

import android.content.SharedPreferences
import com.pelratra.android.core.cookie.business.impl.matches
import com.pelratra.android.core.net.set
import app.cookie.CookieEvent
import app.cookie.CookieStore
import app.cookies.getJson
import app.cookies.toCookie
import app.cookies.toStoredCookie
import app.cookies.model.StoredCookie
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import okhttp3.Cookie
import org.json.JSONObject

/**
 * Cookie store backed by shared preferences.
 *
 * Supports observation of cookie events through [getCookieObservable].
 */
class SharedPrefsCookieStore(private val preferences: SharedPreferences) : CookieStore {

    /**
     * TODO The [ObservableEmitter]s stored in this field can be intercepted and silenced so we may need to consider further error handling.
     *
     * TODO The list of observable emitters de-duplicates based on the cookie name.
     * Is it possible for someone to observe the same cookie which has 2 unique values, for example with unique domains?
     * In that case we would want to observe them both and as such the observable emitter list type would need to be
     * a DB of some kind which supports SELECT and INSERT commands.
     */
    private val observedCookies = mutableMapOf<String, ObservableEmitter<List<CookieEvent>>>()

    private val storeMutex = Object()

    /**
     * Null until the first getRawCookies call; from then on it holds the list last loaded or
     * written, so preferences are parsed at most once per instance.
     */
    private var _rawCookies: List<StoredCookie>? = null

    override val cookies: List<Cookie>
        get() = getRawCookies().map { it.toCookie() }

    override fun getCookie(cookieName: String): List<Cookie> {
        return getCookie(getRawCookies(), cookieName).map { it.toCookie() }
    }

    /**
     * A newer subscription for the same name replaces the older emitter in the map, so only the
     * latest subscriber receives change events.
     */
    override fun getCookieObservable(cookieName: String): Observable<List<CookieEvent>> {
        return Observable.create<List<CookieEvent>> { emitter ->

            // Make sure the emitter is notified of the cookies as they stand now
            getCookie(getRawCookies(), cookieName)
                    .map { CookieEvent.Loaded(it.toCookie()) }
                    .takeUnless { it.isEmpty() }
                    ?.let {
                        emitter.onNext(it)
                    }

            // Registration comes after the initial emission, so if that getRawCookies call did the
            // first load, the load notification ran before this emitter was in the map and it is
            // not sent Loaded twice.
            synchronized(storeMutex) {
                observedCookies[cookieName] = emitter
            }
            emitter.setCancellable {
                synchronized(storeMutex) {
                    // The two-argument remove only drops the entry while it still holds this
                    // emitter, so cancelling an already-replaced subscription leaves the newer one
                    // registered.
                    observedCookies.remove(cookieName, emitter)
                }
            }
        }
    }

    override fun putCookies(newCookies: List<Cookie>) {
        synchronized(storeMutex) {
            val rawCookies = getRawCookies()
            // Drops each stored cookie that matches any incoming cookie, so incoming cookies
            // replace stored ones rather than sitting beside them.
            val filteredCookies = rawCookies.filterNot { stored ->
                // TODO This cookie observing push will have a problem when a cookie is consumed (cookies has no distinct on name)
                if (newCookies.isNullOrEmpty() || newCookies.none { stored.matches(it) }) {
                    return@filterNot false
                }
                return@filterNot true
            }.toMutableList()
            val now = System.currentTimeMillis()
            // Only unexpired, non-blank incoming cookies are added back. Example: stored "sid"
            // plus incoming "sid" with expiresAt 0 removes the stored one and adds nothing, which
            // the diff reports as Removed.
            filteredCookies.addAll(newCookies
                    .filter {
                        it.expiresAt > now && !it.value.isBlank()
                    }.map {
                        it.toStoredCookie()
                    })
            // The write happens even when nothing changed; observers get events only when the diff
            // finds a difference.
            setRawCookies(filteredCookies)
        }
    }

    /**
     * Drops non-persistent and expired cookies, and writes only when at least one was dropped,
     * avoiding a needless write and diff.
     */
    fun initialisationCleanup() {
        synchronized(storeMutex) {
            val rawCookies = getRawCookies()
            val now = System.currentTimeMillis()
            val cookiesToRetain = rawCookies.filter {
                it.isPersistent && it.expiresAt > now
            }
            if (cookiesToRetain.size < rawCookies.size) {
                setRawCookies(cookiesToRetain)
            }
        }
    }

    /**
     * Matching ignores case, so a query for "Sid" returns both "SID" and "sid".
     */
    private fun getCookie(cookies: List<StoredCookie>, cookieName: String): List<StoredCookie> {
        val cookiesByName = cookies.filter {
            it.name.equals(cookieName, ignoreCase = true)
        }
        return cookiesByName
    }

    /**
     * Value and expiry are left out of the key, so the same cookie with a new value is seen as one
     * entry that changed.
     */
    private fun getKey(cookie: StoredCookie) =
            StoredCookieKey(cookie.name, cookie.isPersistent, cookie.domain, cookie.path, cookie.isHostOnly)

    /**
     * Each string in the set is parsed as a JSON object; an absent set gives an empty list, which
     * is cached like any other.
     */
    private fun getRawCookies(): List<StoredCookie> = _rawCookies ?: run {
        val rawCookies = preferences.getStringSet(COOKIE_SET, emptySet())?.map {
            JSONObject(it).toStoredCookie()
        } ?: emptyList()
        _rawCookies = rawCookies
        notifyCookieObserversAfterLoad(rawCookies)
        rawCookies
    }

    /**
     * For each observed name, cookies with that name are grouped by key in both lists and compared
     * per key: in both with a different value or expiry gives Updated, only in the new list gives
     * Added, only in the old list gives Removed. All events for a name go out in one list, and
     * none are sent when the list is empty.
     */
    private fun notifyCookieObservers(previousCookies: List<StoredCookie>, newCookies: List<StoredCookie>) {
        observedCookies.forEach { (cookieName, observableEmitter) ->
            // Get the previous and new cookies in the same KV pairs and report the changes
            val previousCookiesMap = previousCookies
                    .asSequence()
                    .filter { it.name.equals(cookieName, ignoreCase = true) }
                    .fold(mutableMapOf<StoredCookieKey, MutableList<StoredCookie>>()) { destination, cookie ->
                        destination.getOrPut(getKey(cookie), { mutableListOf() }).add(cookie)
                        return@fold destination
                    }

            val newCookiesMap = newCookies
                    .asSequence()
                    .filter { it.name.equals(cookieName, ignoreCase = true) }
                    .fold(mutableMapOf<StoredCookieKey, MutableList<StoredCookie>>()) { destination, cookie ->
                        destination.getOrPut(getKey(cookie), { mutableListOf() }).add(cookie)
                        return@fold destination
                    }
            val cookieEvents = (previousCookiesMap.keys + newCookiesMap.keys).distinct().mapNotNull {
                // When several cookies share a key, last() makes the later one in the list the one
                // compared.
                val previousCookieWithCookieName = previousCookiesMap[it]?.last()
                val newCookieWithCookieName = newCookiesMap[it]?.last()

                when {
                    newCookieWithCookieName != null && previousCookieWithCookieName != null -> {
                        val hasValueChanged = newCookieWithCookieName.value != previousCookieWithCookieName.value
                        val hasExpiryChanged = newCookieWithCookieName.expiresAt != previousCookieWithCookieName.expiresAt
                        return@mapNotNull when {
                            hasValueChanged || hasExpiryChanged -> CookieEvent.Updated(newCookieWithCookieName.toCookie())
                            else -> null
                        }
                    }
                    newCookieWithCookieName != null -> CookieEvent.Added(newCookieWithCookieName.toCookie())
                    previousCookieWithCookieName != null -> CookieEvent.Removed(previousCookieWithCookieName.toCookie())
                    else -> null
                }
            }
            if (cookieEvents.isNotEmpty()) {
                observableEmitter.onNext(cookieEvents)
            }
        }
    }

    /**
     * Sends every cookie matching each observed name as Loaded, without any comparison, since
     * there is no earlier list to diff against.
     */
    private fun notifyCookieObserversAfterLoad(cookies: List<StoredCookie>) {
        observedCookies.forEach { (cookieName, observableEmitter) ->

            val cookieEvents = getCookie(cookies, cookieName).map { CookieEvent.Loaded(it.toCookie()) }

            if (cookieEvents.isNotEmpty()) {
                observableEmitter.onNext(cookieEvents)
            }
        }
    }

    private fun setRawCookies(newRawCookies: List<StoredCookie>) {
        // The previous list is captured before the cache is overwritten, so the diff below can
        // compare old against new.
        val previousCookies = _rawCookies ?: emptyList()
        _rawCookies = newRawCookies
        // Cookies are written as a set of JSON strings under COOKIE_SET, the same form
        // getRawCookies reads back.
        preferences.set(COOKIE_SET, newRawCookies.map { it.getJson().toString() }.toSet())
        notifyCookieObservers(previousCookies, newRawCookies)
    }

    private data class StoredCookieKey(
            val name: String,
            val isPersistent: Boolean,
            val domain: String,
            val path: String,
            val isHostOnly: Boolean
    )

    companion object {
        const val PREFS: String = "com.pelratra.android.core.cookie.data.impl.SharedPrefsCookieStore"
        const val COOKIE_SET = "cookies"
    }
}
