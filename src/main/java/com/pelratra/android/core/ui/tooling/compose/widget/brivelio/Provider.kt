/*
 * Holds composable lambdas that fill the cells of a preview grid. Header entries call
 * PreviewHeaderText with a fixed label. Field entries call PreviewTextField with a
 * TextFieldPreviewData that sets a TextFieldStyle.Preset and a state: empty, completed, filled
 * with text, or clickable. Each field state comes as a Default and Outline pair, the Outline one
 * usually named with a B suffix. Every entry except layoutPreview has a LazyGridItemScope
 * receiver, so a lazy grid item builder can take it directly. The values hold no shared state and
 * can be invoked in any order.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.grid.LazyGridItemScope

/**
 * Composable content shared by the BrivelioTextField previews: section headers and sample text fields.
 */
object Provider {
    /**
     * This is the only entry without a LazyGridItemScope receiver, so it can be passed wherever a plain
     * composable lambda is expected.
     */
    internal val layoutPreview: @Composable () -> Unit = @Composable {
        // Called with no arguments, so nothing from this object reaches the layout preview.
        BrivelioTextFieldLayoutPreview()
    }

    /**
     * Passes an empty label. emptyHeaderBPreview and emptyHeaderAltPreview pass the same empty
     * label, but each is a separate value that a grid slot can reference by its own name.
     */
    internal val emptyHeaderPreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewHeaderText(text = "")
    }

    internal val textOnlyHeaderPreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewHeaderText(text = "Text Only")
    }

    internal val iconRightHeaderPreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewHeaderText(text = "Icon Right")
    }

    /**
     * The Alt suffix changes nothing rendered. This value, defaultHeaderPreview and
     * defaultFieldHeaderPreview all pass the identical "Default" label.
     */
    internal val defaultHeaderAltPreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewHeaderText(text = "Default")
    }

    internal val disabledHeaderPreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewHeaderText(text = "Disabled")
    }

    internal val focusHeaderPreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewHeaderText(text = "Focus")
    }

    internal val completeHeaderPreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewHeaderText(text = "Complete")
    }

    internal val errorHeaderPreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewHeaderText(text = "Error")
    }

    internal val emptyHeaderBPreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewHeaderText(text = "")
    }

    internal val defaultHeaderPreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewHeaderText(text = "Default")
    }

    internal val outlineHeaderBPreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewHeaderText(text = "Outline")
    }

    internal val singleFieldDefaultHeaderPreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewHeaderText(text = "1-field Default")
    }

    /**
     * No text argument is given, so the field shows whatever TextFieldPreviewData defaults to.
     * errorText is passed as null explicitly.
     */
    internal val emptyTextFieldPreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewTextField(
            previewData = TextFieldPreviewData(
                variant = TextFieldStyle.Preset.Default,
                errorText = null
            )
        )
    }

    /**
     * Same as emptyTextFieldPreview except the preset is Outline.
     */
    internal val emptyTextFieldBPreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewTextField(
            previewData = TextFieldPreviewData(
                variant = TextFieldStyle.Preset.Outline,
                errorText = null
            )
        )
    }

    internal val singleFieldCompleteHeaderPreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewHeaderText(text = "1-field Complete")
    }

    /**
     * isCompleted = true is the only difference from emptyTextFieldPreview.
     */
    internal val completeTextFieldPreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewTextField(
            previewData = TextFieldPreviewData(
                variant = TextFieldStyle.Preset.Default,
                isCompleted = true,
                errorText = null
            )
        )
    }

    /**
     * Outline counterpart of completeTextFieldPreview, with the same isCompleted = true and null
     * errorText.
     */
    internal val textFieldStyleBPreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewTextField(
            previewData = TextFieldPreviewData(
                variant = TextFieldStyle.Preset.Outline,
                isCompleted = true,
                errorText = null
            )
        )
    }

    internal val singleFieldErrorHeaderPreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewHeaderText(text = "1-field Error")
    }

    /**
     * Differs from emptyTextFieldPreview by supplying text and passing enabled = true explicitly
     * rather than leaving enabled at its default.
     */
    internal val singleFieldTextPreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewTextField(
            previewData = TextFieldPreviewData(
                text = "Some text here",
                variant = TextFieldStyle.Preset.Default,
                enabled = true,
                errorText = null
            )
        )
    }

    /**
     * Outline counterpart of singleFieldTextPreview, with the same text, enabled flag and null
     * errorText.
     */
    internal val filledTextWithTextPreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewTextField(
            previewData = TextFieldPreviewData(
                text = "Some text here",
                variant = TextFieldStyle.Preset.Outline,
                enabled = true,
                errorText = null
            )
        )
    }

    internal val emptyHeaderAltPreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewHeaderText(text = "")
    }

    internal val defaultFieldHeaderPreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewHeaderText(text = "Default")
    }

    internal val outlineHeaderPreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewHeaderText(text = "Outline")
    }

    /**
     * Same "1-field Default" label as singleFieldDefaultHeaderPreview, kept as a separate value so
     * a second section can reference its own header.
     */
    internal val singleFieldDefaultHeaderBPreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewHeaderText(text = "1-field Default")
    }

    /**
     * errorText is not passed here, so TextFieldPreviewData's own default applies instead of
     * the null that every other field preview passes. The empty onClick only fills the parameter
     * and does nothing when invoked.
     */
    internal val textFieldClickablePreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewTextField(
            previewData = TextFieldPreviewData(
                text = "Some text here",
                variant = TextFieldStyle.Preset.Default
            ),
            onClick = {}
        )
    }

    /**
     * Outline counterpart of textFieldClickablePreview. It also omits errorText, so the data class
     * default applies here too, and its onClick is likewise an empty lambda.
     */
    internal val clickableTextFieldBPreview: @Composable LazyGridItemScope.() -> Unit = {
        PreviewTextField(
            previewData = TextFieldPreviewData(
                text = "Some text here",
                variant = TextFieldStyle.Preset.Outline
            ),
            onClick = {}
        )
    }

}
