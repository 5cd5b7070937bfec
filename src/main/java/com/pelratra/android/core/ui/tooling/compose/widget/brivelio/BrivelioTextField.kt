/*
 * Builds the design system's text field on top of Material 3 TextField. Two public overloads, one
 * for a plain String and one for a TextFieldValue, wrap their value and callback in a
 * BrivelioFieldValue and hand everything to one private composable. That composable works out the
 * outline, colours, leading and trailing content, line limits and read-only state from the style
 * and flags. It then lays out, in a column, an optional label above the field, the Material field
 * itself and an optional helper or error line. PreviewTextField turns sample data into one field,
 * and BrivelioTextFieldLayoutPreview lays out every style and state in a three-column grid.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import brivelio.icons.BrivelioIcons
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItemProvider
import com.pelratra.android.core.ui.tooling.compose.preview.previewFocusInteractionSource

/**
 * Content placed at one end of a [BrivelioTextField].
 */
sealed interface BrivelioTextFieldAccessory {
    /**
     * Composable icon content. When [enabled] is false the icon is drawn at the theme's disabled
     * opacity.
     */
    data class Icon(
        val content: @Composable () -> Unit,
        val enabled: Boolean = true,
    ) : BrivelioTextFieldAccessory
}

/**
 * Brivelio text field holding plain text.
 *
 * @param value text shown in the field.
 * @param onValueChange receives every edit; the field shows only what [value] holds.
 * @param style look of the field: [TextFieldStyle.Form] and [TextFieldStyle.Preset.Default] are
 * filled, [TextFieldStyle.Preset.Outline] is outlined, [TextFieldStyle.Custom] picks its own.
 * @param label label of the field; it floats inside the field when [labelFloating], else it sits
 * above it.
 * @param placeholder text shown while the field is empty.
 * @param trailingIcon accessory at the end of the field; replaces any icon the style gives.
 * @param isError shows the error state; a non-null [errorText] shows it as well.
 * @param helperText text under the field when there is no error text to show.
 * @param errorText error message under the field.
 * @param onClick when set, the field cannot be typed into and a tap on it calls this.
 */
@Composable
fun BrivelioTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    style: TextFieldStyle = TextFieldStyle.Default,
    label: String? = null,
    labelFloating: Boolean = label.isNullOrBlank().not(),
    placeholder: String? = null,
    trailingIcon: BrivelioTextFieldAccessory? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    helperText: String? = null,
    errorText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource? = null,
    onClick: (() -> Unit)? = null,
) = BrivelioTextField(
    fieldValue = BrivelioFieldValue.StringValue(value, onValueChange),
    modifier = modifier,
    style = style,
    label = label,
    labelFloating = labelFloating,
    placeholder = placeholder,
    trailingIcon = trailingIcon,
    enabled = enabled,
    readOnly = readOnly,
    isError = isError,
    helperText = helperText,
    errorText = errorText,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    interactionSource = interactionSource,
    onClick = onClick,
)

/**
 * Brivelio text field holding a [TextFieldValue] (text with its selection); otherwise the same as
 * the String form.
 */
@Composable
fun BrivelioTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    style: TextFieldStyle = TextFieldStyle.Default,
    label: String? = null,
    labelFloating: Boolean = label.isNullOrBlank().not(),
    placeholder: String? = null,
    trailingIcon: BrivelioTextFieldAccessory? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    helperText: String? = null,
    errorText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource? = null,
    onClick: (() -> Unit)? = null,
) = BrivelioTextField(
    fieldValue = BrivelioFieldValue.TextValue(value, onValueChange),
    modifier = modifier,
    style = style,
    label = label,
    labelFloating = labelFloating,
    placeholder = placeholder,
    trailingIcon = trailingIcon,
    enabled = enabled,
    readOnly = readOnly,
    isError = isError,
    helperText = helperText,
    errorText = errorText,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    interactionSource = interactionSource,
    onClick = onClick,
)

/**
 * Shared body of both overloads. The when over fieldValue near the end is the only place where the
 * two value kinds differ, so a new parameter has to be passed through both public overloads and
 * both TextField calls.
 */
