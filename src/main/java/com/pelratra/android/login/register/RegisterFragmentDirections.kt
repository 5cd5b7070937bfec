/*
 * Builds the navigation action from the register screen to the magic-code confirmation screen. The
 * companion factory wraps its arguments in a private NavDirections whose actionId names the action
 * and whose arguments getter packs every value into a Bundle. The outer constructor is private, so
 * the factory is the only entry point.
 */
package com.pelratra.android.login.register

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pelratra.android.R

class RegisterFragmentDirections private constructor() {
    private data class ActionRegisterFragmentToMagicCodeConfirmationFragment(
        public val email: String,
        public val requestId: String,
        public val eventInvoker: String?,
        public val isSubmitOnStart: Boolean = false,
        public val newUser: Boolean = false,
        public val showLoading: Boolean = false,
        public val autoLogin: Boolean = false
    ) : NavDirections {
        public override val actionId: Int =
            R.id.action_registerFragment_to_magicCodeConfirmationFragment

        public override val arguments: Bundle
            get() {
                // A new Bundle is built on each read, so editing a returned bundle never changes
                // this object. Its keys must match the names the destination reads.
                val result = Bundle()
                result.putString("email", this.email)
                result.putString("requestId", this.requestId)
                result.putBoolean("isSubmitOnStart", this.isSubmitOnStart)
                result.putString("eventInvoker", this.eventInvoker)
                result.putBoolean("newUser", this.newUser)
                result.putBoolean("showLoading", this.showLoading)
                result.putBoolean("autoLogin", this.autoLogin)
                return result
            }
    }

    companion object {
        /**
         * For example, passing only email, requestId and null gives a bundle whose eventInvoker
         * key holds null and whose four flags are all false.
         */
        public fun actionRegisterFragmentToMagicCodeConfirmationFragment(
            email: String,
            requestId: String,
            eventInvoker: String?,
            isSubmitOnStart: Boolean = false,
            newUser: Boolean = false,
            showLoading: Boolean = false,
            autoLogin: Boolean = false
        ): NavDirections =
            ActionRegisterFragmentToMagicCodeConfirmationFragment(email, requestId, eventInvoker,
                isSubmitOnStart, newUser, showLoading, autoLogin)
    }
}
