/*
 * Maps each admin cookie tab to its title string resource and maps the meta and debug tabs to
 * their meta-debug cookie type.
 */
package com.pelratra.android.admin.cookies.ui

import androidx.annotation.StringRes
import metadebug.MetaDebugCookieType
import resources.AppResources.CookieStrings

/**
 * Uses the same title strings as the list builder's section headers.
 */
@get:StringRes
val AdminCookiesTab.textResId: Int
    get() = when (this) {
        AdminCookiesTab.REGULAR -> CookieStrings.COOKIE_MANAGEMENT_TAB_TITLE_REGULAR
        AdminCookiesTab.META -> CookieStrings.COOKIE_MANAGEMENT_TAB_TITLE_META
        AdminCookiesTab.DEBUG -> CookieStrings.COOKIE_MANAGEMENT_TAB_TITLE_DEBUG
    }

fun AdminCookiesTab.toMetaDebugType(): MetaDebugCookieType = when (this) {
    // Regular cookies have no meta-debug type, so passing REGULAR throws instead of returning a
    // value.
    AdminCookiesTab.REGULAR -> throw UnsupportedOperationException("Unsupported type: $this")
    AdminCookiesTab.META -> MetaDebugCookieType.META
    AdminCookiesTab.DEBUG -> MetaDebugCookieType.DEBUG
}
