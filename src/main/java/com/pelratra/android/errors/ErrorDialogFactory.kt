package com.pelratra.android.errors

/**
 * Makes the error dialogs of the app's brand.
 */
interface ErrorDialogFactory {
    fun generateNoInternetDialog(): NoInternetDialog

    fun generateSessionInvalidDialog(): SessionInvalidDialog

    fun generateUnexpectedErrorDialog(): UnexpectedErrorDialog
}
