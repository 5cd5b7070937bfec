package com.pelratra.android.core.toolkit.text

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.SuperscriptSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import java.util.Locale
import kotlin.math.min

/**
 * FIRST_MATCHING_START and FIRST_MATCHING_END also serve as the search start offset 0 and the
 * shift of 1 for the closing ¶.
 */
private const val FIRST_MATCHING_START = 0

private const val FIRST_MATCHING_END = 1

private const val SECOND_MATCHING_START = 2

private const val SECOND_MATCHING_END = 3

/**
 * This will return a SpannableString that makes the substring delimited by ¶ characters bold.
 *
 * ex.
 * <string name="deal_terms">Deal based on ¶5¶ nights stay¶.</string>
 *
 * <pre>
 * public void setDealTerms(final TextView view) {
 * final String dealTerms = view.getResources().getString(R.string.deal_terms);
 * view.setText(dealTerms.makeSubstringBold());
 * }
 * </pre>
 *
 * @return the SpannableString with the substring wrapped in ¶ characters from the original string resource bolded.
 */
fun String.makeSubstringBold() = this.makeSpannableSubstringBold(null)

/**
 * This will return a SpannableString that makes the first substring bold.
 *
 * @param substring the substring to bold
 * @return the SpannableString with the substring bolded.
 */
