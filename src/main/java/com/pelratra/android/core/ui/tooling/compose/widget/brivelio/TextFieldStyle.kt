/*
 * Lets callers pick text field styling as a Form with trailing content, a fixed Preset, or Custom
 * settings; when nothing is chosen, Default supplies a Form.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.ui.text.TextStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

sealed interface TextFieldStyle {

    /**
     * Use the default TextField style, Form.
     */
    data class Form(
        val type: BrivelioTrailingContent = BrivelioTrailingContent.Default,
    ) : TextFieldStyle

    sealed interface Preset : TextFieldStyle {
        data object Outline : Preset
        data object Default : Preset
    }

    /**
     * Each field has a default, so Custom() alone gives an editable single-line outlined field
     * with no icons.
     */
    data class Custom(
        val leadingIcon: Painter? = null,
        val trailingIcon: @Composable (() -> Unit)? = null,
        val readOnly: Boolean = false,
        val lineLimits: LineLimits = LineLimits.Default,
        val style: FieldVariant = FieldVariant.Outlined,
        val textStyle: TextStyle? = null,
    ) : TextFieldStyle

    companion object {
        /**
         * Built with Form's default trailing content.
         */
        val Default: TextFieldStyle = Form()
    }
}
