/*
 * Function object that trims whitespace at both ends, passed as a joinToString transform.
 */
package com.pelratra.android.core.ui.tooling.widget.text

internal object StringTrimmer : (String) -> CharSequence {
    override fun invoke(string: String): CharSequence = string.trim()
}
