/*
 * Groups the composables for deleting a regular cookie: Content draws the dialog's title text, and
 * the nested objects build a sample dialog and show it inside the themed preview wrapper. The
 * preview path runs from the theme wrapper, through the sample, into DeleteRegularCookieDialog.
 */
package com.pelratra.android.admin.cookies.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelratra.android.admin.cookies.ui.AdminCookieListItem.RegularCookieEdit
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import java.time.LocalDateTime
import resources.R

object DeleteRegularCookieDialogSingletons {
    @Composable
    fun Content() {
        // Uses the headerMedium style, the same one the edit dialog uses for its title.
        BrivelioText(
            text = stringResource(R.string.COOKIE_MANAGEMENT_DIALOG_TITLE_DELETE_COOKIE_REGULAR),
            style = BrivelioThemeAccessors.typography.headerMedium,
        )
    }

    object DeleteRegularCookieDialogPreviewContent {
        @Composable
        fun Content() {
            // The sample uses fixed strings and LocalDateTime.now() as the expiration, so the
            // expiration shown changes on each render. Both callbacks do nothing.
            DeleteRegularCookieDialog(
                item = RegularCookieEdit(
                    name = "cookieName",
                    domain = "cookieDomain",
                    path = "cookiePath",
                    value = "cookieValue",
                    expiration = LocalDateTime.now()
                ),
                onDismissRequest = {},
                onClickConfirm = {},
            )
        }
    }

    object DeleteRegularCookieDialogThemePreviewContent {
        @Composable
        fun Content() {
            // Renders the sample dialog inside BrivelioThemePreview.
            BrivelioThemePreview {
                DeleteRegularCookieDialogPreviewContent.Content()
            }
        }
    }
}
