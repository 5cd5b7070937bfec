package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.runtime.Composable
import z.o_2

/**
 * Composable content shared by the BrivelioTextField previews: section headers and sample text fields.
 */
object Provider {
    /**
     * This is the only entry without an o_2 receiver, so it can be passed wherever a plain
     * composable lambda is expected.
     */
    internal val layoutPreview: @Composable () -> Unit = @Composable {
        BrivelioTextFieldLayoutPreview()
    }

    /**
     * Several headers repeat the same text: three are empty, and "Default", "Outline" and "1-field
     * Default" each appear more than once. They are separate values, so editing one leaves its
     * twins unchanged.
     */
    internal val emptyHeaderPreview: @Composable o_2.() -> Unit = {
        PreviewHeaderText(header = "")
    }

    internal val textOnlyHeaderPreview: @Composable o_2.() -> Unit = {
        PreviewHeaderText(header = "Text Only")
    }

    internal val iconRightHeaderPreview: @Composable o_2.() -> Unit = {
        PreviewHeaderText(header = "Icon Right")
    }

    internal val defaultHeaderAltPreview: @Composable o_2.() -> Unit = {
        PreviewHeaderText(header = "Default")
    }

    internal val disabledHeaderPreview: @Composable o_2.() -> Unit = {
        PreviewHeaderText(header = "Disabled")
    }

    internal val focusHeaderPreview: @Composable o_2.() -> Unit = {
        PreviewHeaderText(header = "Focus")
    }

    internal val completeHeaderPreview: @Composable o_2.() -> Unit = {
        PreviewHeaderText(header = "Complete")
    }

    internal val errorHeaderPreview: @Composable o_2.() -> Unit = {
        PreviewHeaderText(header = "Error")
    }

    internal val emptyHeaderBPreview: @Composable o_2.() -> Unit = {
        PreviewHeaderText(header = "")
    }

    internal val defaultHeaderPreview: @Composable o_2.() -> Unit = {
        PreviewHeaderText(header = "Default")
    }

    internal val outlineHeaderBPreview: @Composable o_2.() -> Unit = {
        PreviewHeaderText(header = "Outline")
    }

    internal val singleFieldDefaultHeaderPreview: @Composable o_2.() -> Unit = {
        PreviewHeaderText(header = "1-field Default")
    }

    /**
     * This differs from emptyTextFieldBPreview only in the style preset. Keep the other arguments
     * in step when changing either one.
     */
    internal val emptyTextFieldPreview: @Composable o_2.() -> Unit = {
        PreviewTextField(
            previewData = TextFieldPreviewData(
                style = TextFieldStyle.Preset.Default,
                supportingText = null
            )
        )
    }

    internal val emptyTextFieldBPreview: @Composable o_2.() -> Unit = {
        PreviewTextField(
            previewData = TextFieldPreviewData(
                style = TextFieldStyle.Preset.Outline,
                supportingText = null
            )
        )
    }

    internal val singleFieldCompleteHeaderPreview: @Composable o_2.() -> Unit = {
        PreviewHeaderText(header = "1-field Complete")
    }

    /**
     * complete = true is the only difference from emptyTextFieldPreview.
     */
    internal val completeTextFieldPreview: @Composable o_2.() -> Unit = {
        PreviewTextField(
            previewData = TextFieldPreviewData(
                style = TextFieldStyle.Preset.Default,
                complete = true,
                supportingText = null
            )
        )
    }

    internal val textFieldStyleBPreview: @Composable o_2.() -> Unit = {
        PreviewTextField(
            previewData = TextFieldPreviewData(
                style = TextFieldStyle.Preset.Outline,
                complete = true,
                supportingText = null
            )
        )
    }

    internal val singleFieldErrorHeaderPreview: @Composable o_2.() -> Unit = {
        PreviewHeaderText(header = "1-field Error")
    }

    /**
     * Sets text and enabled explicitly, while the empty and complete previews leave both to
     * TextFieldPreviewData's defaults.
     */
    internal val singleFieldTextPreview: @Composable o_2.() -> Unit = {
        PreviewTextField(
            previewData = TextFieldPreviewData(
                text = "Some text here",
                style = TextFieldStyle.Preset.Default,
                enabled = true,
                supportingText = null
            )
        )
    }

    internal val filledTextWithTextPreview: @Composable o_2.() -> Unit = {
        PreviewTextField(
            previewData = TextFieldPreviewData(
                text = "Some text here",
                style = TextFieldStyle.Preset.Outline,
                enabled = true,
                supportingText = null
            )
        )
    }

    internal val emptyHeaderAltPreview: @Composable o_2.() -> Unit = {
        PreviewHeaderText(header = "")
    }

    internal val defaultFieldHeaderPreview: @Composable o_2.() -> Unit = {
        PreviewHeaderText(header = "Default")
    }

    internal val outlineHeaderPreview: @Composable o_2.() -> Unit = {
        PreviewHeaderText(header = "Outline")
    }

    internal val singleFieldDefaultHeaderBPreview: @Composable o_2.() -> Unit = {
        PreviewHeaderText(header = "1-field Default")
    }

    /**
     * supportingText is not passed here, so TextFieldPreviewData's own default applies instead of
     * the null that every other field preview passes. The empty onClick only fills the parameter
     * and does nothing when invoked.
     */
    internal val textFieldClickablePreview: @Composable o_2.() -> Unit = {
        PreviewTextField(
            previewData = TextFieldPreviewData(
                text = "Some text here",
                style = TextFieldStyle.Preset.Default
            ),
            onClick = {}
        )
    }

    internal val clickableTextFieldBPreview: @Composable o_2.() -> Unit = {
        PreviewTextField(
            previewData = TextFieldPreviewData(
                text = "Some text here",
                style = TextFieldStyle.Preset.Outline
            ),
            onClick = {}
        )
    }

}
