/*
 * Renders a Compose alert dialog for adding a cookie: a type dropdown at the top, then a form body
 * chosen by the runtime subtype of AddCookieUiState. The dialog keeps no form state of its own.
 * Every edit leaves as a CookieAction through the single onEvent callback, and each field shows
 * only what the caller passes back in the next state. Regular cookies get free-text name, value,
 * domain and path fields. Meta cookies pick a name from a list and type a value, and loading or
 * error states replace that form. Save sends SaveCookie and then closes the dialog in the same
 * click.
 */
package com.pelratra.android.admin.cookies.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.pelratra.android.admin.cookies.ui.AddCookieUiState.CookieScreenOptionsData
import com.pelratra.android.admin.cookies.ui.AddCookieUiState.MetaCookieState
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItemPreviewParameterProvider
import com.pelratra.android.core.ui.tooling.compose.setTestId
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.DropDownItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.FieldVariant
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAlertDialog
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAlertDialogConfirmButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAlertDialogDismissButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCircularProgressIndicator
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioDropdownTextField
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTextField
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.LineLimits
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.TextFieldStyle
import resources.AppResources.CookieStrings

/**
 * Shows exactly one of three bodies, checked in order: loading wins over error, and error wins
 * over the form. A state with isLoading true and an errorMessage set shows only the spinner.
 */
@Composable
private fun AddMetaCookieContent(
    state: MetaCookieState,
    onEvent: (CookieAction) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.small),
        horizontalAlignment = Alignment.Start,
    ) {
        when {
            state.isLoading -> {
                BrivelioVerticalSpacer(SpacerSize.Small)
                BrivelioCircularProgressIndicator()
            }

            // The error text replaces the form entirely, so the name and value fields cannot be
            // edited until a later state clears errorMessage.
            state.errorMessage != null -> {
                BrivelioVerticalSpacer(SpacerSize.Small)
                BrivelioText(
                    text = state.errorMessage,
                    style = BrivelioThemeAccessors.typography.bodyLargeEmphasis,
                )
            }

            else -> {
                // An unselected name shows as an empty field. Each item in state.options must
                // carry a String as its value, because the chosen item's value is cast to String
                // before it is sent as SelectCookieName.
                BrivelioDropdownTextField(
                    value = state.selectedName ?: "",
                    modifier = Modifier
                        .setTestId("textFieldCookieName")
                        .fillMaxWidth(),
                    optionItems = state.options,
                    onSelectItem = { nameItem ->
                        onEvent(
                            CookieAction.SelectCookieName(
                                nameItem.value as String),
                        )
                    },
                    label = stringResource(CookieStrings.COOKIE_MANAGEMENT_COOKIE_NAME_HINT),
                )
                // This reuses the test id "textFieldCookieValue" from the regular form, so UI
                // tests find the value field the same way for either cookie type.
                BrivelioTextField(
                    value = state.value,
                    onValueChange = { onEvent(CookieAction.ChangeValue(it)) },
                    modifier = Modifier
                        .setTestId("textFieldCookieValue")
                        .fillMaxWidth(),
                    style = TextFieldStyle.Custom(
                        lineLimits = LineLimits.MultiLine(),
                        style = FieldVariant.Outlined,
                    ),
                    placeholder = stringResource(CookieStrings.COOKIE_MANAGEMENT_COOKIE_VALUE_HINT),
                )
            }
        }
    }
}

/**
 * Four independent free-text fields. Each keystroke sends the field's full new text as its own
 * action, and the field only shows that text once the caller returns a state containing it.
 */
