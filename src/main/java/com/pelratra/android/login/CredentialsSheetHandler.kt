/*
 * Declares the single entry point for requesting the credentials sheet.
 */
package com.pelratra.android.login

interface CredentialsSheetHandler {
    fun showCredentialsSheetIfPossible()
}
