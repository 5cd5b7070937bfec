/*
 * Shows the admin dialog for editing a meta cookie's value, with a read-only name field and an
 * editable multi-line value field. The value lives in text field state that is remembered on first
 * composition and seeded from item.value, so a different item passed in later does not reset it.
 * Confirming hands the caller a copy of item with the new text and then calls onDismissRequest
 * itself. The title string follows item.type.
 */
package com.pelratra.android.admin.cookies.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import com.pelratra.android.admin.cookies.ui.AdminCookieListItem.MetaCookieEdit
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAlertDialog
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAlertDialogConfirmButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAlertDialogDismissButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTextField
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.LineLimits
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.FieldVariant
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.TextFieldStyle
import resources.R

@Composable
fun AdminEditMetaCookieDialog(item: MetaCookieEdit, onDismissRequest: () -> Unit, onClickConfirm: (MetaCookieEdit) -> Unit) {
    // TextFieldValue keeps the cursor and selection along with the text, so typing does not reset
    // the caret on recomposition.
    val valueState = remember { mutableStateOf(TextFieldValue(item.value)) }
    // This when is used as an expression with no else branch, so it must cover every
    // AdminCookiesTab case, and a new tab value needs its own title here before the code compiles.
    val title = when (item.type) {
        AdminCookiesTab.META -> R.string.COOKIE_MANAGEMENT_DIALOG_TITLE_EDIT_COOKIE_META
        AdminCookiesTab.DEBUG -> R.string.COOKIE_MANAGEMENT_DIALOG_TITLE_EDIT_COOKIE_DEBUG
        AdminCookiesTab.REGULAR -> R.string.COOKIE_MANAGEMENT_DIALOG_TITLE_EDIT_COOKIE_REGULAR
    }

    // Saving is only allowed for a non-blank value that differs from the original one
    val confirmEnabled by remember(valueState.value.text) {
        // Keyed on the current text, so the check reruns on each edit. With an original value of
        // "abc", typing "abc" or "   " keeps Save disabled, while "abd" enables it.
        derivedStateOf { valueState.value.text.isNotBlank() && valueState.value.text != item.value }
    }

    // The confirm click reports first and dismisses second, so onClickConfirm receives the edited
    // copy before the dialog is asked to close. Cancel only dismisses.
    BrivelioAlertDialog(
        onDismissRequest = onDismissRequest,
        title = {
            BrivelioText(
                text = stringResource(title),
                style = BrivelioThemeAccessors.typography.headerMedium,
            )
        },
        text = {
            Column(
                verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.small),
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The empty onValueChange keeps item.name fixed, so the name is shown for context
                // but cannot be edited, and the confirmed copy keeps the original name.
                BrivelioTextField(
                    value = item.name,
                    onValueChange = { },
                    placeholder = stringResource(R.string.COOKIE_MANAGEMENT_COOKIE_NAME_HINT),
                    modifier = Modifier.fillMaxWidth(),
                )

                // Only this field writes to valueState, which drives both the Save button's
                // enabled state and the value sent on confirm.
                BrivelioTextField(
                    value = valueState.value,
                    onValueChange = { valueState.value = it },
                    placeholder = stringResource(R.string.COOKIE_MANAGEMENT_COOKIE_VALUE_HINT),
                    modifier = Modifier.fillMaxWidth(),
                    style = TextFieldStyle.Custom(
                        lineLimits = LineLimits.MultiLine(),
                        style = FieldVariant.Filled,
                    ),
                )
            }
        },
        confirmButton = {
            BrivelioAlertDialogConfirmButton(
                text = stringResource(R.string.ADMIN_SAVE_BUTTON),
                onClick = {
                    onClickConfirm(item.copy(value = valueState.value.text))
                    onDismissRequest()
                },
                enabled = confirmEnabled,
            )
        },
        dismissButton = {
            BrivelioAlertDialogDismissButton(
                text = stringResource(R.string.ADMIN_CANCEL_BUTTON),
                onClick = { onDismissRequest() },
            )
        },
    )
}

/**
 * Wraps an empty body in BrivelioThemePreview for the given themeItem, so it shows only the themed
 * surface and no dialog.
 */
@Composable
private fun BrivelioAlertDialogPreview(
    themeItem: ThemeItem,
) {
    BrivelioThemePreview(themeItem) {
    }
}
