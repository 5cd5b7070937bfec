package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

/**
 * Each variant pairs the current value with the callback that receives edits, so the caller owns
 * the state.
 */
sealed interface BrivelioFieldValue {
    data class StringValue(
        val value: String,
        val onValueChange: (String) -> Unit
    ) : BrivelioFieldValue

    data class TextValue(
        val value: T0.P_2,
        val onValueChange: (T0.P_2) -> Unit
    ) : BrivelioFieldValue
}
