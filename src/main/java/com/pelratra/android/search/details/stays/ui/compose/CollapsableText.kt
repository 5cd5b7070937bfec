/*
 * Displays text that is either capped at a line limit or shown in full, with the choice driven by
 * the caller's isExpanded flag, so the expansion state lives with the caller and not here. The
 * String and AnnotatedString overloads pass the same arguments to BrivelioText. The only
 * differences between the two states are maxLines and overflow: collapsed uses collapsedMaxLines
 * and the caller's overflow, while expanded uses Int.MAX_VALUE and TextOverflow.Visible. Because
 * the caller's onTextLayout is passed straight through, the caller can inspect the layout result
 * to decide whether an expand control is needed. Two parameterless composables at the end render
 * one long sample text in each state.
 */
package com.pelratra.android.search.details.stays.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText

/**
 * Text limited to [collapsedMaxLines] lines, shown in full when [isExpanded] is true.
 */
@Composable
fun CollapsableBrivelioText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = BrivelioThemeAccessors.contentColor,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    style: TextStyle = BrivelioThemeAccessors.textStyle,
    fontStyle: FontStyle = FontStyle.Normal,
    minLines: Int = 1,
    collapsedMaxLines: Int = 5,
    isExpanded: Boolean = false,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // When expanded, maxLines becomes Int.MAX_VALUE, so there is no practical line cap, and the
    // caller's overflow is replaced by TextOverflow.Visible. When collapsed, both collapsedMaxLines and the
    // caller's overflow apply. minLines applies in both states.
    BrivelioText(
        text,
        modifier,
        color,
        textAlign,
        textDecoration,
        style,
        fontStyle,
        minLines = minLines,
        maxLines = if (isExpanded) Int.MAX_VALUE else collapsedMaxLines,
        overflow = if (isExpanded) TextOverflow.Visible else overflow,
        onTextLayout = onTextLayout
    )
}

/**
 * Annotated text limited to [collapsedMaxLines] lines, shown in full when [isExpanded] is true.
 */
@Composable
fun CollapsableBrivelioText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = BrivelioThemeAccessors.contentColor,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    style: TextStyle = BrivelioThemeAccessors.textStyle,
    fontStyle: FontStyle = FontStyle.Normal,
    minLines: Int = 1,
    collapsedMaxLines: Int = 5,
    isExpanded: Boolean = false,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // Same rules as the String overload, applied to annotated text. Keep both overloads in step when
    // changing either.
    BrivelioText(
        text,
        modifier,
        color,
        textAlign,
        textDecoration,
        style,
        fontStyle,
        minLines = minLines,
        maxLines = if (isExpanded) Int.MAX_VALUE else collapsedMaxLines,
        overflow = if (isExpanded) TextOverflow.Visible else overflow,
        onTextLayout = onTextLayout
    )
}

/**
 * Renders the sample text in the collapsed state using the defaults collapsedMaxLines = 5 and
 * TextOverflow.Ellipsis. The string holds five embedded "\n" breaks, so it has at least six lines
 * before any word wrapping. The five-line cap therefore always cuts it, and the ellipsis marks the
 * cut, which makes the collapsed behaviour visible even at wide widths.
 */
@Composable
fun CollapsedBrivelioText() {
    CollapsableBrivelioText(
        "Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the indu\n" +
                "stry's standard dummy text ever since the 1500s, when an unknown printer took a galley of type and scram\n" +
                "bled it to make a type specimen book. It has survived not only five centuries, but also the leap into el\n" +
                "ectronic typesetting, remaining essentially unchanged. It was popularised in the 1960s with the release \n" +
                "of Letraset sheets containing Lorem Ipsum passages, and more recently with desktop publishing software \n" +
                "like Aldus PageMaker including versions of Lorem Ipsum.",
        isExpanded = false
    )
}

/**
 * Renders the same sample text with isExpanded = true, so maxLines becomes Int.MAX_VALUE and
 * overflow becomes Visible. Every line is shown, including the extra lines from wrapping, and the
 * caller's overflow setting is ignored. Compare it with the collapsed version to see the one-flag
 * difference.
 */
@Composable
fun ExpandedBrivelioText() {
    CollapsableBrivelioText(
        "Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the indu\n" +
                "stry's standard dummy text ever since the 1500s, when an unknown printer took a galley of type and scram\n" +
                "bled it to make a type specimen book. It has survived not only five centuries, but also the leap into el\n" +
                "ectronic typesetting, remaining essentially unchanged. It was popularised in the 1960s with the release \n" +
                "of Letraset sheets containing Lorem Ipsum passages, and more recently with desktop publishing software \n" +
                "like Aldus PageMaker including versions of Lorem Ipsum.",
        isExpanded = true
    )
}