@Composable
private fun BrivelioTextField(
    fieldValue: BrivelioFieldValue,
    modifier: Modifier,
    style: TextFieldStyle,
    label: String?,
    labelFloating: Boolean,
    placeholder: String?,
    trailingIcon: BrivelioTextFieldAccessory?,
    enabled: Boolean,
    readOnly: Boolean,
    isError: Boolean,
    helperText: String?,
    errorText: String?,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    interactionSource: MutableInteractionSource?,
    onClick: (() -> Unit)?,
) {
    // Without a source from the caller, one is remembered here so that the click listener below
    // and the TextField watch the same source; a new source on each recomposition would restart
    // the listener.
    val source = interactionSource ?: remember { MutableInteractionSource() }
    if (onClick != null) {
        // Lets the running effect call the newest onClick without restarting when the lambda
        // changes between recompositions.
        val currentOnClick by rememberUpdatedState(onClick)
        // A tap on the field ends in a press release on its interaction source.
        LaunchedEffect(source) {
            // Keyed on the source only, so collection restarts only when the source object
            // changes, and it stops when onClick becomes null and this branch leaves composition.
            source.interactions.collect { interaction ->
                if (interaction is PressInteraction.Release) currentOnClick()
            }
        }
    }

    // Non-null only for Custom styles; the Custom-only settings below (line limits, icons, text
    // style, read-only) fall back to defaults when it is null.
    val custom = style as? TextFieldStyle.Custom
    // Used as a value with no else branch, so it has to cover every style; Form and Preset.Default
    // are filled, while Custom decides through its FieldVariant.
    val outlined = when (style) {
        is TextFieldStyle.Form -> false
        TextFieldStyle.Preset.Default -> false
        TextFieldStyle.Preset.Outline -> true
        is TextFieldStyle.Custom -> style.style == FieldVariant.Outlined
    }
    // Only Custom styles carry line limits; every other style takes LineLimits.Default.
    val lineLimits = custom?.lineLimits ?: LineLimits.Default
    val showError = isError || errorText != null
    // Example: isError true, errorText null and helperText "Hint" give the error state with "Hint"
    // under the field, drawn in the error colour and style; with errorText "Bad", "Bad" replaces
    // the hint.
    val supportingText = if (showError && errorText != null) errorText else helperText

    // Trailing content is picked in order: an explicit accessory, then a Custom style's own icon,
    // then a painter from a Form style with IconRight; otherwise there is none.
    val trailingContent: (@Composable () -> Unit)? = when {
        trailingIcon is BrivelioTextFieldAccessory.Icon -> {
            {
                // A disabled accessory is only dimmed to disabledOpacity; the alpha does not block
                // its content from receiving input.
                Box(Modifier.alpha(if (trailingIcon.enabled) 1f else BrivelioTextFieldDefaults.disabledOpacity)) {
                    trailingIcon.content()
                }
            }
        }
        // Reached only when no accessory was passed, so an accessory always overrides the style's
        // icon.
        custom?.trailingIcon != null -> custom.trailingIcon
        // An IconRight with a null painter yields null here rather than falling through to else,
        // so that field has no trailing icon.
        style is TextFieldStyle.Form && style.type is BrivelioTrailingContent.IconRight ->
            style.type.trailingIcon?.let { painter ->
                { BrivelioIcon(painter = painter, modifier = Modifier.size(BrivelioTextFieldDefaults.trailingIconSize)) }
            }
        else -> null
    }
    // Only Custom styles can supply a leading icon; it is drawn at the leadingIcon size from the
    // defaults.
    val leadingContent: (@Composable () -> Unit)? = custom?.leadingIcon?.let { painter ->
        { BrivelioIcon(painter = painter, modifier = Modifier.size(BrivelioTextFieldDefaults.leadingIcon)) }
    }

    val shape = BrivelioTextFieldDefaults.shape
    // Filled and outlined fields share one shape; only the colours and the drawn border differ
    // between them.
    val colors = if (outlined) BrivelioTextFieldDefaults.outlineTextColors() else BrivelioTextFieldDefaults.filledTextColors()
    // Outlined fields get their border from this modifier, and its colour switches to the error
    // border whenever showError holds.
    val borderModifier = if (outlined) {
        val borderColor = if (showError) {
            BrivelioThemeAccessors.colorScheme.borderError
        } else {
            BrivelioThemeAccessors.colorScheme.borderDefault
        }
        Modifier.border(BrivelioTextFieldDefaults.defaultBorderStroke(borderColor), shape)
    } else {
        Modifier
    }
    // The field fills the column's width, and that width comes from the column's intrinsic
    // minimum. defaultMinSize keeps the field at least minHeight tall while still letting extra
    // lines make it taller, and the border is applied after sizing so it follows the field's
    // bounds.
    val fieldModifier = Modifier
        .fillMaxWidth()
        .defaultMinSize(minHeight = BrivelioTextFieldDefaults.minHeight)
        .then(borderModifier)
    val textStyle = custom?.textStyle ?: BrivelioTextFieldDefaults.defaultTextStyle
    // The label goes inside the Material field only when it floats; otherwise the field gets no
    // label and the column draws it above.
    val labelContent: (@Composable () -> Unit)? =
        if (label != null && labelFloating) { { Text(text = label) } } else null
    val placeholderContent: (@Composable () -> Unit)? = placeholder?.let { { Text(text = it) } }
    val singleLine = lineLimits is LineLimits.SingleLine
    val minLines = (lineLimits as? LineLimits.MultiLine)?.minHeightInLines ?: 1
    // Example: MultiLine with minHeightInLines 2 and maxHeightInLines 5 gives singleLine false,
    // minLines 2 and maxLines 5; any other kind gives 1 and 1, and singleLine is true only for
    // SingleLine.
    val maxLines = (lineLimits as? LineLimits.MultiLine)?.maxHeightInLines ?: 1
    // A clickable field is always read-only, so a tap runs onClick instead of editing. A read-only
    // Material field still takes presses, which the listener above relies on.
    val isReadOnly = readOnly || custom?.readOnly == true || onClick != null

    // The column takes the field's own width unless the caller's modifier sets one, and the
    // label and supporting text follow that width.
    Column(
        modifier = modifier.width(IntrinsicSize.Min),
        verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.verySmall),
    ) {
        // A non-floating label sits above the field in the bodySmallEmphasis style, spaced like
        // the other rows of the column.
        if (label != null && !labelFloating) {
            BrivelioText(
                text = label,
                color = BrivelioTextFieldDefaults.defaultContentColor,
                style = BrivelioThemeAccessors.typography.bodySmallEmphasis,
            )
        }
        // The two branches differ only in the value type; Material's TextField has separate String
        // and TextFieldValue overloads, so the call cannot be shared.
        when (fieldValue) {
            is BrivelioFieldValue.StringValue -> TextField(
                value = fieldValue.value,
                onValueChange = fieldValue.onValueChange,
                modifier = fieldModifier,
                enabled = enabled,
                readOnly = isReadOnly,
                textStyle = textStyle,
                label = labelContent,
                placeholder = placeholderContent,
                leadingIcon = leadingContent,
                trailingIcon = trailingContent,
                isError = showError,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                maxLines = maxLines,
                minLines = minLines,
                interactionSource = source,
                shape = shape,
                colors = colors,
            )
            is BrivelioFieldValue.TextValue -> TextField(
                value = fieldValue.value,
                onValueChange = fieldValue.onValueChange,
                modifier = fieldModifier,
                enabled = enabled,
                readOnly = isReadOnly,
                textStyle = textStyle,
                label = labelContent,
                placeholder = placeholderContent,
                leadingIcon = leadingContent,
                trailingIcon = trailingContent,
                isError = showError,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                maxLines = maxLines,
                minLines = minLines,
                interactionSource = source,
                shape = shape,
                colors = colors,
            )
        }
        // With neither helper nor error text, nothing is added under the field, so the column
        // reserves no gap for it.
        if (supportingText != null) {
            BrivelioText(
                text = supportingText,
                color = if (showError) {
                    // Helper text shown while showError holds also takes the error colour and
                    // style, as in the isError example above.
                    BrivelioTextFieldDefaults.errorNegativeColor
                } else {
                    BrivelioTextFieldDefaults.defaultContentColor
                },
                style = if (showError) {
                    BrivelioTextFieldDefaults.errorTextStyle
                } else {
                    BrivelioThemeAccessors.typography.bodySmall
                },
            )
        }
    }
}

