/*
 * Navigation actions of the login flow, grouped by the screen they leave: login, enter password
 * and register fragment. Each concrete class carries the data its target screen needs and a fixed
 * name of the form "LoginActions.<Source>.<Target>". Because every level is sealed, a when over
 * these types can be exhaustive without an else branch.
 */
package com.pelratra.android.login

import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import navigation.NavigationAction

sealed interface LoginAction : NavigationAction {
    override val name: String

    sealed interface FromLoginAction : LoginAction {
        override val name: String

        /**
         * The Lannenex activity info is nullable, so the email screen can be reached without a
         * recorded source screen.
         */
        class FromLoginToEnterEmailAction(
            val email: String,
            val eventInvoker: String?,
            val lannenexActivityInfo: LannenexActivityInfo?
        ) : FromLoginAction {
            override val name = "LoginActions.FromLogin.ToEnterEmail"
        }

        class FromLoginToRegisterAction(
            val email: String,
            val eventInvoker: String?,
            val lannenexActivityInfo: LannenexActivityInfo?
        ) : FromLoginAction {
            override val name = "LoginActions.FromLogin.ToRegister"
        }

        /**
         * Only this magic-code route carries isAutoLogin; the password and register routes supply
         * the other confirmation fields.
         */
        class FromLoginToMagicCodeConfirmationAction(
            val email: String,
            val eventInvoker: String?,
            val requestId: String,
            val showLoading: Boolean,
            val newUser: Boolean,
            val isAutoLogin: Boolean
        ) : FromLoginAction {
            override val name = "LoginActions.FromLogin.ToMagicCodeConfirmation"
        }
    }

    sealed interface FromEnterPasswordAction : LoginAction {
        override val name: String

        class FromEnterPasswordToMagicCodeConfirmationAction(
            val email: String,
            val eventInvoker: String?,
            val requestId: String,
            val showLoading: Boolean,
            val newUser: Boolean
        ) : FromEnterPasswordAction {
            override val name = "LoginActions.FromEnterPassword.ToMagicCodeConfirmation"
        }
    }

    sealed interface FromRegisterFragmentAction : LoginAction {
        override val name: String

        class FromRegisterFragmentToMagicCodeConfirmationAction(
            val email: String,
            val eventInvoker: String?,
            val requestId: String,
            val showLoading: Boolean,
            val newUser: Boolean
        ) : FromRegisterFragmentAction {
            override val name = "LoginActions.FromRegisterFragment.ToMagicCodeConfirmation"
        }
    }
}
