/*
 * Renders themed text, either as a plain Material3 Text at the style's size or, when a minimum
 * font size is given, with the font shrunk until the text fits its box. The String overload wraps
 * its text and delegates to the AnnotatedString overload. That overload merges alignment,
 * decoration and font style into the style. On the auto-size path, BoxWithConstraints hands its
 * constraints to rememberAutoSizeTextStyle, which measures offscreen and searches for the largest
 * fitting size on a fixed step grid, keeping line height proportional. Preview composables show
 * each variant inside BrivelioTheme.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import kotlin.math.floor

/**
 * Wraps the plain string in an AnnotatedString with no spans and forwards every argument
 * unchanged. Its own default style, BrivelioThemeAccessors.textStyle, is passed explicitly, so the
 * bodyMedium default of the other overload does not apply to callers of this one.
 */
@Composable
fun BrivelioText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = BrivelioThemeAccessors.contentColor,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    style: TextStyle = BrivelioThemeAccessors.textStyle,
    fontStyle: FontStyle = FontStyle.Normal,
    minFontSize: TextUnit? = null,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = BrivelioText(
    text = AnnotatedString(text),
    modifier = modifier,
    color = color,
    textAlign = textAlign,
    textDecoration = textDecoration,
    style = style,
    fontStyle = fontStyle,
    minFontSize = minFontSize,
    minLines = minLines,
    maxLines = maxLines,
    overflow = overflow,
    inlineContent = inlineContent,
    onTextLayout = onTextLayout,
)

@Composable
fun BrivelioText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = BrivelioThemeAccessors.contentColor,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    style: TextStyle = BrivelioThemeAccessors.typography.bodyMedium,
    fontStyle: FontStyle = FontStyle.Normal,
    minFontSize: TextUnit? = null,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // A null textAlign becomes TextAlign.Unspecified and a null textDecoration is passed as null,
    // so the style's own values stay. The fontStyle argument is non-null and defaults to Normal,
    // so it always replaces the style's font style.
    val textStyle = style.merge(
        textAlign = textAlign ?: TextAlign.Unspecified,
        textDecoration = textDecoration,
        fontStyle = fontStyle,
    )

    // A null minFontSize selects fixed-size text. TextUnit.Unspecified is not null, so it takes
    // the auto-size path with the fallback minimum.
    if (minFontSize == null) {
        Text(text = text,
            modifier = modifier,
            color = color,
            overflow = overflow,
            softWrap = true,
            maxLines = maxLines,
            minLines = minLines,
            inlineContent = inlineContent,
            onTextLayout = onTextLayout,
            style = textStyle)
    } else {
        // The caller's modifier goes on the surrounding box rather than the inner Text, so the
        // text is also set as the box's semantics.
        val textModifier = modifier.semantics { this[SemanticsProperties.Text] = listOf(text) }

        // BoxWithConstraints exposes the incoming constraints, which are the space the measured
        // text must fit into.
        BoxWithConstraints(modifier = textModifier) {
            // This is recomputed when the constraints change, for example when the parent resizes,
            // because the constraints are a remember key.
            val autoSizeTextStyle = rememberAutoSizeTextStyle(
                constraints = constraints,
                text = text,
                minFontSize = minFontSize,
                style = textStyle,
                overflow = overflow,
                maxLines = maxLines,
            )
            // Text keeps maxLines and overflow, so text that still overflows at the minimum size
            // is cut off or ellipsized as requested.
            Text(
                text = text,
                color = color,
                overflow = overflow,
                softWrap = true,
                maxLines = maxLines,
                minLines = minLines,
                inlineContent = inlineContent,
                onTextLayout = onTextLayout,
                style = autoSizeTextStyle,
            )
        }
    }
}

/**
 * Returns a copy of [style] whose font size (and proportional line height) is reduced in steps, down to
 * [minFontSize], until [text] fits into [constraints].
 */
