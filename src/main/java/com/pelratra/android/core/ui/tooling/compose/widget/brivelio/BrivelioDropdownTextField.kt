/*
 * A read-only selector: a Material 3 exposed dropdown box anchors a BrivelioTextField that shows
 * the current choice, with a menu built from optionItems beneath it. Two pieces of local state
 * drive it: whether the menu is open, and the text the field shows, which starts from value.
 * Tapping the field opens or closes the menu. Choosing an item updates the shown text, closes the
 * menu and then reports the item to the caller.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MenuAnchorType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeProvider
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import brivelio.icons.BrivelioIcons

/**
 * labelFloating defaults to true only when label has non-blank text. interactionSource is passed
 * straight to the text field.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BrivelioDropdownTextField(
    modifier: Modifier = Modifier,
    value: String? = null,
    optionItems: List<DropDownItem>,
    onSelectItem: (DropDownItem) -> Unit,
    enabled: Boolean = true,
    label: String? = null,
    labelFloating: Boolean = label.isNullOrBlank().not(),
    isError: Boolean = false,
    helperText: String? = null,
    errorText: String? = null,
    fullWidth: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // This starts closed. It is opened or closed by the box's expand callback, and it is set to
    // false when the menu is dismissed or an item is clicked.
    var expanded by remember { mutableStateOf(value = false) }
    // Keyed to value, so this is seeded again whenever value changes. A menu click also replaces
    // the shown text.
    var textFieldValue by remember(value) { mutableStateOf(TextFieldValue(value.orEmpty())) }

    // The callback ignores the value the box proposes and flips the current state.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
        modifier = modifier,
    ) {
        // With fullWidth false, an empty Modifier leaves the width to BrivelioTextField. The
        // chevron below turns 180 degrees while the menu is open.
        val widthModifier = if (fullWidth) Modifier.fillMaxWidth() else Modifier
        // The field only displays the selection; typing is not supported
        BrivelioTextField(
            value = textFieldValue,
            onValueChange = {},
            modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable).then(widthModifier),
            trailingIcon = BrivelioTextFieldAccessory.Icon(
                content = {
                    BrivelioIcon(
                        painter = BrivelioIcons.Navigation.chevronDown,
                        modifier = Modifier
                            .size(BrivelioTextFieldDefaults.trailingIconSize)
                            .rotate(if (expanded) 180f else 0f),
                    )
                },
                enabled = true,
            ),
            enabled = enabled,
            label = label,
            labelFloating = labelFloating,
            isError = isError,
            helperText = helperText,
            errorText = errorText,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            interactionSource = interactionSource,
        )
        // Dismissing the menu, for example by tapping outside it, only closes it. The shown text
        // and the caller are left unchanged.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // Items appear in list order, and an empty list gives an empty menu. A click sets the
            // shown text to item.label before calling onSelectItem. So picking "Option 2" shows
            // "Option 2" even if the caller never changes value.
            optionItems.forEach { item ->
                DropdownMenuItem(
                    text = {
                        BrivelioText(item.label)
                    },
                    onClick = {
                        textFieldValue = TextFieldValue(item.label)
                        expanded = false
                        onSelectItem(item)
                    },
                )
            }
        }
    }
}

/**
 * This renders once for each ThemeItem that ThemeProvider supplies.
 */
@Preview()
@Composable
private fun BrivelioDropdownTextFieldPreview(
    @PreviewParameter(ThemeProvider::class) item: ThemeItem,
) {
    BrivelioThemePreview(item) {
        // "value" matches no option, so the field starts with text that is not in the menu.
        BrivelioDropdownTextField(
            value = "value",
            optionItems = listOf(DropDownItem("Option 1", "Option 1"), DropDownItem("Option 2", "Option 2")),
            onSelectItem = {},
        )
    }
}
