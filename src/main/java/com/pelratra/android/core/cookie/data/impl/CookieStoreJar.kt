package com.pelratra.android.core.cookie.data.impl

import app.cookie.CookieStore
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * The HTTP clients' cookie jar: the cookies a response sets go to the app's cookie store, and a
 * request carries the stored cookies that match its URL and have not expired.
 */
class CookieStoreJar(private val store: CookieStore) : CookieJar {

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) = store.putCookies(cookies)

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        return store.cookies.filter { it.expiresAt > now && it.matches(url) }
    }
}
