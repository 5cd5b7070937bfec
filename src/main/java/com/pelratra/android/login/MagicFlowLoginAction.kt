/*
 * Each subclass is one step of the login flow that runs a single UI effect against the given
 * activity and, where it uses one, the fragment. The effects are launching external or SSO
 * sign-in, navigating through the shared navigation delegate, showing the locked-account bottom
 * sheet, or showing an error or captcha dialog. Dependencies come from Koin through lazy inject()
 * delegates, so they are looked up only when execute first reads them. Failures in ShowSso and the
 * unexpected-error dialog both go through the companion helper.
 */
package com.pelratra.android.login

import action.Action
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.R
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.errors.ExpectedErrorDialog
import com.pelratra.android.login.LoginAction.FromLoginAction.FromLoginToEnterEmailAction
import com.pelratra.android.login.LoginAction.FromLoginAction.FromLoginToMagicCodeConfirmationAction
import com.pelratra.android.login.LoginAction.FromLoginAction.FromLoginToRegisterAction
import com.pelratra.android.login.magiccode.model.AuthMetadataLoginType
import com.pelratra.android.login.security.SecurityAlertAccountLockedBottomSheet
import com.pelratra.android.login.security.SecurityAlertAccountLockedBottomSheetFactory
import com.pelratra.android.login.sso.OpenSSOCommand
import com.pelratra.android.login.sso.SSOActivityIntentFactory
import com.pelratra.android.elvavo.service.CaptchaVerificationDialog
import com.pelratra.android.web.LoginLauncher
import explore.search.AccountTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

sealed class MagicFlowLoginAction : Action {
    abstract override fun execute(activity: FragmentActivity, fragment: Fragment?)

    internal class ShowSso(
        private val openSSOCommand: OpenSSOCommand,
    ) : MagicFlowLoginAction(), KoinComponent {

        private val intentFactory: SSOActivityIntentFactory by inject()

        private val externalAuthLoginActivityLauncher: LoginLauncher by inject()

        // The login types decide the route. Exactly one type with a non-blank UI URL goes to the
        // external launcher, and two or more types open the SSO activity. Anything else takes the
        // error path, for example zero types, or one type whose URL is "" (takeIf turns it into
        // null).
        override fun execute(activity: FragmentActivity, fragment: Fragment?) {
            val loginTypes: List<AuthMetadataLoginType> = openSSOCommand.authMetadataLoginTypesResponse.loginType

            val loginType: AuthMetadataLoginType? = loginTypes.firstOrNull()
            val authenticationUIUrl: String? = loginType?.authenticationUIUrl?.takeIf { it.isNotBlank() }

            if (loginTypes.size == 1 && authenticationUIUrl != null) {
                externalAuthLoginActivityLauncher.launch(
                    email = openSSOCommand.email,
                    eventInvoker = openSSOCommand.eventInvoker,
                    loginUrl = authenticationUIUrl,
                    codeVerifier = openSSOCommand.codeVerifier
                )
            } else if (loginTypes.size > 1) {
                activity.startActivity(intentFactory.create(activity, openSSOCommand, null))
            } else {
                Logger.errorWithExtras(message = "ShowSSO: unexpected login types") {
                    addExtra("loginTypes", loginTypes)
                }
                // The early return skips activity.finish(), so the user stays on the current
                // screen after the error dialog.
                showUnexpectedErrorDialog(activity)
                return
            }

            // This runs only after one of the two launch branches. The login activity closes while
            // the external or SSO screen takes over.
            activity.finish()
        }
    }

    internal class NavigateToAutoLogin(
        private val email: String,
        private val eventInvoker: String?,
        private val requestId: String,
        private val isAutoLogin: Boolean,
        private val navigationViewModelDelegate: NavigationViewModelDelegate,
    ) : MagicFlowLoginAction() {
        override fun execute(activity: FragmentActivity, fragment: Fragment?) {
            // Auto-login always goes to code confirmation as an existing user with no loading
            // indicator. Only isAutoLogin varies between calls.
            navigationViewModelDelegate.navigateTo(
                action = FromLoginToMagicCodeConfirmationAction(
                    email = email,
                    eventInvoker = eventInvoker,
                    requestId = requestId,
                    showLoading = false,
                    newUser = false,
                    isAutoLogin = isAutoLogin,
                )
            )
        }
    }

