/*
 * Preview lambda rendering the empty cookie row with fixed texts and a no-op action.
 */
package com.pelratra.android.admin.cookies.ui

import androidx.compose.runtime.Composable

internal object AdminCookieEmptyItemComposables {

    internal val emptyItemPreview: @Composable () -> Unit = {
        AdminCookieEmptyItem("No cookies", "There are no cookies to display", { })
    }
}
