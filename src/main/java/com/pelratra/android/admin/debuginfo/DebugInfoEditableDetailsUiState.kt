package com.pelratra.android.admin.debuginfo

import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The editable debug value: its [title], the [value] being edited and the keyboard it takes.
 */
data class DebugInfoEditableDetailsUiState(
    val title: String,
    val value: TextFieldValue,
    val keyboardType: KeyboardType,
)
