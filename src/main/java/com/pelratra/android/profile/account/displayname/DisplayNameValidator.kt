/*
 * Accepts blank names, or trimmed names of two or more ASCII letters or whitespace.
 */
package com.pelratra.android.profile.account.displayname

class DisplayNameValidator {
    companion object {
        private val regex = Regex("[a-zA-Z\\s]{2,}")
    }

    fun isDisplayNameValid(name: String): Boolean {
        return name.isBlank() || name.trim().matches(regex)
    }
}
