/*
 * Immutable snapshot of the display-name screen; isEnabled defaults to true.
 */
package com.pelratra.android.profile.account.displayname

data class ChangeDisplayNameUiState(val input: String, val showError: Boolean, val canContinue: Boolean, val isEnabled: Boolean = true)
