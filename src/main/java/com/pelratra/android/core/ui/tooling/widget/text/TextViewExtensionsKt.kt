@file:JvmName("TextViewExtensionsKt")

package com.pelratra.android.core.ui.tooling.widget.text

import android.graphics.Paint
import android.graphics.Typeface
import android.text.DynamicLayout
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.widget.TextView
import androidx.core.view.isVisible
import com.pelratra.android.core.CoreResourceIds
import com.pelratra.android.core.ui.tooling.view.ViewTextUtils

/**
 * Shrinks the TextView text size to fit within the specified maxWidth and maxHeight.
 * It tests decreasing text sizes to see if the text will fit, if it doesn't it tries the next smaller size
 * until it finds one that works. It uses a DynamicLayout to measure the width and height.
 */
fun TextView.fitTextIntoTextView(maxWidth: Int, maxHeight: Int, maxTextSize: Float, minTextSize: Float, textPaint: TextPaint) {
    var textViewWidthPadding = maxWidth - paddingLeft - paddingRight
    var textViewHeightPadding = maxHeight - paddingTop - paddingBottom

    // Without a fixed size in the layout params, that dimension is not checked
    val useHeightPaddingForTest = layoutParams.height < 0 || textViewHeightPadding < 0
    val useWidthPaddingForTest = layoutParams.width < 0 || textViewWidthPadding < 0

    // Negative space is clamped only after the flags above have read the raw values, so swapping
    // these steps would change which dimensions get tested.
    textViewWidthPadding = if (textViewWidthPadding < 0) 0 else textViewWidthPadding
    textViewHeightPadding = if (textViewHeightPadding < 0) 0 else textViewHeightPadding

    // Read once so every candidate size is checked against the same limit; -1 is treated as no
    // line limit.
    val maxLines = maxLines

    // Loop through until we find a suitable size or we hit the minimum value
    var textSize = maxTextSize
    // Steps down 1px per try, and minTextSize itself is never tried here. For example, max 20 and
    // min 12 tries 20, 19 … 13, then falls back to 12 below.
    while (textSize > minTextSize) {
        textPaint.textSize = textSize

        val dynamicLayout = getDynamicLayout(textPaint, textViewWidthPadding)

        // When a dimension is skipped, its control value is just the available space, so that
        // check always passes.
        val control1 = if (useHeightPaddingForTest) textViewHeightPadding.toFloat() else with(ViewTextUtils) { dynamicLayout.getWrappedHeight() }
        val control2 = if (useWidthPaddingForTest) textViewWidthPadding.toFloat() else with(ViewTextUtils) { dynamicLayout.getWrappedWidth() }
        val lineCount = dynamicLayout.lineCount

        if ((maxLines == -1 || lineCount <= maxLines) &&
            (useHeightPaddingForTest || control1 <= textViewHeightPadding) &&
            (useWidthPaddingForTest || control2 <= textViewWidthPadding)
        ) {
            // Pixel units match the value held in textPaint.textSize.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            return
        }

        textSize -= 1.0f
    }

    // Set to min if nothing suited
    setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize)
}

/**
 * Determines if the text in the TextView will show up on a single line
 */
fun TextView.textFitsLine(text: String): Boolean {
    // This replaces the view's text as a side effect, then measures against the view's current
    // width.
    setText(text)
    val paint = paint
    val maxWidth = width
    val dynamicLayout = getDynamicLayout(paint, maxWidth)
    val wrappedWidth = with(ViewTextUtils) { dynamicLayout.getWrappedWidth() }

    return dynamicLayout.lineCount == 1 && wrappedWidth <= maxWidth
}

fun TextView.getDynamicLayout(
    textPaint: TextPaint,
    maxWidth: Int
): DynamicLayout {
    // Include-pad is off, so the measured height leaves out the extra font padding; line spacing
    // follows the view.
    return DynamicLayout.Builder
        .obtain(ViewTextUtils.getText(this), textPaint, maxWidth)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        .setIncludePad(false)
        .build()
}

var TextView?.textOrGone: CharSequence?
    get() = this?.text
    set(value) {
        this?.setText(value)
        // Null, empty or whitespace-only text hides the view as gone, but the value is still set.
        this?.isVisible = !value.isNullOrBlank()
    }

fun TextView.applyUnderlineSpan() {
    // The copy keeps existing spans; the underline covers the whole text, and is zero-length when
    // the text is empty.
    val spannableCopy = SpannableStringBuilder(text)
    spannableCopy
        .setSpan(UnderlineSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannableCopy
}

fun TextView?.makeSelectedTextViewBold(selected: Boolean) {
    // Only views whose tag equals that string resource are changed; all others are left alone.
    if (this != null && resources.getString(CoreResourceIds.StringIds.TAG_BOLD_WHEN_SELECTED) == tag) {
        setTypeface(Typeface.create(typeface, Typeface.NORMAL), if (selected) Typeface.BOLD else Typeface.NORMAL)
    }
}

fun TextView.strikeThrough(shouldStrike: Boolean) {
    // Only the strike-through bit is toggled; other paint flags are kept.
    paintFlags =
        if (shouldStrike) paintFlags or Paint.STRIKE_THRU_TEXT_FLAG else paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}
