/*
 * Shows a modal dialog that edits one admin feature value as text and converts the text back to
 * the feature's type on save. One remembered text state is shared: the text field, the
 * set-to-default link and the save handler all read or write it. The feature type picks both the
 * keyboard and the parse rule. A BoolValue item throws in both places, so callers must only open
 * this dialog for Int or String features.
 */
package com.pelratra.android.admin.features.client.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.pelratra.android.admin.features.common.ui.AdminFeatureItem
import com.pelratra.android.admin.features.common.ui.FeatureValue
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.preview.ThemePreviewProvider
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.FieldVariant
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioActionText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAlertDialog
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTextField
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.LineLimits
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.TextFieldStyle
import com.pelratra.android.R

/**
 * onClickConfirm receives an Int?, a String or null depending on the feature type, and
 * onDismissRequest is also called after every save.
 */
@Composable
fun AdminClientEditDialog(
    item: AdminFeatureItem,
    onDismissRequest: () -> Unit,
    onClickConfirm: (newValue: Any?) -> Unit
) {

    // The text is seeded once from the current value: IntValue 5 gives "5", and a null value gives
    // an empty string. It is remembered without a key, so edits survive recomposition.
    val textState = remember {
        mutableStateOf(
            TextFieldValue(
                text = item.featureValue.value?.toString().orEmpty()
            )
        )
    }

    // Keyed on item, so the keyboard type is rebuilt only when a different feature is shown; this
    // throws during composition for a BoolValue.
    val keyboardOptions = remember(item) {
        KeyboardOptions(
            keyboardType = when (item.featureValue) {
                is FeatureValue.IntValue -> KeyboardType.Number
                is FeatureValue.StringValue -> KeyboardType.Text
                is FeatureValue.BoolValue -> throw UnsupportedOperationException("Boolean value is not supported")
            },
        )
    }

    BrivelioAlertDialog(
        onDismissRequest = onDismissRequest,
        title = {
            Column {
                BrivelioText(
                    text = stringResource(R.string.CLIENT_PROPERTIES_EDIT_TITLE),
                    style = BrivelioThemeAccessors.typography.headerMedium
                )
                BrivelioVerticalSpacer(SpacerSize.Tiny)
                BrivelioText(
                    text = item.name,
                    style = BrivelioThemeAccessors.typography.bodyLarge
                )
            }
        },
        text = {
            Column {
                // The field is multi-line and outlined, and each keystroke replaces the whole
                // state, selection included.
                BrivelioTextField(
                    value = textState.value,
                    onValueChange = {
                        textState.value = it
                    },
                    style = TextFieldStyle.Custom(
                        style = FieldVariant.Outlined,
                        lineLimits = LineLimits.MultiLine(),
                    ),
                    keyboardOptions = keyboardOptions
                )

                // The reset link appears only when a default exists. Clicking it makes
                // defaultValue the field's text, replacing whatever the user typed.
                if (item.defaultValue != null) {
                    BrivelioVerticalSpacer(SpacerSize.Small)
                    val setToDefaultText = stringResource(R.string.CLIENT_PROPERTIES_SET_TO_DEFAULT)
                    val onSetToDefault = remember(item) {
                        {
                            // A fresh TextFieldValue puts the cursor at the start of the default
                            // text.
                            textState.value = TextFieldValue(item.defaultValue)
                        }
                    }
                    BrivelioActionText(
                        text = setToDefaultText,
                        onClick = onSetToDefault,
                    )
                }
            }
        },
        confirmButton = {
            val saveText = stringResource(R.string.ADMIN_SAVE_BUTTON)
            val onSave = remember(item, onClickConfirm, onDismissRequest) {
                {
                    // Parsing happens only at save time. For an Int feature, "42" yields 42, while
                    // "4.2", "abc" or an empty field yield null, which is passed on rather than
                    // rejected.
                    val newValue = when (item.featureValue) {
                        is FeatureValue.IntValue -> textState.value.text.toIntOrNull()
                        is FeatureValue.StringValue -> textState.value.text
                        is FeatureValue.BoolValue -> throw UnsupportedOperationException("Boolean value is not supported")
                    }
                    // The caller gets the value before the dialog asks to close, so Save needs no
                    // separate dismiss from the caller.
                    onClickConfirm(newValue)
                    onDismissRequest()
                }
            }
            BrivelioActionText(
                text = saveText,
                onClick = onSave,
            )
        },
        dismissButton = {
            BrivelioActionText(
                text = stringResource(R.string.ADMIN_CANCEL_BUTTON),
                onClick = onDismissRequest
            )
        }
    )
}

/**
 * Renders the dialog once per theme from ThemePreviewProvider, using a string feature with an
 * empty value.
 */
@Preview
@Composable
private fun BrivelioAlertDialogPreview(@PreviewParameter(ThemePreviewProvider::class) themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem) {
        AdminClientEditDialog(
            item = AdminFeatureItem(
                name = "Test Feature",
                description = "test_feature",
                featureValue = FeatureValue.StringValue(
                    value = ""
                ),
            ),
            onDismissRequest = { },
            onClickConfirm = { },
        )
    }
}
