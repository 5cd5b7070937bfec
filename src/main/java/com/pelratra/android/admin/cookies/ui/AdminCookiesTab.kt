/*
 * Names the three cookie sections that the admin screen can filter by and display.
 */
package com.pelratra.android.admin.cookies.ui

enum class AdminCookiesTab {
    REGULAR,
    META,
    DEBUG,
}
