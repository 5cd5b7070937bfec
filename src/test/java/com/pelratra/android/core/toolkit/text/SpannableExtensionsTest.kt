package com.pelratra.android.core.toolkit.text

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Messages whose delimited part is emphasised, as the trips timeline's layover message and the price advice are. */
@RunWith(RobolectricTestRunner::class)
class SpannableExtensionsTest {

    @Test
    fun theTextBetweenTheDelimitersIsStyledAndTheDelimitersGo() {
        val span = StyleSpan(Typeface.BOLD)

        val text = "Change planes in ¶Lisbon¶ for 2h".setSpannableInDelimiter(span) as Spanned

        assertEquals("Change planes in Lisbon for 2h", text.toString())
        assertEquals("Lisbon", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())
    }
}
