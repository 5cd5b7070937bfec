/*
 * Preview of the meta-cookie edit dialog built from a writable META item with sample name and
 * value and no-op callbacks.
 */
package com.pelratra.android.admin.cookies.ui

import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview

internal object AdminEditMetaCookieDialogComposables {

    internal val metaCookieThemePreview: @Composable () -> Unit = {
        BrivelioThemePreview {
            // Calling the stored content lambda inside the preview wrapper draws the dialog under
            // the theme.
            metaCookieDialogContent()
        }
    }

    internal val metaCookieDialogContent: @Composable () -> Unit = {
        val item = AdminCookieListItem.MetaCookieEdit(
            name = "cookieName",
            value = "cookieValue",
            isReadOnly = false,
            type = AdminCookiesTab.META,
        )
        AdminEditMetaCookieDialog(item, {}, {})
    }
}
