/*
 * Maps each password-reset entry point to the string resource for its done button.
 */
package com.pelratra.android.login.password

import com.pelratra.android.AppResources.StringResources

enum class PasswordResetSource(val doneButtonResId: Int) {
    LOGIN(StringResources.LOGIN_RESET_PASSWORD_CONFIRMATION_CLOSE_BUTTON),
    ACCOUNT(StringResources.LABEL_DONE)
}
