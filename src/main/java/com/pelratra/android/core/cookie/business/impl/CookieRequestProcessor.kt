/*
 * Filters and extends the cookie list for an outgoing OkHttp request, and hands response cookies
 * on to the cookie repository. processForRequest works on a copy and runs fixed steps in order:
 * drop cookies that do not match the URL, drop expired ones, maybe swap in a fake session, maybe
 * add a tracegraph cookie, then add brand and version cookies on the isHotelscombined build.
 * Cookies whose name is in CookieName.cookieNames survive both trims. Each cookie added here is
 * host-only for the request host and expires a day after it is built.
 */
package com.pelratra.android.core.cookie.business.impl

import app.datetime.DateTimeEpochs
import app.cookie.CookieRepository
import cookies.CookieProcessor
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.cookie.model.CookieName
import com.pelratra.android.preferences.ReadablePreferences
import java.time.LocalDateTime
import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * This class is responsible for adding important cookies to requests and trimming cookies from
 * other domains and expired cookies.
 */
class CookieRequestProcessor(
    private val coreSettings: ReadablePreferences,
    private val cookiePolicyHelper: CookieRepository,
    private val buildConfigHelper: AppConfiguration,
) : CookieProcessor {

    override fun processForRequest(url: HttpUrl, cookies: List<Cookie>): MutableList<Cookie> {
        // The copy leaves the caller's list untouched, and every later step mutates only this
        // copy.
        val cookieList = cookies.toMutableList()
        trimCookiesFromOtherDomains(url, cookieList)
        trimExpiredCookies(cookieList)
        replaceSessionCookieForDebugging(url, cookieList)
        addTracegraph(url, cookieList)
        addHotelsCombinedCookies(url, cookieList)

        return cookieList
    }

    override fun processFromResponse(url: HttpUrl, cookies: List<Cookie>): List<Cookie> {
        // Response cookies are forwarded to the repository and returned unchanged.
        cookiePolicyHelper.sendCookiesToCookieManager(cookies)

        return cookies
    }

    private fun trimCookiesFromOtherDomains(url: HttpUrl, cookies: MutableList<Cookie>) {
        // A cookie is removed only when its name is not listed and it fails OkHttp's domain, path
        // and scheme match, so listed names are kept even for other hosts.
        cookies.removeAll { cookie -> CookieName.cookieNames.contains(cookie.name).not() && cookie.matches(url).not() }
    }

    private fun trimExpiredCookies(cookies: MutableList<Cookie>) {
        val timestamp = System.currentTimeMillis()
        // expiresAt is in epoch millis, so a cookie with expiresAt 1000 checked at 2000 is dropped
        // unless its name is listed.
        cookies.removeAll { cookie -> CookieName.cookieNames.contains(cookie.name).not() && cookie.expiresAt < timestamp }
    }

    private fun addHotelsCombinedCookies(url: HttpUrl, cookies: MutableList<Cookie>) {
        if (buildConfigHelper.isHotelscombined) {
            addHotelsCombinedBrandCookie(url, cookies)
            addHotelsCombinedAppVersionCookie(url, cookies)
        }
    }

    private fun replaceSessionCookieForDebugging(url: HttpUrl, cookies: MutableList<Cookie>) {
        // With mocked invalid sessions on, only draws below 0.3 trigger the swap, so roughly three
        // requests in ten get the fake session.
        if (coreSettings.isMockedInvalidSessionEnabled() && Math.random() < FAKE_SESSION_RANDOM_THRESHOLD) {
            //The session cookie is replaced, in order to simulate the situation of an invalid session
            cookies.removeAll { it.name == CookieName.SESSION.cookieName }
            addKayakCookie(cookies, url, CookieName.SESSION, "This is an error session")
        }
    }

    private fun addTracegraph(url: HttpUrl, cookies: MutableList<Cookie>) {
        if (coreSettings.isTracegraphEnabled) {
            addKayakCookie(cookies, url, CookieName.TRACEGRAPH, coreSettings.deviceId)
        }
    }

    private fun addHotelsCombinedBrandCookie(url: HttpUrl, cookies: MutableList<Cookie>) {
        // The lookup uses a literal name, so an existing HC_BRAND cookie is kept and no second one
        // is added.
        val cookie = cookies.find { KayakCookie -> KayakCookie.name == "HC_BRAND" }

        if (cookie == null) {
            addKayakCookie(cookies, url, CookieName.HC_BRAND, HOTELS_COMBINED_BRAND_COOKIE_VALUE)
        }
    }

    private fun addHotelsCombinedAppVersionCookie(url: HttpUrl, cookies: MutableList<Cookie>) {
        val cookie = cookies.find { KayakCookie -> KayakCookie.name == "HC_APP_VERSION" }

        if (cookie == null) {
            // The version code is sent as its decimal string, e.g. 123 becomes "123".
            val value = coreSettings.versionCode.toString()
            addKayakCookie(cookies, url, CookieName.HC_APP_VERSION, value)
        }
    }

    private fun addKayakCookie(cookies: MutableList<Cookie>, url: HttpUrl, cookie: CookieName, value: String) {
        cookies.add(
            Cookie.Builder()
                .hostOnlyDomain(url.host).name(cookie.cookieName).value(value).expiresAt(nextDayExpiration)
                .build()
        )
    }

    private val nextDayExpiration: Long
        //Expiration one day from now
        get() {
            // LocalDateTime has no zone, so the resulting instant depends on how
            // DateTimeEpochs.epochMilli maps it to epoch millis.
            val myDate = LocalDateTime.now().plusDays(1)

            return with(DateTimeEpochs) { myDate.epochMilli }
        }

    companion object {
        private const val FAKE_SESSION_RANDOM_THRESHOLD = 0.3
        const val HOTELS_COMBINED_BRAND_COOKIE_VALUE = "KY"
    }
}