/**
 * One sample field of the previews, built from [previewData]; a completed field with no text
 * shows its placeholder as the typed value.
 */
@Composable
internal fun PreviewTextField(
    previewData: TextFieldPreviewData,
    onClick: (() -> Unit)? = null,
) {
    // Example: isCompleted with text "" and placeholder "Name" shows "Name" as the typed value;
    // with text "Ann" it shows "Ann", and a sample that is not completed shows its text as it is.
    val text = if (previewData.isCompleted) previewData.text.ifEmpty { previewData.placeholder } else previewData.text
    // onValueChange ignores edits, so preview fields never change; a focused sample uses the
    // preview focus source in place of a remembered one.
    BrivelioTextField(
        value = text,
        onValueChange = {},
        style = previewData.variant,
        label = previewData.label,
        placeholder = previewData.placeholder,
        enabled = previewData.enabled,
        isError = previewData.isError,
        errorText = previewData.errorText,
        interactionSource = if (previewData.focused) previewFocusInteractionSource() else null,
        onClick = onClick,
    )
}

/**
 * Every text field style and state side by side: a header column and two sample columns.
 */
@Composable
internal fun BrivelioTextFieldLayoutPreview() {
    // The two Form variants compared column by column: text only, and a field with the show icon
    // on the right.
    val textOnly = TextFieldStyle.Form(BrivelioTrailingContent.TextOnly)
    val iconRight = TextFieldStyle.Form(BrivelioTrailingContent.IconRight(BrivelioIcons.Utilities.show))
    // Each pair is a row header and the state that both sample fields in that row take; rows
    // appear in this order.
    val formStates = listOf(
        Provider.defaultHeaderAltPreview to TextFieldPreviewData(),
        Provider.disabledHeaderPreview to TextFieldPreviewData(enabled = false),
        Provider.focusHeaderPreview to TextFieldPreviewData(focused = true),
        Provider.completeHeaderPreview to TextFieldPreviewData(isCompleted = true),
        Provider.errorHeaderPreview to TextFieldPreviewData(isError = true, errorText = "Message here"),
    )
    // Three fixed columns fill left to right, so every row has to add exactly three items or all
    // later rows shift out of line.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.padding(BrivelioThemeAccessors.gap.medium),
        verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.medium),
        horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.medium),
    ) {
        // Header row: an empty corner cell, then the titles of the two Form columns.
        item(content = Provider.emptyHeaderPreview)
        item(content = Provider.textOnlyHeaderPreview)
        item(content = Provider.iconRightHeaderPreview)
        // Each state adds its header and then one field per Form variant; copy keeps the state and
        // replaces only the variant.
        formStates.forEach { (header, data) ->
            item(content = header)
            item { PreviewTextField(previewData = data.copy(variant = textOnly)) }
            item { PreviewTextField(previewData = data.copy(variant = iconRight)) }
        }

        // The remaining rows are prebuilt cells from Provider, added three at a time to keep the
        // grid aligned: twelve cells here make four rows.
        item(content = Provider.emptyHeaderBPreview)
        item(content = Provider.defaultHeaderPreview)
        item(content = Provider.outlineHeaderBPreview)
        item(content = Provider.singleFieldDefaultHeaderPreview)
        item(content = Provider.emptyTextFieldPreview)
        item(content = Provider.emptyTextFieldBPreview)
        item(content = Provider.singleFieldCompleteHeaderPreview)
        item(content = Provider.completeTextFieldPreview)
        item(content = Provider.textFieldStyleBPreview)
        item(content = Provider.singleFieldErrorHeaderPreview)
        item(content = Provider.singleFieldTextPreview)
        item(content = Provider.filledTextWithTextPreview)

        // Six more prebuilt cells, making two rows, the second holding the clickable samples.
        item(content = Provider.emptyHeaderAltPreview)
        item(content = Provider.defaultFieldHeaderPreview)
        item(content = Provider.outlineHeaderPreview)
        item(content = Provider.singleFieldDefaultHeaderBPreview)
        item(content = Provider.textFieldClickablePreview)
        item(content = Provider.clickableTextFieldBPreview)
    }
}

/**
 * Renders the whole layout preview once for each theme item the provider supplies.
 */
@Preview
@Composable
private fun BrivelioTextFieldPreview(@PreviewParameter(ThemeItemProvider::class) item: ThemeItem) {
    BrivelioThemePreview(item, content = Provider.layoutPreview)
}
