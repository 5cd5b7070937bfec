/*
 * Turns login-flow navigation actions into calls on the NavController, using the generated
 * direction classes of the screen that each action starts from. Each recognised action type is
 * matched in a `when`, its fields are copied into that direction's arguments, and the result is
 * handed to navigateSafe. The Boolean result reports whether this navigator recognised the action,
 * not whether the navigation succeeded.
 */
package com.pelratra.android.login

import androidx.navigation.NavController
import com.pelratra.android.login.email.EnterEmailFragmentDirections
import com.pelratra.android.login.password.EnterPasswordFragmentDirections
import com.pelratra.android.login.register.RegisterFragmentDirections
import navigation.NavigationAction
import navigation.Navigator
import navigation.navigateSafe

class LoginActionNavigator : Navigator {

    /**
     * Returns true for the five handled action types whatever navigateSafe does, and false for any
     * other NavigationAction so the caller knows it was not handled.
     */
    override fun navigate(navController: NavController, action: NavigationAction): Boolean = when (action) {
        is LoginAction.FromLoginAction.FromLoginToEnterEmailAction -> {
            // Despite the action's name, this branch goes from the enter-email screen to the
            // enter-password screen, carrying the email, event invoker and activity info along.
            navController.navigateSafe(
                EnterEmailFragmentDirections.actionEnterEmailFragmentToEnterPasswordFragment(
                    email = action.email,
                    eventInvoker = action.eventInvoker,
                    lannenexActivityInfo = action.lannenexActivityInfo,
                ),
            )
            true
        }
        is LoginAction.FromLoginAction.FromLoginToRegisterAction -> {
            navController.navigateSafe(
                EnterEmailFragmentDirections.actionEnterEmailFragmentToRegisterFragment(
                    email = action.email,
                    eventInvoker = action.eventInvoker,
                ),
            )
            true
        }
        is LoginAction.FromLoginAction.FromLoginToMagicCodeConfirmationAction -> {
            // The first three arguments are positional, so their order must match the generated
            // direction's parameter order (email, requestId, eventInvoker). This is the only
            // magic-code route that passes autoLogin.
            navController.navigateSafe(
                EnterEmailFragmentDirections.actionEnterEmailFragmentToMagicCodeConfirmationFragment(
                    action.email,
                    action.requestId,
                    action.eventInvoker,
                    newUser = action.newUser,
                    showLoading = action.showLoading,
                    autoLogin = action.isAutoLogin,
                ),
            )
            true
        }
        is LoginAction.FromRegisterFragmentAction.FromRegisterFragmentToMagicCodeConfirmationAction -> {
            // The register and password routes pass no autoLogin, so the generated direction's own
            // value for that argument applies.
            navController.navigateSafe(
                RegisterFragmentDirections.actionRegisterFragmentToMagicCodeConfirmationFragment(
                    action.email,
                    action.requestId,
                    action.eventInvoker,
                    newUser = action.newUser,
                    showLoading = action.showLoading,
                ),
            )
            true
        }
        is LoginAction.FromEnterPasswordAction.FromEnterPasswordToMagicCodeConfirmationAction -> {
            navController.navigateSafe(
                EnterPasswordFragmentDirections.actionEnterPasswordFragmentToMagicCodeConfirmationFragment(
                    action.email,
                    action.requestId,
                    action.eventInvoker,
                    newUser = action.newUser,
                    showLoading = action.showLoading,
                ),
            )
            true
        }
        else -> false
    }
}
