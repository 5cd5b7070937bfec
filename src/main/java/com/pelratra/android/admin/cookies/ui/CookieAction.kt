package com.pelratra.android.admin.cookies.ui

import T0.P_2

/**
 * Each screen event goes through this one type; sealed, so a `when` over it must handle every
 * case.
 */
internal sealed interface CookieAction {
    data class SelectType(val type: AdminCookiesTab) : CookieAction
    data class SelectCookieName(val name: String) : CookieAction

    data class ChangeName(val name: P_2) : CookieAction
    data class ChangeDomain(val domain: P_2) : CookieAction
    data class ChangePath(val path: P_2) : CookieAction
    data class ChangeValue(val value: P_2) : CookieAction

    data object SaveCookie : CookieAction
}
