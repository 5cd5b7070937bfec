/*
 * Lists the user actions for the cookie screen. These are choosing a tab or a cookie name, editing
 * the name, domain, path and value fields as TextFieldValue, and saving the cookie.
 */
package com.pelratra.android.admin.cookies.ui

import androidx.compose.ui.text.input.TextFieldValue

internal sealed interface CookieAction {
    data class SelectType(val type: AdminCookiesTab) : CookieAction
    data class SelectCookieName(val name: String) : CookieAction

    /**
     * TextFieldValue holds the text together with its selection and composition, so an edit keeps
     * the cursor state and not only the string.
     */
    data class ChangeName(val name: TextFieldValue) : CookieAction
    data class ChangeDomain(val domain: TextFieldValue) : CookieAction
    data class ChangePath(val path: TextFieldValue) : CookieAction
    data class ChangeValue(val value: TextFieldValue) : CookieAction

    data object SaveCookie : CookieAction
}
