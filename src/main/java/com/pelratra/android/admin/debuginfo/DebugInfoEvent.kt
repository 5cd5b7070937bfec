/*
 * Closed set of debug info user actions: copying, navigating, and carrying an edited text field
 * value.
 */
package com.pelratra.android.admin.debuginfo

import androidx.compose.ui.text.input.TextFieldValue

sealed interface DebugInfoEvent {

    data object CopyToClipboard : DebugInfoEvent

    data object Navigate : DebugInfoEvent

    data class ValueChange(val value: TextFieldValue) : DebugInfoEvent
}