fun CharSequence.makeSubstringBold(substring: CharSequence?): SpannableString {
    val spannableString = SpannableString(this)
    substring?.let {
        if(substring.isNotEmpty()) {
            // Only the first case-sensitive occurrence is bolded. A null, empty or absent
            // substring yields an unstyled copy.
            val index = toString().indexOf(substring.toString(), FIRST_MATCHING_START)
            if (index != -1) {
                spannableString.setSpan(StyleSpan(android.graphics.Typeface.BOLD), index, index + substring.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
    return spannableString
}

/**
 * This will return a SpannableString that applies the first list of spans to the first substring
 * delimited by ¶ characters and the second list of spans to the second one.
 *
 * @param firstSpanList The first list of spans to apply
 * @param secondSpanList The second list of spans to apply
 * @return the SpannableText with the spans applied
 */
fun String.applyMultipleSpan(firstSpanList: List<Any>, secondSpanList: List<Any>): SpannableString {
    // Records the first four ¶ positions as offsets into the text with every ¶ removed. Example:
    // "a¶bc¶d¶e¶" gives 1,4,6,8 minus 0,1,2,3, which is 1,3,4,5, so "bc" and "e" of "abcde" get
    // the spans.
    val spanIndices = mutableListOf<Int>().apply {
        var delimiterIndex = -1
        repeat(4) { index ->
            // Each ¶ removed before this one shifts the position by one
            delimiterIndex = this@applyMultipleSpan.indexOf("¶", delimiterIndex + 1)
            add(delimiterIndex - index)
        }
    }

    return this.replaceDelimiter().let{ text ->
        val spannable = SpannableString(text)

        firstSpanList.forEach { span ->
            spannable.setSpan(span, spanIndices[FIRST_MATCHING_START], spanIndices[FIRST_MATCHING_END], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        secondSpanList.forEach { span ->
            spannable.setSpan(span, spanIndices[SECOND_MATCHING_START], spanIndices[SECOND_MATCHING_END], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return@let spannable
    }
}

/**
 * This will return a SpannableString that makes the content between ¶ characters super-scripted text.
 *
 * ex.
 * "Hello ¶World¶."
 *
 * <pre>
 * public void applySuperScriptSpan(final TextView view) {
 * final String helloText = view.getResources().getString(R.string.helloWorld);
 * view.setText(helloText.applySuperScriptSpan());
 * }
 * </pre>
 *
 * @return the SpannableString with defined texts to be super-scripted
 */
fun String.applySuperScriptSpan() = this.let{ text ->
    val firstMatch = text.getMatchIndex(FIRST_MATCHING_START)
    val remainingString = text.replaceDelimiter()
    // Uses the same offset math as makeSpanTextClickable. "Hello ¶World¶." superscripts 6..11,
    // which is "World" in "Hello World.".
    val lastMatch = text.getMatchIndex(firstMatch + 1) - 1
    remainingString.replaceDelimiter().let{ definedText ->
        val spanText = SpannableString(definedText)
        spanText.setSpan(SuperscriptSpan(), firstMatch, lastMatch, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return@let spanText
    }
}

/**
 * Returns the country emoji flag character for a country-code
 *
 * @return the country emoji flag character for a country-code
 */
fun String?.composeCountryFlagEmojiString(): String? {
    // Input is lowercased with Locale.ROOT, so "US" and "us" give the same result. Null, any
    // length other than 2, or a character outside a-z gives null.
    if (this != null && length == 2) {
        val unicodeChar = CharArray(4)
        val lowercaseChars = lowercase(Locale.ROOT).toCharArray()
        var i = 0
        while (i < 2) {
            if (lowercaseChars[i] < LETTER_A || lowercaseChars[i] > LETTER_Z) {
                return null
            }
            // Regional indicator symbols lie outside the BMP, so each letter takes a surrogate
            // pair: two chars at offset i*2, four in all. Example: 'u' gives 0x1F1E6 + 20 =
            // 0x1F1FA, and 's' gives 0x1F1F8.
            Character.toChars(REGIONAL_INDICATOR_SYMBOL_LETTER_A + (lowercaseChars[i] - LETTER_A), unicodeChar, i * 2)
            i++
        }
        return String(unicodeChar)
    }
    return null
}

private fun String.containsDelimiter() = this.contains("¶")

fun String.containsSpannableText(): Boolean {
    val firstIndex = indexOf("¶", FIRST_MATCHING_START)
    // Subtracting 1 makes the check require at least one character between the first two ¶. So
    // "¶a¶" is true, while "¶¶" and a lone ¶ are false.
    val secondIndex = indexOf("¶", firstIndex + 1) - FIRST_MATCHING_END
    return firstIndex > -1 && secondIndex > firstIndex
}

/**
 * This will return a Spannable that highlights a substring within a given text
 *
 * @param context
 * @param subString the string to highlight
 * @param styleId   the resource identifier of the text style to apply
 * @return the Spannable with the substring highlighted
 */
fun CharSequence.getHighlightSpannable(context: Context?, subString: String, @StyleRes styleId: Int): Spannable {
    val spannable = SpannableStringBuilder(this)
    // Empty text, an empty substring or no match returns an unstyled copy. Only the first match is
    // styled.
    if (!TextUtils.isEmpty(this) && !TextUtils.isEmpty(subString)) {
        val span = TextAppearanceSpan(context, styleId)
        val index = toString().indexOf(subString, FIRST_MATCHING_START)
        if (index >= 0) {
            spannable.setSpan(span, index, index + subString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return spannable
}

private fun String.getMatchIndex(fromIndex: Int) = this.indexOf("¶", startIndex = fromIndex)

/**
 * highlightSubstring applies foregroud color span to substring
 * @param substring string to be highlighted (all case matched)
 * @param color code for foreground color span
 * @return returns a SpannableString with the colour applied
 */
fun CharSequence.highlightSubstring(substring: CharSequence, @ColorInt color: Int): SpannableString =
    ForegroundColorSpan(color).let {
        // Matching is case-insensitive because both sides are lowercased with Locale.ROOT. Only
        // the first match is colored.
        val index = this.toString().lowercase(Locale.ROOT).indexOf(substring.toString().lowercase(Locale.ROOT))
        SpannableString(this).apply {
            // An empty substring would match at 0, so it is excluded to avoid a zero-length span.
            if (index > -1 && substring.isNotEmpty()) {
                // min keeps the end within the original text in case lowercasing changed the
                // length.
                setSpan(it, index, min(index + substring.length, this@highlightSubstring.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

/**
 * This will return a CharSequence that makes all substrings delimited by ¶ characters bold and colored with a given color.
 *
 * ex.
 * <string name="deal_terms">Deal based on ¶5¶ nights stay¶.</string>
 *
 * <pre>
 * public void setDealTerms(final TextView view) {
 * final String dealTerms = view.getResources().getString(R.string.deal_terms);
 * view.setText(dealTerms.makeAllDelimitedSubstringBoldWithColor(context, color));
 * }
 * </pre>
 *
 * @return the CharSequence with the substrings wrapped in ¶ characters from the original string resource bold and colored.
 */
fun String.makeAllDelimitedSubstringBoldWithColor(context: Context, @ColorRes color: Int): CharSequence =
    SpannableStringBuilder(this).apply {
        var firstIndex = indexOf("¶", FIRST_MATCHING_START)
        // Each pass works on the builder as it shrinks. The opening ¶ is removed first, so the
        // next ¶ found is the closing one, already at its stripped position, and it serves
        // directly as the span end. Example: "a¶b¶c" becomes "abc" with "b" (1..2) styled. A ¶
        // that is the last character stops the loop and stays in the text.
        while (firstIndex != -1 && firstIndex < this.lastIndex) {
            // Remove starting symbol
            this@apply.replace(firstIndex, firstIndex + 1, "")
            val secondIndex = indexOf("¶", FIRST_MATCHING_START)
            if (secondIndex != -1) {
                // Remove ending symbol
                this@apply.replace(secondIndex, secondIndex + 1, "")
                setSpan(StyleSpan(Typeface.BOLD), firstIndex, secondIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, color)),
                    firstIndex,
                    secondIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            firstIndex = indexOf("¶", FIRST_MATCHING_START)
        }
    }

/**
 * This will return a SpannableString that makes the substrings delimited by ¶ characters bold and colored with a given color.
 *
 * ex.
 * <string name="deal_terms">Deal based on ¶5¶ nights stay¶.</string>
 *
 * <pre>
 * public void setDealTerms(final TextView view) {
 * final String dealTerms = view.getResources().getString(R.string.deal_terms);
 * view.setText(dealTerms.makeDelimitedSubstringBoldWithColor());
 * }
 * </pre>
 *
 * @param context Context
 * @param color Color resource id
 * @return the SpannablString with the substring wrapped in ¶ from the original resource string bold and colored.
 */
fun String.makeDelimitedSubstringBoldWithColor(context: Context, @ColorRes color: Int): CharSequence =
    indexOf(startIndex = FIRST_MATCHING_START, string = "¶").let { firstIndex ->
        if (firstIndex == -1) this
        // Only the opening delimiter is removed so that the closing one can still be found
        else replaceFirst("¶", "").indexOf(startIndex = FIRST_MATCHING_START, string = "¶").let { secondIndex ->
            SpannableString(this.replace("¶", "")).apply {
                setSpan(StyleSpan(Typeface.BOLD), firstIndex, secondIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), firstIndex, secondIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

/**
 * Make the string clickable for 2 different substrings.
 *
 * @param context            The context to use when creating the TextAppearanceSpan
 * @param firstClickableSpan The span applied to the first text delimited by ¶ characters
 * @param secondClickableSpan The span applied to the second text delimited by ¶ characters
 * @param linkAppearance     Linkappearance
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String.makeDoubleSpanTextClickable(
    context: Context?,
    firstClickableSpan: ClickableSpan?,
    secondClickableSpan: ClickableSpan?,
    @StyleRes linkAppearance: Int
) = makeTripleSpanTextClickable(context, firstClickableSpan, secondClickableSpan, null, linkAppearance)

/**
 * This will return a SpannableString that makes ranges delimited by ¶¶ bold and ranges delimited by ¶ clickable.
 *
 * <p>
 * The paragraph symbol is used to indicate the start and end point of clickable text.
 * </p>
 */
fun String.makePartsBoldAndPartsClickable(clickableSpan: ClickableSpan): CharSequence {
    // Check for markup. Sometimes they can be nested; such as "¶¶urge to go¶¶¶". The
    // characters are handled sequentially to determine the ranges to include. The markup
    // characters are stripped after they are processed.

    val markers = mutableListOf<TextRange>()
    var text = this

    // Each pass strips one opening marker and, if found, its closing one, so the loop ends once no
    // ¶ is left. Start and end are measured in the text as it stands after each removal.
    while (true) {
        var boldStartIndex = text.indexOf("¶¶", FIRST_MATCHING_START)
        val linkStartIndex = text.indexOf("¶", FIRST_MATCHING_START)

        if (boldStartIndex < 0 && linkStartIndex < 0) {
            break
        }

        // "¶xyz¶¶" will be matched to the link version; otherwise a bold
        if (boldStartIndex >= 0 && linkStartIndex >= 0 && linkStartIndex < boldStartIndex) {
            boldStartIndex = -1
        }

        if (boldStartIndex >= 0) {
            // Remove the markup.
            text = text.substring(0, boldStartIndex) + text.substring(boldStartIndex + 2)

            val boldEndIndex = text.indexOf("¶¶", FIRST_MATCHING_START)
            if (boldEndIndex >= 0) {
                text = text.substring(0, boldEndIndex) + text.substring(boldEndIndex + 2)
                markers.add(BoldRange(boldStartIndex, boldEndIndex))
            }
        } else {
            // Remove the markup.
            text = text.substring(0, linkStartIndex) + text.substring(linkStartIndex + 1)

            val endIndex = text.indexOf("¶", FIRST_MATCHING_START)
            if (endIndex >= 0) {
                text = text.substring(0, endIndex) + text.substring(endIndex + 1)
                markers.add(ClickableRange(linkStartIndex, endIndex))
            }
        }
    }
    // Spans are applied only after all markup has been stripped.
    return SpannableString(text).apply {
        markers.forEach {
            when (it) {
                is BoldRange -> setSpan(StyleSpan(Typeface.BOLD), it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                is ClickableRange -> setSpan(clickableSpan, it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}

/**
 * Make the content within ¶ characters of the string clickable and with the applied given link appearance.
 *
 * @param context            The context to use when creating the TextAppearanceSpan
 * @param clickableSpan The span applied to the text delimited by ¶ characters
 * @param linkAppearance     Link appearance
 */
fun String.makeSpanTextClickable(
    context: Context,
    clickableSpan: ClickableSpan,
    @StyleRes linkAppearance: Int?
) = let{ text ->
    val firstIndex = text.indexOf("¶", FIRST_MATCHING_START)
    // The closing ¶ moves back by one once the opening ¶ is stripped. Example: in "Tap ¶here¶" the
    // ¶ are at 4 and 9, so "here" spans 4..8 in "Tap here".
    val lastIndex = text.indexOf("¶", firstIndex + 1) - 1
    return@let text.replace("¶", "").let{ newString ->
        val spannable = SpannableStringBuilder(newString)
        // No ¶, a lone ¶ or an empty pair leaves the stripped text without spans.
        if (firstIndex >= 0 && firstIndex < lastIndex) {
            spannable.setSpan(clickableSpan, firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            linkAppearance?.also {
                spannable.setSpan(TextAppearanceSpan(context, it), firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return@let spannable
    }
}

private fun String.makeSpannableSubstringBold(spannable: SpannableString?): SpannableString = this.let{ text ->
    val firstIndex = text.getMatchIndex(FIRST_MATCHING_START)
    val remainingText = text.replaceFirst("¶", "")
    // The closing ¶ position is reduced by one for the opening ¶ that is stripped before it.
    val lastIndex = text.getMatchIndex(firstIndex + 1) - 1
    remainingText.replaceFirst("¶", "").let{ definedText ->
        val textAppearance = spannable ?: SpannableString(text.replace("¶", ""))
        // Without a ¶ pair the receiver is returned with its ¶ kept and no span.
        if(firstIndex >= 0 && lastIndex >= 0) {
            textAppearance.setSpan(StyleSpan(android.graphics.Typeface.BOLD), firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (definedText.containsDelimiter()) {
                definedText.makeSpannableSubstringBold(textAppearance)
            }
            return@let textAppearance
        } else {
            return@let SpannableString(this)
        }
    }
}

/**
 * Make the content within substring characters of the string clickable and with the applied given link appearance.
 *
 * @param context            The context to use when creating the TextAppearanceSpan
 * @param subString The text which should be made clickable
 * @param clickableSpan     The clickable span to be applied
 * @param linkAppearance     Link appearance
 */
fun String.makeSubStringClickable(
    context: Context,
    subString: String,
    clickableSpan: ClickableSpan,
    @StyleRes linkAppearance: Int?
): CharSequence = let{ text ->
        val startIndex = text.indexOf(subString, FIRST_MATCHING_START)
        val endIndex = startIndex + subString.length
        SpannableStringBuilder(text).apply {
            // This holds only when the substring is found and non-empty, since endIndex then
            // exceeds startIndex.
            if (startIndex in 0..(endIndex - 1)) {
                setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                linkAppearance?.also {
                    setSpan(TextAppearanceSpan(context, it), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
}

/**
 * Generic method for adding different font size to a substring of the string
 * @param substring String which will have the defined font size.<br> This will be matched within
 * the main string, and the first match will have the defined font size applied.
 * @param fontSize Font size to apply on the defined "substring"
 */
fun String.makeSubstringWithCustomFontSize(
    substring: String,
    fontSize: Int
): SpannableString {
    if (!TextUtils.isEmpty(substring) && contains(substring)) {
        val startIndex = indexOf(substring)
        val endIndex = startIndex + substring.length
        return SpannableString(this).also {
            // AbsoluteSizeSpan created with only a size is in pixels. Only the first occurrence
            // gets it.
            it.setSpan(AbsoluteSizeSpan(fontSize), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
    } else {
        return SpannableString(this)
    }
}

/**
 * Make the string clickable for 2 different substrings and a 3rd clickable text which could be optional if need be with the applied given link appearance.
 *
 * @param context            The context to use when creating the TextAppearanceSpan
 * @param firstClickableSpan The span applied to the first text delimited by ¶ characters
 * @param secondClickableSpan The span applied to the second text delimited by ¶ characters
 * @param thirdClickableSpan (Nullable) The span applied to the third text delimited by ¶ characters, can be null
 * @param linkAppearance     Link appearance
 * @return the SpannableText with the defined texts to be made clickable with given click handler
 */
fun String.makeTripleSpanTextClickable(
    context: Context?,
    firstClickableSpan: ClickableSpan?,
    secondClickableSpan: ClickableSpan?,
    thirdClickableSpan: ClickableSpan?,
    @StyleRes linkAppearance: Int
) = let{ text ->
    val clickableTextIndices = mutableListOf<Int>().apply {
        // Uses the same shift as applyMultipleSpan, over six ¶. Entries 0-1, 2-3 and 4-5 bound the
        // first, second and third link in the stripped text.
        var delimiterIndex = -1
        repeat(times = 6) { index ->
            // Each ¶ removed before this one shifts the position by one
            delimiterIndex = text.indexOf("¶", startIndex = delimiterIndex + 1)
            add(delimiterIndex - index)
        }
    }

    return@let text.replace("¶", "").let{ definedText ->
        val firstTagTextApperance = TextAppearanceSpan(context, linkAppearance)
        val secondTagTextApperance = TextAppearanceSpan(context, linkAppearance)
        return@let SpannableStringBuilder(definedText).apply {
            setSpan(firstClickableSpan, clickableTextIndices[0], clickableTextIndices[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(firstTagTextApperance, clickableTextIndices[0], clickableTextIndices[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(secondClickableSpan, clickableTextIndices[2], clickableTextIndices[3], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(secondTagTextApperance, clickableTextIndices[2], clickableTextIndices[3], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The third ¶ pair is styled only when a third span is given.
            thirdClickableSpan?.run {
                val thirdTagTextApperance = TextAppearanceSpan(context, linkAppearance)
                setSpan(this, clickableTextIndices[4], clickableTextIndices[5], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(thirdTagTextApperance, clickableTextIndices[4], clickableTextIndices[5], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}

private fun String.replaceDelimiter(): String = this.replace("¶", "")

/**
 * This will return a SpannableString where the whole string with a font typeface.
 *
 * @param typeface to apply to the entire string
 * @return the SpannableString with the font typeface applied
 */
 fun String.setStringTypeface(typeface: Typeface?) = setSubstringTypeface(this, typeface)

/**
 * This will return a SpannableString where the substring receives the specified font typeface.
 *
 * @param substring the substring
 * @param typeface  to apply to the substring
 * @return the SpannableString with the font typeface applied
 */
fun String.setSubstringTypeface(substring: String, typeface: Typeface?): SpannableString = let{ text ->
    return@let typeface?.run {
        val span = TypefaceSpan(this)
        return@let text.indexOf(substring, FIRST_MATCHING_START).let{ startIndex ->
            val endIndex =  startIndex + substring.length
            val spannable = SpannableString(text)
            spannable.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return@let spannable
        }
    } ?: SpannableString(text)
}

/**
 * Null or empty input gives null. With "_", each "_" plus lowercase letter becomes the uppercase
 * letter ("check_in_date" gives "checkInDate"), and other characters stay. With a space, the text
 * is lowercased first ("Check In" gives "checkIn"). Otherwise it is just lowercased.
 */
fun String?.toCamelCase(): String? = let {
    return@let when {
        isNullOrEmpty() -> null
        this.contains("_") -> Regex("_[a-z]").replace(this) { matchResult ->
            matchResult.value.last().toString().uppercase(Locale.ROOT)
        }
        this.contains(" ") -> Regex(" [a-z]").replace(this.lowercase(Locale.ROOT)) { matchResult ->
            matchResult.value.last().toString().uppercase(Locale.ROOT)
        }
        else -> lowercase(Locale.ROOT)
    }
}

private const val LETTER_Z = 'z'

private const val LETTER_A = 'a'

private const val REGIONAL_INDICATOR_SYMBOL_LETTER_A = 0x1F1E6

private const val UNICODE_CHAR_ARRAY_SIZE = 4

fun CharSequence.toUpperCase(): CharSequence {
    return this.toString().uppercase(Locale.ROOT).let { uppercaseString ->
        if (this is Spanned) {
            val spanned: Spanned = this
            // Spans are copied with their original offsets and flags, which line up with the new
            // text only when uppercasing keeps the length. A non-Spanned or span-less input
            // returns a plain String.
            val spans = spanned.getSpans(0, length, Any::class.java)
            return if (!spans.isNullOrEmpty()) SpannableStringBuilder(uppercaseString).apply {
                for (span in spans) {
                    setSpan(
                        span,
                        spanned.getSpanStart(span),
                        spanned.getSpanEnd(span),
                        spanned.getSpanFlags(span)
                    )
                }
            } else uppercaseString
        } else {
            return uppercaseString
        }
    }
}
