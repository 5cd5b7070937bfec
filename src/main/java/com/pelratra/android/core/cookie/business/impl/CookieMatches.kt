/*
 * Decides whether a stored cookie stands for an okhttp Cookie; names in CookieName.cookieNames
 * compare by name only.
 */
package com.pelratra.android.core.cookie.business.impl

import app.cookies.model.StoredCookie
import com.pelratra.android.core.cookie.model.CookieName
import okhttp3.Cookie

fun StoredCookie.matches(cookie: Cookie): Boolean {
    // Listed names match regardless of domain and path, so one stored entry covers each such name.
    return if (CookieName.cookieNames.contains(cookie.name)) {
        name == cookie.name
    } else {
        name == cookie.name &&
            domain == cookie.domain &&
            path == cookie.path
    }
}
