package com.pelratra.android.core.util

/**
 * Checks what the user typed into forms.
 */
class InputValidator {

    /** Whether the text is an email address; see [emailPattern]. */
    fun isValidEmailAddress(email: CharSequence?): Boolean = StringUtils.isValidEmailAddress(email)
}