@Composable
private fun rememberAutoSizeTextStyle(
    constraints: Constraints,
    text: AnnotatedString,
    minFontSize: TextUnit,
    style: TextStyle,
    overflow: TextOverflow,
    maxLines: Int,
): TextStyle {
    // The measurer is remembered across recompositions. The density converts between sp and px for
    // the search.
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current

    // Only a change of an input that affects measuring reruns the search; otherwise the cached style
    // is returned.
    val autoSizeTextStyle = remember(text, textMeasurer, constraints, style, overflow, maxLines, minFontSize, density) {

        // This uses the same overflow, maxLines and constraints as the rendered Text, so
        // hasVisualOverflow here predicts what the Text will show.
        fun measureForStyle(textStyle: TextStyle): TextLayoutResult = textMeasurer.measure(
            text = text,
            style = textStyle,
            overflow = overflow,
            maxLines = maxLines,
            constraints = constraints,
        )

        // the effective starting point is the smallest value we allow
        val minTextSize = when {
            // An unspecified minimum falls back to BrivelioTextSizes.minFontSize.
            minFontSize.isUnspecified -> BrivelioTextSizes.minFontSize
            else -> minFontSize
        }
        // the effective max value is the font size of the 'style' argument
        val maxTextSize = style.fontSize
        // ratio between line height and font size, kept while resizing
        val lineHeightScale = with(density) {
            (if (style.lineHeight.isUnspecified) style.fontSize else style.lineHeight).toPx() / style.fontSize.toPx()
        }

        // The full-size style is measured first. If it fits, it is returned unchanged and no
        // search runs.
        val textFits = !measureForStyle(style).hasVisualOverflow

        if (textFits) {
            return@remember style
        }

        // The search works in pixels so that step arithmetic and rounding are plain Float math.
        with(density) {
            val min = minTextSize.toPx()
            val max = maxTextSize.toPx()
            val step = BrivelioTextSizes.defaultAutoSizeStep.toPx()
            var result: TextStyle = style
            var left = min
            // The upper bound starts one step below max, because max itself was just shown to
            // overflow.
            var right = max - step
            var bestSolution = Float.NaN
            // This is a binary search where each fitting mid raises left and each overflowing mid
            // lowers right. bestSolution is the largest mid that fit. Example with min 12px, max
            // 20px, step 1px: mid 15.5 fits, mid 17.75 overflows, mid 16.625 fits, then left
            // 17.625 > right 16.75 ends the loop.
            while (left <= right) {
                val mid = (left + right) / 2
                // Line height is scaled by the same factor as the font. A 16sp font with 24sp line
                // height keeps a 1.5 ratio at every tried size.
                result = result.copy(fontSize = mid.toSp(), lineHeight = (mid * lineHeightScale).toSp())
                if (measureForStyle(result).hasVisualOverflow) {
                    right = mid - step
                } else {
                    left = mid + step
                    bestSolution = mid
                }
            }
            // NaN means no tried size fit. The minimum is then used even though it may overflow,
            // and Text applies the overflow mode.
            if (bestSolution.isNaN()) {
                // no good solution, take the smallest allowed size
                style.copy(fontSize = minTextSize, lineHeight = (min * lineHeightScale).toSp())
            } else {
                // round the best solution down to the step
                val roundedBestSolution = floor((bestSolution - min) / step) * step + min
                // Mids are off the step grid, so rounding down can land below a size that would
                // fit. In the example, 16.625 rounds down to 16, and 17, which was never measured,
                // is tried once.
                val nextSize = step + roundedBestSolution
                if (nextSize <= max) {
                    result = result.copy(fontSize = nextSize.toSp(), lineHeight = (nextSize * lineHeightScale).toSp())
                    if (!measureForStyle(result).hasVisualOverflow) {
                        return@remember result
                    }
                }
                // This is the grid size at or below the best measured fit, used when the next grid
                // size overflows or exceeds max.
                result.copy(
                    fontSize = roundedBestSolution.toSp(),
                    lineHeight = (roundedBestSolution * lineHeightScale).toSp(),
                )
            }
        }
    }

    return autoSizeTextStyle
}

