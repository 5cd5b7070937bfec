/*
 * Exposes the String and CharSequence extension functions of the text toolkit as static methods,
 * so Java callers can write SpannableTextUtils.makeSubstringBold(text) instead of calling the
 * extensions. Each method only forwards its arguments, with the text moved into the receiver slot.
 * None adds logic of its own, so the result, null handling and span styles come from the matching
 * extension.
 */
package com.pelratra.android.core.toolkit.text

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes

/**
 * The text helpers of SpannableTextUtils.kt, called as static functions with the text as the
 * first argument.
 */
object SpannableTextUtils {

    @JvmStatic
    fun makeSubstringBold(text: String): SpannableString = text.makeSubstringBold()

    @JvmStatic
    fun makeSubstringBold(text: CharSequence, substring: CharSequence?): SpannableString =
        text.makeSubstringBold(substring)

    @JvmStatic
    fun applySuperScriptSpan(text: String): SpannableString = text.applySuperScriptSpan()

    /**
     * The receiver is a nullable String, so a null country code reaches the extension unchanged,
     * and what comes back for it is up to that extension.
     */
    @JvmStatic
    fun composeCountryFlagEmojiString(countryCode: String?): String? = countryCode.composeCountryFlagEmojiString()

    @JvmStatic
    fun getHighlightSpannable(text: CharSequence, context: Context?, subString: String, @StyleRes styleId: Int): Spannable =
        text.getHighlightSpannable(context, subString, styleId)

    @JvmStatic
    fun highlightSubstring(text: CharSequence, substring: CharSequence, @ColorInt color: Int): SpannableString =
        text.highlightSubstring(substring, color)

    @JvmStatic
    fun makeAllDelimitedSubstringBoldWithColor(text: String, context: Context, @ColorRes color: Int): CharSequence =
        text.makeAllDelimitedSubstringBoldWithColor(context, color)

    @JvmStatic
    fun makeDelimitedSubstringBoldWithColor(text: String, context: Context, @ColorRes color: Int): CharSequence =
        text.makeDelimitedSubstringBoldWithColor(context, color)

    @JvmStatic
    fun makeDoubleSpanTextClickable(
        text: String,
        context: Context?,
        firstClickableSpan: ClickableSpan?,
        secondClickableSpan: ClickableSpan?,
        @StyleRes linkAppearance: Int,
    ): CharSequence = text.makeDoubleSpanTextClickable(context, firstClickableSpan, secondClickableSpan, linkAppearance)

    /**
     * linkAppearance may be null in this and the next method, while makeDoubleSpanTextClickable
     * requires a style id.
     */
    @JvmStatic
    fun makeSpanTextClickable(text: String, context: Context, clickableSpan: ClickableSpan, @StyleRes linkAppearance: Int?): CharSequence =
        text.makeSpanTextClickable(context, clickableSpan, linkAppearance)

    @JvmStatic
    fun makeSubStringClickable(
        text: String,
        context: Context,
        subString: String,
        clickableSpan: ClickableSpan,
        @StyleRes linkAppearance: Int?,
    ): CharSequence = text.makeSubStringClickable(context, subString, clickableSpan, linkAppearance)

    @JvmStatic
    fun setStringTypeface(text: String, typeface: Typeface?): SpannableString = text.setStringTypeface(typeface)

    @JvmStatic
    fun setSubstringTypeface(text: String, substring: String, typeface: Typeface?): SpannableString =
        text.setSubstringTypeface(substring, typeface)
}
