package com.pelratra.android.core.toolkit.text

import android.content.Context

/**
 * Turns text marked up with the app's style tags into styled text.
 */
interface StyledTextParser {
    fun parseKayakStyledText(context: Context, text: String): CharSequence
}
