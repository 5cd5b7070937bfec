/*
 * Picks the concrete error dialogs: the no-internet variant depends on a flag in AppConfiguration,
 * while session-invalid and unexpected-error always get the all-brands classes.
 */
package com.pelratra.android.errors

import com.pelratra.android.AppConfiguration

class ErrorDialogFactory2(private val buildConfigHelper: AppConfiguration): ErrorDialogFactory {
    override fun generateNoInternetDialog(): NoInternetDialog {
        return if (buildConfigHelper.isMomondo) MomondoNoInternetDialog() else AllBrandsNoInternetDialog()
    }

    override fun generateSessionInvalidDialog(): SessionInvalidDialog {
        return AllBrandsSessionInvalidDialog()
    }

    override fun generateUnexpectedErrorDialog(): UnexpectedErrorDialog {
        return AllBrandsUnexpectedErrorDialog()
    }
}
