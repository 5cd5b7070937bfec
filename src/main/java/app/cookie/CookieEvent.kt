/*
 * Wraps an OkHttp Cookie in one of four event kinds, each printing its kind before the cookie.
 */
package app.cookie

import okhttp3.Cookie

/**
 * Sealed, so a when over these four subclasses can be exhaustive, and handlers read cookie without
 * casting.
 */
sealed class CookieEvent(val cookie: Cookie) {

    class Added(cookie: Cookie) : CookieEvent(cookie) {
        override fun toString(): String {
            return "Added: $cookie"
        }
    }

    class Loaded(cookie: Cookie) : CookieEvent(cookie) {
        override fun toString(): String {
            return "Loaded: $cookie"
        }
    }

    class Removed(cookie: Cookie) : CookieEvent(cookie) {
        override fun toString(): String {
            return "Removed: $cookie"
        }
    }

    class Updated(cookie: Cookie) : CookieEvent(cookie) {
        override fun toString(): String {
            return "Updated: $cookie"
        }
    }
}
