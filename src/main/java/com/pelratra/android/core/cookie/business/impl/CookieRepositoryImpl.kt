/*
 * Reads and writes app cookies through a CookieStore, scoped to the server URL and domain from
 * ReadablePreferences, and mirrors them into the Android WebView CookieManager. Every write goes
 * through saveCookies. It drops cookies whose value fails cookieValidator and logs them, puts the
 * rest into the store, then sends them to CookieManager. That send runs asynchronously on
 * externalScope, so it finishes after the write method returns. Expiry times are computed from
 * LocalDateTime.now() on each access. A null or blank value gets expiry 0, which lies in the past.
 */
package com.pelratra.android.core.cookie.business.impl

import app.cookie.CookieDebugRepository
import app.cookie.CookieRepository
import android.webkit.CookieManager
import app.cookie.CookieEvent
import app.cookie.CookieStore
import app.cookie2.toCookieInfo
import app.datetime.DateTimeEpochs.epochMilli
import com.pelratra.android.core.cookie.model.CookieName
import com.pelratra.android.core.cookie.model.debug.CookieInfo
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import io.reactivex.rxjava3.core.Observable
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Cookie
import okhttp3.Cookie.Builder
import okhttp3.HttpUrl.Companion.toHttpUrl

internal class CookieRepositoryImpl(
    private val coreSettings: ReadablePreferences,
    private val store: CookieStore,
    private val cookieValidator: CookieValidator,
    private val dispatchers: CoroutineDispatchers,
    private val externalScope: CoroutineScope,
) : CookieRepository, CookieDebugRepository {

    /**
     * serverUrl is parsed on every call, so an unparsable URL makes toHttpUrl throw
     * IllegalArgumentException here rather than return null.
     */
    override fun getCookie(cookieName: String): String? {
        return store.getCookie(cookieName)
            .find { it.matches(coreSettings.serverUrl.toHttpUrl()) && it.expiresAt > System.currentTimeMillis() }
            ?.value
    }

    override fun getCookieAvailableObservable(cookieName: String): Observable<Boolean> {
        return store.getCookieObservable(cookieName)
            .map { cookieChanges ->
                val url = coreSettings.serverUrl.toHttpUrl()
                // An emitted batch yields true when at least one of its events adds, updates or
                // loads a cookie for the server URL; events of any other type count as false.
                cookieChanges.any {
                    it.cookie.matches(url) &&
                        (it is CookieEvent.Added || it is CookieEvent.Updated || it is CookieEvent.Loaded)
                }
            }
    }

    override suspend fun getCookies(): List<CookieInfo> = withContext(dispatchers.io) {
        store.cookies.map { it.toCookieInfo() }
    }

    /**
     * Ignores domain and path, and equal values from different domains collapse into one entry of
     * the set.
     */
    override suspend fun getCookiesFromAllDomains(cookieName: String): Set<String> = withContext(dispatchers.io) {
        store.cookies.filter { it.name == cookieName }.map { it.value }.toSet()
    }

    override fun getCookiesFromCookieManager(): String? =
        CookieManager.getInstance().getCookie(coreSettings.serverUrl)

    override fun getKayakCookie(cookie: CookieName): String? {
        // A null url disables the domain check below instead of failing the lookup.
        val url = try {
            coreSettings.serverUrl.toHttpUrl()
        } catch (e: IllegalArgumentException) {
            Logger.warn(
                throwable = e,
                message = "We have Kayak cookies being requested before the server URL is set. No problem"
            )
            null
        }
        val relevantCookies = store.cookies

        // try to return a cookie for the current domain first,
        // otherwise any cookie with that name
        return (
            relevantCookies.find {
                // When url is null this condition reduces to a name check, so the fallback search
                // only adds anything when the URL parsed.
                it.name == cookie.cookieName && (url == null || it.matches(url))
            } ?: relevantCookies.find {
                it.name == cookie.cookieName
            }
            )?.value
    }

    override fun sendCookiesToCookieManager(cookies: List<Cookie>) {
        // Fire-and-forget on the io dispatcher; failures go to handleException and are not
        // reported to the caller.
        externalScope.launch(dispatchers.io + handleException()) {
            val cookieManager = CookieManager.getInstance()

            (
                store.cookies.filter { CookieName.cookieNames.contains(it.name) } +
                    cookies
                ).forEach {
                cookieManager.setCookie(
                    coreSettings.serverUrl,
                    it.toString()
                )
            }
            // Flushes once after all setCookie calls.
            cookieManager.flush()
        }
    }

    override fun setKayakCookie(cookie: CookieName, value: String?) {
        saveCookies(listOf(createKayakCookie(cookie, value)))
    }

    override fun setCookieForDebug(name: String, value: String?, domain: String?, path: String?) {
        val actualDomain = domain ?: coreSettings.domain
        val isEmptyPath = isEmptyPath(path)

        // Null, blank and "/" paths count as the same path. For example, a null path finds a
        // stored cookie whose path is "/".
        val existing = store.cookies.firstOrNull {
            it.name == name && it.domain == actualDomain && (
                path == it.path || (isEmptyPath && isEmptyPath(it.path))
                )
        }
        val builder = Builder()
            .name(name)
            .value(value ?: "")
            .expiresAt(if (value.isNullOrBlank()) 0 else nextMonthExpiration)
        if (existing == null) {
            builder.domain(actualDomain)
            builder.path(if (path.isNullOrBlank()) "/" else path)
        } else {
            // Copies the existing cookie's host-only scope, path, httpOnly and secure flags, so
            // the replacement keeps the stored cookie's scope and attributes.
            if (existing.hostOnly) {
                builder.hostOnlyDomain(actualDomain)
            } else {
                builder.domain(actualDomain)
            }
            builder.path(existing.path)
            if (existing.httpOnly) builder.httpOnly()
            if (existing.secure) builder.secure()
        }

        saveCookies(listOf(builder.build()))
    }

    private fun createKayakCookie(cookie: CookieName, value: String?): Cookie {
        // An empty value takes precedence, so even a never-expiring name is cleared with expiry 0.
        val expiresAt = when {
            value.isNullOrBlank() -> 0L
            cookie.isNeverExpiring() -> foreverExpiration
            else -> nextDayExpiration
        }

        // Host-only on the configured domain; no path is set, so the Builder default applies.
        return Builder()
            .hostOnlyDomain(coreSettings.domain)
            .name(cookie.cookieName)
            .value(value ?: "")
            .expiresAt(expiresAt)
            .build()
    }

    private val foreverExpiration
        get() = LocalDateTime.now().plusYears(ONE_HUNDRED).epochMilli

    private val nextDayExpiration
        get() = LocalDateTime.now().plusDays(1).epochMilli

    private val nextMonthExpiration
        get() = LocalDateTime.now().plusMonths(1).epochMilli

    private fun isEmptyPath(path: String?) = path.isNullOrBlank() || path == "/"

    private fun saveCookies(cookies: List<Cookie>) {
        val validCookies = validateAndFilterCookies(cookies)

        // If every cookie is rejected, neither the store nor CookieManager is touched.
        if (validCookies.isNotEmpty()) {
            store.putCookies(validCookies)
            sendCookiesToCookieManager(validCookies)
        }
    }

    private fun validateAndFilterCookies(cookies: List<Cookie>): List<Cookie> {
        return cookies.filter { cookie ->
            val isValid = cookieValidator.isValidCookieValue(cookie.value)
            if (!isValid) {
                Logger.errorWithExtras(
                    message = "Prevented persistence of invalid cookie"
                ) {
                    addExtra("cookieName", cookie.name)
                    // The rejected value itself is included in the log extras.
                    addExtra("cookieValue", cookie.value)
                }
            }
            isValid
        }
    }

    companion object {
        private const val ONE_HUNDRED = 100L
    }
}
