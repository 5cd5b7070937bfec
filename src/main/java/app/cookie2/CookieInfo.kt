/*
 * Maps an OkHttp Cookie to a CookieInfo, converting its epoch-millisecond expiry into local time
 * in the system default zone.
 */
package app.cookie2

import com.pelratra.android.core.cookie.model.debug.CookieInfo
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import okhttp3.Cookie

internal fun Cookie.toCookieInfo(): CookieInfo {
    val time = LocalDateTime.ofInstant(Instant.ofEpochMilli(expiresAt), ZoneId.systemDefault())
    return CookieInfo(name, domain, path, value, time)
}
