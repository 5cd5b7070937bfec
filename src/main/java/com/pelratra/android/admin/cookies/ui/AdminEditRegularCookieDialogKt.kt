/*
 * Shows a dialog for editing a regular cookie in which only the value can change, while the name,
 * domain, path and expiration are shown read-only. The edited text is held in local Compose state
 * seeded from item.value, and a derived flag decides whether the save button is enabled.
 * Confirming hands onClickConfirm a copy of the item carrying the new value and then closes the
 * dialog through onDismissRequest. A preview renders the dialog with empty strings and
 * LocalDateTime.MIN.
 */
package com.pelratra.android.admin.cookies.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.FieldVariant
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAlertDialog
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAlertDialogConfirmButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAlertDialogDismissButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTextField
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.LineLimits
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.TextFieldStyle
import stringkeys.AdminCookieManagementStringKeys.CookieStrings
import java.time.LocalDateTime

/**
 * The caller owns visibility: the dialog closes only when onDismissRequest removes it from
 * composition.
 */
@Composable
internal fun AdminEditRegularCookieDialog(
    item: AdminCookieListItem.RegularCookieEdit,
    onDismissRequest: () -> Unit,
    onClickConfirm: (AdminCookieListItem.RegularCookieEdit) -> Unit,
) {
    // remember has no key here, so the field is seeded from item.value only once; a new item
    // passed while the dialog stays composed does not reset the text.
    val state = remember { mutableStateOf(TextFieldValue(item.value)) }
    // Saving is only allowed for a non-blank value that differs from the original
    val isEnabled by remember(state.value.text) {
        // With an original value of "abc", typing "  " gives blank text and "abc" matches the
        // original, so both keep save disabled, while "abd" enables it.
        derivedStateOf {
            state.value.text.isNotBlank() && state.value.text != item.value
        }
    }
    // The confirm handler calls onClickConfirm before onDismissRequest, so the edited copy is
    // delivered before the caller closes the dialog; cancel only dismisses.
    BrivelioAlertDialog(
        onDismissRequest = onDismissRequest,
        title = {
            Text(stringResource(CookieStrings.COOKIE_MANAGEMENT_COOKIE_ACTION_EDIT))
        },
        text = {
            Column(
                verticalArrangement = Arrangement.spacedBy(BrivelioTheme.gap.small),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Every field except the value field is disabled and has a no-op onValueChange, so
                // the shown name, domain, path and expiration always match the incoming item.
                BrivelioTextField(
                    value = item.name,
                    onValueChange = {},
                    modifier = Modifier.fillMaxWidth(),
                    enabled = false,
                    placeholder = stringResource(CookieStrings.COOKIE_MANAGEMENT_COOKIE_NAME_HINT),
                )
                // This is the only editable field; it is multi-line and outlined, and each
                // keystroke replaces the state, which recomputes isEnabled.
                BrivelioTextField(
                    value = state.value,
                    onValueChange = { state.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = stringResource(CookieStrings.COOKIE_MANAGEMENT_COOKIE_VALUE_HINT),
                    style = TextFieldStyle.Custom(lineLimits = LineLimits.MultiLine(), style = FieldVariant.Outlined),
                )
                BrivelioTextField(
                    value = item.domain,
                    onValueChange = {},
                    modifier = Modifier.fillMaxWidth(),
                    enabled = false,
                    placeholder = stringResource(CookieStrings.COOKIE_MANAGEMENT_COOKIE_DOMAIN_HINT),
                )
                BrivelioTextField(
                    value = item.path,
                    onValueChange = {},
                    modifier = Modifier.fillMaxWidth(),
                    enabled = false,
                    placeholder = stringResource(CookieStrings.COOKIE_MANAGEMENT_COOKIE_PATH_HINT),
                )
                // The expiration is shown through LocalDateTime.toString, which gives its ISO-8601
                // form without localized formatting.
                BrivelioTextField(
                    value = item.expiration.toString(),
                    onValueChange = {},
                    modifier = Modifier.fillMaxWidth(),
                    enabled = false,
                    placeholder = stringResource(CookieStrings.COOKIE_MANAGEMENT_COOKIE_EXPIRATION_HINT),
                )
            }
        },
        confirmButton = {
            BrivelioAlertDialogConfirmButton(
                stringResource(CookieStrings.ADMIN_SAVE_BUTTON),
                onClick = {
                    onClickConfirm(item.copy(value = state.value.text))
                    onDismissRequest()
                },
                enabled = isEnabled,
            )
        },
        dismissButton = {
            BrivelioAlertDialogDismissButton(
                stringResource(CookieStrings.ADMIN_CANCEL_BUTTON),
                onDismissRequest,
            )
        },
    )
}

/**
 * The preview takes a ThemeItem so BrivelioThemePreview can render the dialog under a chosen
 * theme.
 */
@Composable
private fun BrivelioAlertDialogPreview(themeItem: ThemeItem) {
    // Because every text field is empty, this preview renders with save disabled.
    BrivelioThemePreview(themeItem) { AdminEditRegularCookieDialog(AdminCookieListItem.RegularCookieEdit("", "", "", "", LocalDateTime.MIN), {}, {}) }
}
