package com.pelratra.android.core.toolkit.text

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View

/**
 * Adds click handler to the underlying [CharSequence].
 *
 * @param action block of code to be executed in response to a click
 * @param underline set to false if you don't want the clickable portion of text underlined
 * @receiver underlying [CharSequence]
 * @return [CharSequence] with added click handler
 */
fun CharSequence.setSpannableClickable(action: () -> Unit, underline: Boolean = true): CharSequence {
    // Calling super first keeps the default link colour and underline, then the underline flag
    // overrides only the underline.
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            action.invoke()
        }

        override fun updateDrawState(paint: TextPaint) {
            super.updateDrawState(paint)
            paint.isUnderlineText = underline
        }
    }

    val stringToSpan = SpannableString(this)
    // Covers the whole text; empty input yields a zero-length span.
    stringToSpan.setSpan(clickableSpan, 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    return stringToSpan
}

/**
 * Add a span to a portion of a string delimited by a certain token, such as newline character.
 * @param span the span to style delimited text with
 * @param delimiter the delimiter
 * @return CharSequence with styled delimited text placed
 */
fun String.setSpannableInDelimiter(span: Any, delimiter: String = "¶"): CharSequence {
    return setSpannablesInDelimiter(listOf(span), delimiter)
}

/**
 * Adds the span after truncating the token
 * @param span the span to style
 * @param text the text to format into the string
 * @param placeholder the token in the string to receive the text, default is %s
 * @return [SpannableString] with styled text bounded by the position of the placeholder
 */
fun String.setSpannableInPlaceholder(span: Any, text: String, placeholder: String = "%s"): SpannableString {
    // Position is found before formatting, so it matches the formatted text only when no earlier
    // format specifier changes length. "Hi %s!" with "Bob": position 3, span 3..6 covers "Bob".
    val placeHolderPosition = indexOf(placeholder)

    val formattedString = this.format(text)
    val formattedSpannable = SpannableString(formattedString)
    if (placeHolderPosition != -1) {
        formattedSpannable.setSpan(span, placeHolderPosition, placeHolderPosition + text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    return formattedSpannable
}

/**
 * Add multiple spans to a portion of a string delimited by a certain token, such as newline character.
 * @param spans the list of spans to style delimited text with
 * @param delimiter the delimiter
 * @return CharSequence with styled delimited text placed
 */
fun String.setSpannablesInDelimiter(spans: List<Any>, delimiter: String = "¶"): CharSequence {
    var indexOfDelimiter = indexOf(delimiter)
    // No delimiter: the receiver comes back unchanged, as a plain String rather than a Spannable.
    if (indexOfDelimiter == -1) {
        return this
    }

    // The second delimiter's index, less the first delimiter removed before it.
    val indexOfSecondToken = indexOf(delimiter, indexOfDelimiter + delimiter.length) - delimiter.length
    // Removing every delimiter shifts later text left, so the first delimiter's original index
    // becomes the start of the styled text: "a¶bc¶d" gives "abcd", start 1 at 'b'.
    val spannable = SpannableString.valueOf(replace(delimiter, ""))
    spans.forEach { span -> spannable.setSpan(span, indexOfDelimiter, indexOfSecondToken, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }

    return spannable
}

fun Spannable.withBold(): Spannable {
    return withSpan(StyleSpan(Typeface.BOLD))
}

fun Spannable.withSpan(span: Any): Spannable {
    // Mutates the receiver and returns it for chaining; exclusive bounds leave text inserted at
    // either edge unstyled.
    setSpan(span, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
