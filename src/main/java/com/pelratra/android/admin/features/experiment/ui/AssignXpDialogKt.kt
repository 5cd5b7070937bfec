/*
 * Shows a dialog with one multi-line outlined text field for typing an experiment to assign, plus
 * Save and Cancel buttons. The typed text lives in local Compose state. Save hands it to
 * onClickConfirm and then closes the dialog through onDismissRequest, while Cancel and the
 * dialog's own dismiss request only call onDismissRequest. A private preview renders the dialog
 * inside the theme given by a ThemeItem.
 */
package com.pelratra.android.admin.features.experiment.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.FieldVariant
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAlertDialog
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAlertDialogConfirmButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAlertDialogDismissButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTextField
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.LineLimits
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.TextFieldStyle
import resources.R

@Composable
internal fun AdminClientEditDialog(
    onDismissRequest: () -> Unit,
    onClickConfirm: (String) -> Unit,
) {
    // Starts empty and is held by remember, so it survives recomposition but not a configuration
    // change or the dialog leaving composition; reopening the dialog starts blank.
    var domainModel by remember { mutableStateOf(TextFieldValue("")) }
    BrivelioAlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text("Assign experiment") },
        text = {
            Column {
                // Nothing is validated here: on Save, an empty or whitespace-only entry reaches
                // onClickConfirm unchanged, and it does so before onDismissRequest runs.
                BrivelioTextField(
                    domainModel,
                    { domainModel = it },
                    style = TextFieldStyle.Custom(
                        lineLimits = LineLimits.MultiLine(),
                        style = FieldVariant.Outlined,
                    ),
                )
            }
        },
        confirmButton = {
            BrivelioAlertDialogConfirmButton(
                stringResource(id = R.string.ADMIN_SAVE_BUTTON),
                onClick = {
                onClickConfirm(domainModel.text)
                onDismissRequest()
            })
        },
        dismissButton = {
            BrivelioAlertDialogDismissButton(stringResource(id = R.string.ADMIN_CANCEL_BUTTON), onDismissRequest)
        },
    )
}

@Composable
private fun BrivelioAlertDialogPreview(themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem) {
        // Both callbacks are no-ops, so in the preview the buttons do nothing.
        AdminClientEditDialog({}, {})
    }
}
