/*
 * Bundles the inputs for a text field preview. The defaults give an enabled, empty, unfocused Form
 * field with no error, a label and placeholder text.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

internal data class TextFieldPreviewData(
    val text: String = "",
    val errorText: String? = null,
    val isError: Boolean = false,
    val placeholder: String = "Type your text here",
    val variant: TextFieldStyle = TextFieldStyle.Form(),
    val enabled: Boolean = true,
    val isCompleted: Boolean = false,
    val focused: Boolean = false,
    val label: String? = "Label"
)
