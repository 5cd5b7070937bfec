/*
 * Drives TextViewStyler's two static setters on a TextView built on the Robolectric application
 * context. Both tests check that an unsupported argument leaves what the previous call set.
 */
package com.pelratra.android.core.ui.tooling.widget.text

import android.graphics.Typeface
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextViewStylerTest {

    private val textView = TextView(ApplicationProvider.getApplicationContext())

    @Test
    fun textResourceIsReadFromTheAppResourcesAndZeroKeepsTheText() {
        TextViewStyler.setTextResId(textView, R.string.app_name)
        assertEquals("Travel", textView.text.toString())

        // Id 0 must neither clear nor replace the text, so it still reads the value set from
        // app_name.
        TextViewStyler.setTextResId(textView, 0)
        assertEquals("Travel", textView.text.toString())
    }

    @Test
    fun onlyTypefaceStylesAreApplied() {
        TextViewStyler.setTextStyle(textView, Typeface.BOLD)
        assertEquals(Typeface.BOLD, textView.typeface.style)

        // 42 matches no Typeface style constant, and null is passed too; neither may change the
        // BOLD set above.
        TextViewStyler.setTextStyle(textView, 42)
        TextViewStyler.setTextStyle(textView, null)
        assertEquals(Typeface.BOLD, textView.typeface.style)
    }
}
