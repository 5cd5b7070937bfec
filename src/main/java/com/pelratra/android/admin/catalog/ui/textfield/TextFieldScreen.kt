/*
 * Renders a scrollable catalog of text field samples, built as one lazy list of headings, spacers
 * and fields. The screen keeps no state of its own. The username is read from the passed
 * TextFieldUiState, and each edit goes out through onChangeUserName. The password is read from and
 * written to a TextFieldState that the caller owns. A dropdown choice is reported through
 * onSelectItem. All other samples use handlers that drop input, so they always show their fixed
 * text. The preview wraps the screen in BrivelioTheme with placeholder inputs.
 */
package com.pelratra.android.admin.catalog.ui.textfield

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.images.AdminServerFeaturesEvent
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.DropDownItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioDropdownTextField
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTextField
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTrailingContent
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.TextFieldStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.gutterSpacer
import brivelio.icons.BrivelioIcons

@Composable
fun TextFieldScreen(
    state: TextFieldUiState,
    passwordFieldState: TextFieldState,
    isPasswordInvalid: Boolean,
    onChangeUserName: (String) -> Unit,
    onSelectItem: (DropDownItem) -> Unit,
    modifier: Modifier = Modifier,
) {

    // Items are composed lazily as they scroll into view; the theme's medium gap pads the whole
    // list rather than each field.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .padding(BrivelioThemeAccessors.gap.medium), verticalArrangement = Arrangement.Top
    ) {
        // labelKey is annotated @StringRes, so these ThemeSettingKey constants are passed as
        // string resource IDs and resolved by stringResource inside Feature.
        item { Feature(labelKey = AdminServerFeaturesEvent.ThemeSettingKey.COMPOSE_TEXT_FIELD) }
        // gutterSpacer is called in the list scope, not inside an item block, so it sits between
        // neighbouring entries.
        gutterSpacer()
        item {
            // The username is hoisted: the field shows state.userName, and a keystroke only
            // appears once the caller updates the state in response to onChangeUserName.
            BrivelioTextField(
                value = state.userName,
                label = "Username",
                errorText = state.userNameErrorText,
                style = TextFieldStyle.Form(BrivelioTrailingContent.TextOnly),
                placeholder = "Type your username here",
                onValueChange = onChangeUserName,
            )
        }
        gutterSpacer()
        item {
            // The password field shows what passwordFieldState holds, and onValueChange writes
            // typed text back into that state. isError and errorText both follow
            // isPasswordInvalid, so the red state and its message always appear and clear
            // together.
            BrivelioTextField(
                value = passwordFieldState.text.toString(),
                label = "Password",
                onValueChange = { passwordFieldState.setTextAndPlaceCursorAtEnd(it) },
                placeholder = "Add here the user name",
                isError = isPasswordInvalid,
                errorText = if (isPasswordInvalid) "Password is invalid" else null,
                style = TextFieldStyle.Form(BrivelioTrailingContent.IconRight(BrivelioIcons.Utilities.show)),
            )
        }
        // The Large spacer starts a new section, while the default size separates fields within a
        // section.
        gutterSpacer(size = SpacerSize.Large)
        item { Subheading(labelKey = AdminServerFeaturesEvent.ThemeSettingKey.COMPOSE_TEXT_FIELD_DEFAULT_PRESET) }
        gutterSpacer()
        // text only, disabled
        item {
            // Disabled sample: enabled = false, with the form style and a text-only trailing slot.
            BrivelioFormTextField(
                text = "Airport",
                label = "Flight",
                enabled = false,
                trailingContent = BrivelioTrailingContent.TextOnly,
            )
        }
        gutterSpacer()
        // icon with error text
        item {
            // The error comes from errorText alone, because BrivelioFormTextField takes no isError
            // parameter.
            BrivelioFormTextField(
                text = "Airport",
                label = "Flight",
                trailingContent = BrivelioTrailingContent.IconRight(BrivelioIcons.Weather.tornado),
                errorText = "Status"
            )
        }
        gutterSpacer()
        // icon, empty text
        item {
            // The only form sample with an empty starting value, shown with a calendar icon.
            BrivelioFormTextField(
                text = "",
                label = "Date & Time",
                trailingContent = BrivelioTrailingContent.IconRight(BrivelioIcons.Utilities.calendar),
            )
        }
        gutterSpacer()
        // text only, read only
        item {
            // Read-only sample, shown next to the disabled one above: enabled stays true and
            // readOnly is set instead.
            BrivelioFormTextField(
                text = "Airport",
                label = "Flight",
                readOnly = true,
                trailingContent = BrivelioTrailingContent.TextOnly,
            )
        }

        gutterSpacer(size = SpacerSize.Large)
        item { Subheading(labelKey = AdminServerFeaturesEvent.ThemeSettingKey.COMPOSE_TEXT_FIELD_MAX_HEIGHT) }
        gutterSpacer()
        item {
            // Samples in the default preset style under the max-height heading; the long values
            // that follow show longer input.
            BrivelioSearchTextField(
                text = "Jordan (formerly known as Riley)",
                label = "Name",
            )
        }
        gutterSpacer()
        item {
            BrivelioSearchTextField(
                text = "This is the value that is currently typed in the text field",
                label = "Flight",
            )
        }
        gutterSpacer()
        item {
            // This sample is in error with no message, since BrivelioSearchTextField accepts
            // isError but no error text.
            BrivelioSearchTextField(
                text = "This is the value that is currently typed in the text field",
                label = "Flight",
                isError = true,
            )
        }
        gutterSpacer()
        item {
            BrivelioSearchTextField(
                text = "This is the value that is currently typed in the text field",
                label = "Flight",
                readOnly = true,
            )
        }
        gutterSpacer()
        item {
            // A null selection becomes "", so the field starts empty. The screen does not store
            // the choice; it only changes when the caller updates selectedDropDownText.
            BrivelioDropdownTextField(
                value = (state.selectedDropDownText ?: ""),
                optionItems = state.dropdownItems,
                onSelectItem = onSelectItem,
                label = stringResource(AdminServerFeaturesEvent.ThemeSettingKey.COMPOSE_TEXT_FIELD_LABEL)
            )
        }
        gutterSpacer()
    }
}

