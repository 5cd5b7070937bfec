package com.pelratra.android.admin.cookies.ui

import java.time.LocalDateTime

/**
 * One row of the admin cookies list: a section title, a cookie row, or a placeholder row.
 */
sealed interface AdminCookieListItem {
    data class TitleItem(val title: String) : AdminCookieListItem

    data class RegularCookieEdit(
        val name: String,
        val value: String,
        val domain: String,
        val path: String,
        val expiration: LocalDateTime,
    ) : AdminCookieListItem

    data class MetaCookieEdit(
        val name: String,
        val value: String,
        val isReadOnly: Boolean,
        val type: AdminCookiesTab,
    ) : AdminCookieListItem

    data object EmptyItem : AdminCookieListItem

    data class ErrorItem(val text: String) : AdminCookieListItem

    data object LoadingItem : AdminCookieListItem
}
