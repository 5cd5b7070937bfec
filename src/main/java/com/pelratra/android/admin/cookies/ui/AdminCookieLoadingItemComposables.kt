/*
 * Preview lambda that renders the loading cookie row with no arguments.
 */
package com.pelratra.android.admin.cookies.ui

import androidx.compose.runtime.Composable

internal object AdminCookieLoadingItemComposables {

    internal val loadingItemPreview: @Composable () -> Unit = {
        AdminCookieLoadingItem()
    }
}