// Sample field using the form style; input changes are ignored
@Composable
private fun BrivelioFormTextField(
    text: String = "",
    errorText: String? = null,
    label: String,
    trailingContent: BrivelioTrailingContent,
    enabled: Boolean = true,
    readOnly: Boolean = false,
) {
    // Edits are discarded, so the shown value always equals text; only the flags and the trailing
    // content vary between form samples.
    BrivelioTextField(
        value = text,
        label = label,
        onValueChange = {},
        placeholder = "Type your text here",
        errorText = errorText,
        enabled = enabled,
        readOnly = readOnly,
        style = TextFieldStyle.Form(trailingContent)
    )
}

// Sample field using the default preset style; input changes are ignored
@Composable
private fun BrivelioSearchTextField(
    text: String = "",
    label: String,
    isError: Boolean = false,
    readOnly: Boolean = false,
) {
    // Same no-op wiring as the form helper, but the style is fixed to Preset.Default and no
    // trailing content can be set.
    BrivelioTextField(
        value = text,
        label = label,
        onValueChange = {},
        placeholder = "Type your text here",
        isError = isError,
        readOnly = readOnly,
        style = TextFieldStyle.Preset.Default
    )
}

// Heading of the screen's feature
@Composable
private fun Feature(@StringRes labelKey: Int) {
    // Feature uses headerMedium and Subheading uses headerSmall, so the screen title stands above
    // the section titles.
    BrivelioText(text = stringResource(labelKey), style = BrivelioThemeAccessors.typography.headerMedium)
}

// Heading of one section of samples
@Composable
private fun Subheading(@StringRes labelKey: Int) {
    // Resolves the section title from its string resource and draws it in the smaller header
    // style.
    BrivelioText(text = stringResource(labelKey), style = BrivelioThemeAccessors.typography.headerSmall)
}

@Preview(name = "Brivelio: Text Field Screen", group = "Brivelio: Text Field Screen")
@Composable
fun TextFieldScreenPreview() {
    // The preview is wrapped in BrivelioTheme so the screen renders with the theme that
    // BrivelioThemeAccessors reads gap and typography from.
    BrivelioTheme {
        // isPasswordInvalid is true, so the preview shows the password field's error state and
        // message. The callbacks do nothing, so the username and dropdown never change here.
        TextFieldScreen(
            state = TextFieldUiState(),
            passwordFieldState = TextFieldState("ABQJEMEM"),
            isPasswordInvalid = true,
            onChangeUserName = {},
            onSelectItem = {}
        )
    }
}