/**
 * The previews wrap each text in BrivelioTheme and leave minFontSize null, so they show the
 * fixed-size path.
 */
@Composable
fun BrivelioSimpleTextPreview() {
    BrivelioTheme {
        BrivelioText(text = "Simple text")
    }
}

@Composable
fun BrivelioBoldTextPreview() {
    BrivelioTheme {
        // Bold comes from copying textStyle with a heavier weight, while the other style fields
        // are kept.
        BrivelioText(
            text = "Bold text",
            style = BrivelioThemeAccessors.textStyle.copy(fontWeight = FontWeight.Bold),
        )
    }
}

@Composable
fun BrivelioTextItalicPreview() {
    BrivelioTheme {
        // Italic is set through the fontStyle argument, which overrides the style's font style
        // during the merge.
        BrivelioText(text = "Italic text", fontStyle = FontStyle.Italic)
    }
}

@Composable
fun BrivelioTextUnderlinePreview() {
    BrivelioTheme {
        BrivelioText(text = "Underlined text", textDecoration = TextDecoration.Underline)
    }
}

/**
 * Digit-only strings show how numerals render in the theme text style.
 */
@Composable
fun BrivelioNumericalTextPreview() {
    BrivelioTheme {
        BrivelioText(text = "1234567890")
    }
}

@Composable
fun BrivelioNumericalBoldTextPreview() {
    BrivelioTheme {
        BrivelioText(
            text = "1234567890",
            style = BrivelioThemeAccessors.textStyle.copy(fontWeight = FontWeight.Bold),
        )
    }
}

@Composable
fun BrivelioNumericalTextItalicPreview() {
    BrivelioTheme {
        BrivelioText(text = "1234567890", fontStyle = FontStyle.Italic)
    }
}

/**
 * Fifty repeated words make each text too long for its box, forcing the auto-size search. The rows
 * compare the unspecified fallback minimum against defaultMinFontSize, one line against two, and
 * free height against a fixed 48dp.
 */
@Composable
private fun BrivelioAutosize() {
    val longText = List(50) { "lorem" }.joinToString(" ")
    BrivelioTheme {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            BrivelioText(
                text = "Single line resized no min size $longText",
                modifier = Modifier.border(Dp.Hairline, Color.Cyan),
                minFontSize = TextUnit.Unspecified,
                maxLines = 1,
            )
            BrivelioText(
                text = "Single line resized default min size $longText",
                modifier = Modifier.border(Dp.Hairline, Color.Cyan),
                minFontSize = BrivelioTextSizes.defaultMinFontSize,
                maxLines = 1,
            )
            BrivelioText(
                text = "Max lines (2) resized no min size $longText",
                modifier = Modifier.border(Dp.Hairline, Color.Cyan),
                minFontSize = TextUnit.Unspecified,
                maxLines = 2,
            )
            BrivelioText(
                text = "Max lines (2) line resized default min size $longText",
                modifier = Modifier.border(Dp.Hairline, Color.Cyan),
                minFontSize = BrivelioTextSizes.defaultMinFontSize,
                maxLines = 2,
            )
            // A fixed 48dp height bounds the constraint height, so overflow can come from the
            // height as well as from maxLines.
            BrivelioText(
                text = "Max height 48dp no min size $longText",
                modifier = Modifier.height(48.dp).border(Dp.Hairline, Color.Cyan),
                minFontSize = TextUnit.Unspecified,
                maxLines = 2,
            )
            BrivelioText(
                text = "Max height 48dp line resized default min size $longText",
                modifier = Modifier.height(48.dp).border(Dp.Hairline, Color.Cyan),
                minFontSize = BrivelioTextSizes.defaultMinFontSize,
                maxLines = 2,
            )
        }
    }
}
