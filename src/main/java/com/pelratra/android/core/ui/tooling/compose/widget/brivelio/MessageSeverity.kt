/*
 * Severity of a message, with two levels: info or error.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

enum class MessageSeverity {
    Info, Error
}