    internal class ShowAccountLockedBottomSheet(
        private val email: String,
        private val encodedUid: String? = null,
    ) : MagicFlowLoginAction(), KoinComponent {

        private val bottomSheetFactory: SecurityAlertAccountLockedBottomSheetFactory by inject()

        /**
         * With an attached fragment, the sheet goes on the fragment's parent manager, and the
         * result listener is bound to the fragment's lifecycle. Without one, the sheet goes on the
         * activity's manager and no listener is set, so a result does not finish the activity.
         */
        override fun execute(activity: FragmentActivity, fragment: Fragment?) {
            if (fragment != null && fragment.isAdded) {
                val fragmentManager = fragment.parentFragmentManager

                // the hosting activity is closed once the bottom sheet reports a result
                fragmentManager.setFragmentResultListener(SecurityAlertAccountLockedBottomSheet.EXTRA_FRAGMENT_REQUEST_KEY, fragment) { _, _ ->
                    activity.finish()
                }

                bottomSheetFactory.create(emailAddress = email, requestKey = SecurityAlertAccountLockedBottomSheet.EXTRA_FRAGMENT_REQUEST_KEY, encodedUid = encodedUid)
                    .show(fragmentManager = fragmentManager)
            } else {
                val fragmentManager = activity.supportFragmentManager

                bottomSheetFactory.create(emailAddress = email, requestKey = SecurityAlertAccountLockedBottomSheet.EXTRA_FRAGMENT_REQUEST_KEY, encodedUid = encodedUid)
                    .show(fragmentManager = fragmentManager)
            }
        }
    }

    internal class NavigateToEmailSignIn(
        private val email: String,
        private val eventInvoker: String?,
        private val lannenexActivityInfo: LannenexActivityInfo?,
        private val navigationViewModelDelegate: NavigationViewModelDelegate,
    ) : MagicFlowLoginAction(), KoinComponent {

        override fun execute(activity: FragmentActivity, fragment: Fragment?) {
            navigationViewModelDelegate.navigateTo(
                action = FromLoginToEnterEmailAction(email, eventInvoker, lannenexActivityInfo)
            )
        }
    }

    internal class NavigateToCreateAccount(
        private val email: String,
        private val eventInvoker: String?,
        private val lannenexActivityInfo: LannenexActivityInfo?,
        private val navigationViewModelDelegate: NavigationViewModelDelegate,
    ) : MagicFlowLoginAction(), KoinComponent {

        private val tracker: AccountTracker by inject()

        override fun execute(activity: FragmentActivity, fragment: Fragment?) {
            // The create-account event is tracked on every execute, before the navigation request.
            tracker.trackCreateAccountShow()
            navigationViewModelDelegate.navigateTo(
                action = FromLoginToRegisterAction(email, eventInvoker, lannenexActivityInfo)
            )
        }
    }

    internal data class ShowCaptchaDialog(
        val captchaVerificationContract: ActivityResultLauncher<Unit>,
    ) : MagicFlowLoginAction() {
        override fun execute(activity: FragmentActivity, fragment: Fragment?) {
            // The dialog is hosted by the fragment's child manager when a fragment is given,
            // otherwise by the activity's manager.
            val fragmentManager = fragment?.childFragmentManager ?: activity.supportFragmentManager
            CaptchaVerificationDialog.showSimple(fragmentManager, R.string.LOGIN_BLOCKED_TITLE)
        }
    }

    data object ShowUnexpectedErrorDialog : MagicFlowLoginAction() {
        override fun execute(activity: FragmentActivity, fragment: Fragment?) {
            showUnexpectedErrorDialog(activity)
        }
    }

    data object ShowExternalAuthenticationNotPossibleErrorDialog : MagicFlowLoginAction() {
        override fun execute(activity: FragmentActivity, fragment: Fragment?) {
            // Uses the same manager choice as the captcha dialog and shows the error under
            // ExpectedErrorDialog.TAG.
            val fragmentManager = fragment?.childFragmentManager ?: activity.supportFragmentManager
            ExpectedErrorDialog.withMessage(R.string.EXTERNAL_AUTH_NOT_POSSIBLE).show(fragmentManager, ExpectedErrorDialog.TAG)
        }
    }

    private companion object {
        /**
         * The safe cast means an activity that is not a BaseActivity gets no dialog at all, and
         * only the error is logged.
         */
        fun showUnexpectedErrorDialog(activity: FragmentActivity) {
            (activity as? BaseActivity)?.showUnexpectedErrorDialog() ?: Logger.error(message = "MagicFlowLoginAction: activity is not BaseActivity")
        }
    }
}
