/*
 * Previews the regular-cookie edit dialog. The themed wrapper invokes the content lambda, which
 * builds an item from sample fields and passes no-op callbacks. A separate lambda draws the
 * dialog's title text.
 */
package com.pelratra.android.admin.cookies.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import java.time.LocalDateTime
import resources.R.CookieStrings

internal object AdminEditRegularCookieDialogComposables {

    internal val regularCookieThemePreview: @Composable () -> Unit = {
        BrivelioThemePreview {
            regularCookieDialogContent()
        }
    }

    /**
     * Expiration is the current local time, so the shown date changes on every preview render.
     */
    internal val regularCookieDialogContent: @Composable () -> Unit = {
        val item = AdminCookieListItem.RegularCookieEdit(
            name = "cookieName",
            domain = "cookieDomain",
            path = "cookiePath",
            value = "cookieValue",
            expiration = LocalDateTime.now(),
        )
        AdminEditRegularCookieDialog(item, {}, {})
    }

    /**
     * Title text uses the regular edit-cookie string resource in the medium header style.
     */
    internal val regularCookieTitle: @Composable () -> Unit = {
        BrivelioText(
            text = stringResource(CookieStrings.COOKIE_MANAGEMENT_DIALOG_TITLE_EDIT_COOKIE_REGULAR),
            style = BrivelioTheme.typography.headerMedium,
        )
    }
}