@Composable
private fun AddRegularCookieContent(
    state: CookieScreenOptionsData,
    onEvent: (CookieAction) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.small),
        horizontalAlignment = Alignment.Start,
    ) {
        // This shares the test id "textFieldCookieName" with the meta form's dropdown, so a test
        // using this id hits whichever name control is currently shown.
        BrivelioTextField(
            value = state.name,
            onValueChange = { onEvent(CookieAction.ChangeName(it)) },
            placeholder = stringResource(CookieStrings.COOKIE_MANAGEMENT_COOKIE_NAME_HINT),
            modifier = Modifier
                .setTestId("textFieldCookieName")
                .fillMaxWidth(),
        )
        BrivelioTextField(
            value = state.value,
            onValueChange = { onEvent(CookieAction.ChangeValue(it)) },
            placeholder = stringResource(CookieStrings.COOKIE_MANAGEMENT_COOKIE_VALUE_HINT),
            modifier = Modifier
                .setTestId("textFieldCookieValue")
                .fillMaxWidth(),
            style = TextFieldStyle.Custom(
                lineLimits = LineLimits.MultiLine(),
                style = FieldVariant.Outlined,
            ),
        )
        BrivelioTextField(
            value = state.domain,
            onValueChange = { onEvent(CookieAction.ChangeDomain(it)) },
            placeholder = stringResource(CookieStrings.COOKIE_MANAGEMENT_COOKIE_DOMAIN_HINT),
            modifier = Modifier
                .setTestId("textFieldCookieDomain")
                .fillMaxWidth(),
        )
        BrivelioTextField(
            value = state.path,
            onValueChange = { onEvent(CookieAction.ChangePath(it)) },
            placeholder = stringResource(CookieStrings.COOKIE_MANAGEMENT_COOKIE_PATH_HINT),
            modifier = Modifier
                .setTestId("textFieldCookiePath")
                .fillMaxWidth(),
        )
    }
}

/**
 * The caller owns both the state and the visibility. onDismissRequest fires on cancel, on outside
 * dismissal and after save, so the caller should hide the dialog there.
 */
@Composable
internal fun AdminAddCookieDialog(
    state: AddCookieUiState,
    onDismissRequest: () -> Unit,
    onEvent: (CookieAction) -> Unit,
) {
    // Keyed on state, so the cached type is recomputed whenever a state that is not equal to the
    // previous one arrives and never lags behind it.
    val currentType = remember(state) { state.currentType }

    BrivelioAlertDialog(
        onDismissRequest = onDismissRequest,
        title = {
            BrivelioText(text = stringResource(CookieStrings.COOKIE_MANAGEMENT_ADD_COOKIE_TITLE))
        },
        text = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Options are built from every AdminCookiesTab entry, each labelled by its own
                // textResId, so the cast back to AdminCookiesTab on selection always matches. The
                // body below follows the state's subtype, not this dropdown. A new pick therefore
                // changes the form only after the caller answers SelectType with a new state.
                BrivelioDropdownTextField(
                    value = stringResource(currentType.textResId),
                    modifier = Modifier
                        .setTestId("textFieldCookieType")
                        .fillMaxWidth(),
                    optionItems = AdminCookiesTab.entries.map { entry ->
                        DropDownItem(entry, stringResource(entry.textResId))
                    },
                    onSelectItem = { typeItem ->
                        onEvent(
                            CookieAction.SelectType(
                                typeItem.value as AdminCookiesTab,
                            ),
                        )
                    },
                    label = stringResource(CookieStrings.COOKIE_MANAGEMENT_COOKIE_TYPE),
                )
                // The small spacer separates the type selector from whichever form follows, since
                // this Column has no spacing of its own.
                BrivelioVerticalSpacer(SpacerSize.Small)

                // The concrete state class decides the form. The same state object is passed down,
                // so the child composables read the fields specific to their subtype.
                when (state) {
                    is CookieScreenOptionsData -> AddRegularCookieContent(
                        state = state,
                        onEvent = onEvent,
                    )
                    is MetaCookieState -> AddMetaCookieContent(
                        state = state,
                        onEvent = onEvent,
                    )
                }
            }
        },
        confirmButton = {
            BrivelioAlertDialogConfirmButton(
                text = stringResource(CookieStrings.ADMIN_SAVE_BUTTON),
                onClick = {
                    onEvent(CookieAction.SaveCookie)
                    onDismissRequest()
                },
                enabled = state.isValid,
                modifier = Modifier.setTestId("buttonSave"),
            )
        },
        dismissButton = {
            BrivelioAlertDialogDismissButton(
                onClick = onDismissRequest,
                text = stringResource(CookieStrings.ADMIN_CANCEL_BUTTON),
                modifier = Modifier.setTestId("buttonCancel"),
            )
        },
    )
}

/**
 * Renders the dialog once per theme supplied by ThemeItemPreviewParameterProvider, using a default
 * regular-cookie state.
 */
@Preview(showBackground = true)
@Composable
private fun BrivelioAlertDialogPreview(
    @PreviewParameter(ThemeItemPreviewParameterProvider::class) themeItem: ThemeItem
) {
    BrivelioThemePreview(themeItem) {
        // The no-op callbacks mean preview interactions never change the state, so typed text and
        // type picks are not reflected.
        AdminAddCookieDialog(
            state = CookieScreenOptionsData(),
            onDismissRequest = {},
            onEvent = {},
        )
    }
}
