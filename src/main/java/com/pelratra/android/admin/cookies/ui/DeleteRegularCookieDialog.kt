/*
 * Asks the user to confirm deleting a regular cookie. The dialog shows the cookie's raw content
 * through AdminMetaCookieContent under a prompt. When the user confirms, the dialog first calls
 * the dismiss callback and then the confirm callback, so the caller hides the dialog and then runs
 * the deletion. The preview builds a sample RegularCookieEdit whose timestamp comes from
 * LocalDateTime.now().
 */
package com.pelratra.android.admin.cookies.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAlertDialog
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAlertDialogConfirmButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import res.R
import java.time.LocalDateTime

@Preview
@Composable
private fun BrivelioAlertDialogPreview(
    theme: ThemeItem
) {
    BrivelioThemePreview(theme) {
        // The two lambdas are passed by position, so the first is onDismissRequest and the second
        // is onClickConfirm. Both do nothing in the preview.
        DeleteRegularCookieDialog(
            AdminCookieListItem.RegularCookieEdit("cookie", "value", "www.example", "/", LocalDateTime.now()),
            {},
            {}
        )
    }
}

@Composable
internal fun DeleteRegularCookieDialog(
    item: AdminCookieListItem.RegularCookieEdit,
    onDismissRequest: () -> Unit,
    onClickConfirm: () -> Unit
) {
    // Only a confirm button is given. Closing the dialog any other way goes through
    // onDismissRequest. The confirm handler calls onDismissRequest before onClickConfirm, so the
    // caller's dialog state is already cleared when the delete runs.
    BrivelioAlertDialog(
        onDismissRequest = onDismissRequest,
        text = {
            Column {
                BrivelioText(text = "Are you sure you want to delete the cookie? This is the raw cookie content:")
                // The content is wrapped in a Row, so AdminMetaCookieContent is laid out
                // horizontally inside the Column, under the prompt text.
                Row {
                    AdminMetaCookieContent(
                        item = item,
                    )
                }
            }
        },
        confirmButton = {
            BrivelioAlertDialogConfirmButton(
                text = stringResource(R.string.COOKIE_MANAGEMENT_DELETE_BUTTON),
                onClick = {
                    onDismissRequest()
                    onClickConfirm()
                }
            )
        },
    )
}
