/*
 * Links or unlinks a Google account. handleLinking either asks the router to confirm an unlink or,
 * after the sign-in gate, opens the system account picker. The picker result arrives in onResult,
 * which stores the chosen email and starts a token fetch. GoogleAuthUtil.getToken then runs on the
 * io scheduler, and the token and email go to the link service through manageNetworkRequest. A
 * recoverable auth error shows the consent intent, and its result comes back into onResult under
 * the token request code to retry the fetch. Every cancellation or failure ends in
 * listener.onAbort.
 */
package com.pelratra.android.preferences.social.manager

import app.user2.LinkAccountService
import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.android.gms.common.AccountPicker
import com.pelratra.android.R
import com.pelratra.android.core.Optional2
import com.pelratra.android.core.user.model.business.SocialConnection
import com.pelratra.android.core.util.Logger
import com.pelratra.android.preferences.social.SocialConnectionsRouter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import schedulers.SchedulersProvider
import com.pelratra.android.core.user.model.business.SocialConnectionStatus
import com.pelratra.android.core.user.model.business.SocialMediaSite

class SocialAccountsGoogleManager(
    private val controller: LinkAccountService,
    private val router: SocialConnectionsRouter,
    private val appContext: Context,
    private val schedulersProvider: SchedulersProvider,
    private val disposables: CompositeDisposable,
    private val socialConnections: Set<SocialConnection>,
) : AbstractSocialAccountsManager(router, appContext, schedulersProvider, disposables) {

    companion object {
        /**
         * Scope in the "oauth2:" prefixed form that GoogleAuthUtil.getToken accepts.
         */
        private const val SCOPE_ACCESS_APP = "oauth2:email profile"
        private const val MAX_GOOGLE_FETCH_ATTEMPTS = 5
    }

    /**
     * Incremented on every sendToken call, including each retry after the consent screen.
     */
    private var googleTokenFetchRunCount = 0
    /**
     * Set only from the picker result. If that extra is missing it stays null, and fetchToken
     * aborts.
     */
    private var googleAccountEmail: String? = null

    private fun fetchToken() {
        if (googleAccountEmail != null) {
            sendToken()
        } else {
            listener.onAbort()
        }
    }

    private fun getToken(accountGoogle: Account, scope: String) {
        // getToken blocks, so it runs on the io scheduler. Optional2 lets the subscriber check
        // isPresent before linking.
        disposables.add(Single.fromCallable { Optional2(GoogleAuthUtil.getToken(appContext, accountGoogle, scope)) }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({
                // The email is read again when the result is delivered on the main thread, so a
                // null at that point aborts instead of linking.
                if (googleAccountEmail != null && it.isPresent) {
                    link(it.get(), googleAccountEmail!!)
                } else {
                    listener.onAbort()
                }
            }, {
                // Errors thrown inside the Single land here. Showing the consent intent lets the
                // user grant access, and a RESULT_OK under REQUEST_CODE_TOKEN_AUTH then calls
                // fetchToken again.
                if (it is UserRecoverableAuthException && it.intent != null) {
                    router.showRequestGoogleTokenDialog(it.intent!!)
                } else {
                    router.showUnexpectedErrorDialog()
                    listener.onAbort()
                    Logger.crashlytics(it)
                }
            })
        )
    }

    private fun handleLoginResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            googleAccountEmail = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
            fetchToken()
        } else {
            listener.onAbort()
        }
    }

    private fun link(token: String, email: String) {
        manageNetworkRequest(controller.linkGoogle(token, email))
    }

    private fun onUnrecoverableException(e: GoogleAuthException) {
        router.showUnexpectedErrorDialog()
        Logger.crashlytics(e)
        listener.onAbort()
    }

    private fun pickAccount() {
        val googleIntent = AccountPicker.newChooseAccountIntent(
            null, null, arrayOf("com.google"),
            true, null, null, null, null
        )
        googleIntent.putExtra("overrideTheme", 1)
        // A null result means no activity can handle the picker intent, so the flow aborts instead
        // of launching it.
        if (googleIntent.resolveActivity(appContext.packageManager) != null) {
            router.showGoogleLoginDialog(googleIntent)
        } else {
            listener.onAbort()
        }
    }

    private fun sendToken() {
        try {
            // The counter is never reset and the check is strict, so one instance requests a token
            // at most four times, on counts 1 to 4. After that, calls request nothing and
            // abort through the listener.
            googleTokenFetchRunCount++
            val email = googleAccountEmail
            if (googleTokenFetchRunCount < MAX_GOOGLE_FETCH_ATTEMPTS && email != null) {
                getToken(Account(email, "com.google"), SCOPE_ACCESS_APP)
            } else {
                listener.onAbort()
            }
        } catch (e: UserRecoverableAuthException) {
            if (e.intent != null) {
                router.showRequestGoogleTokenDialog(e.intent!!)
            } else {
                onUnrecoverableException(e)
            }
        } catch (e: GoogleAuthException) {
            onUnrecoverableException(e)
        }
    }

    override fun handleLinking() {
        // A LINKED connection makes the button start the unlink confirmation; the dialog answer
        // comes back through unlink or unlinkCanceled.
        if (isLinked()) {
            router.showUnlinkGoogleConfirmationDialog()
        } else {
            router.gateSignInIfNeeded(successAction = { pickAccount() })
        }
    }

    override fun isLinked(): Boolean {
        return socialConnections.any { it.socialMediaSite == SocialMediaSite.GOOGLE && it.socialConnectionStatus == SocialConnectionStatus.LINKED }
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes are resolved from integer resources. Results with any other code are
        // ignored here without an abort.
        if (isRequestCodeEquals(requestCode, R.integer.REQUEST_CODE_PICK_GOOGLE_ACCOUNT)) {
            handleLoginResult(resultCode, data)
        } else if (isRequestCodeEquals(requestCode, R.integer.REQUEST_CODE_TOKEN_AUTH)) {
            // Declining the consent screen aborts; accepting reuses the stored email for another
            // counted fetch.
            if (resultCode == Activity.RESULT_OK) {
                fetchToken()
            } else {
                listener.onAbort()
            }
        }
    }

    override fun unlink(dialogTag: String) {
        // Only this manager's confirmation tag triggers an unlink; any other tag does nothing
        // here.
        if (dialogTag == "TAG_UNLINK_GOOGLE_CONFIRMATION_DIALOG") {
            router.gateSignInIfNeeded(successAction = { manageNetworkRequest(controller.unlinkGoogle()) })
        }
    }

    override fun unlinkCanceled(dialogTag: String) {
        // Aborts whatever the tag is.
        listener.onAbort()
    }

    override fun wasAlreadyLoggedIn(): Boolean {
        // Checks LINKED_ONLY, a different status from the LINKED one that isLinked looks for.
        return socialConnections.any { it.socialMediaSite == SocialMediaSite.GOOGLE && it.socialConnectionStatus == SocialConnectionStatus.LINKED_ONLY }
    }

}
