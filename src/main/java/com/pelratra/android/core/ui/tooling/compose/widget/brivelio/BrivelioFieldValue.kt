/*
 * Holds a field's value together with its change callback, either as a plain String or as a
 * TextFieldValue, which also carries selection and composition.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.ui.text.input.TextFieldValue

sealed interface BrivelioFieldValue {
    data class StringValue(
        val value: String,
        val onValueChange: (String) -> Unit
    ) : BrivelioFieldValue

    data class TextValue(
        val value: TextFieldValue,
        val onValueChange: (TextFieldValue) -> Unit
    ) : BrivelioFieldValue
}
