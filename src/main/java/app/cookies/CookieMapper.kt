/*
 * Converts cookies between OkHttp's Cookie, the StoredCookie model and a JSONObject keyed by the
 * constants below, so a cookie can be saved as JSON and rebuilt later. getJson writes the same
 * keys that JSONObject.toStoredCookie reads, so the two must stay in step.
 */
package app.cookies

import app.cookies.model.StoredCookie
import okhttp3.Cookie
import org.json.JSONObject

private const val KEY_DOMAIN = "domain"

private const val KEY_EXPIRES_AT = "expires_at"

private const val KEY_HOST_ONLY = "host_only"

private const val KEY_NAME = "name"

private const val KEY_PATH = "path"

private const val KEY_PERSISTENT = "persistent"

private const val KEY_VALUE = "value"

fun Cookie.toStoredCookie(): StoredCookie {
    return StoredCookie(
        name = name,

        value = value,

        expiresAt = expiresAt,

        domain = domain,

        path = path,

        isHostOnly = hostOnly,

        isPersistent = persistent
    )
}

/**
 * Throws JSONException if any key other than persistent is missing or has the wrong type;
 * persistent defaults to true, so JSON written without that key still loads.
 */
fun JSONObject.toStoredCookie(): StoredCookie {
    return StoredCookie(
        name = getString(KEY_NAME),

        value = getString(KEY_VALUE),

        expiresAt = getLong(KEY_EXPIRES_AT),

        domain = getString(KEY_DOMAIN),

        path = getString(KEY_PATH),

        isHostOnly = getBoolean(KEY_HOST_ONLY),

        isPersistent = optBoolean(KEY_PERSISTENT, true)
    )
}

fun StoredCookie.getJson(): JSONObject {
    return JSONObject().apply {
        put(KEY_NAME, name)

        put(KEY_VALUE, value)

        put(KEY_EXPIRES_AT, expiresAt)

        put(KEY_DOMAIN, domain)

        put(KEY_PATH, path)

        put(KEY_HOST_ONLY, isHostOnly)

        put(KEY_PERSISTENT, isPersistent)
    }
}

fun StoredCookie.toCookie(): Cookie {
    return Cookie.Builder().apply {
        name(this@toCookie.name)

        value(this@toCookie.value)

        // Non-persistent cookies get no expiry and stay session cookies
        if (this@toCookie.isPersistent) {
            expiresAt(this@toCookie.expiresAt)
        }

        path(this@toCookie.path)

        // A host-only cookie matches only its exact domain, while domain() also lets it match
        // subdomains.
        if (this@toCookie.isHostOnly) {
            hostOnlyDomain(this@toCookie.domain)
        } else {
            domain(this@toCookie.domain)
        }
    }.build()
}
