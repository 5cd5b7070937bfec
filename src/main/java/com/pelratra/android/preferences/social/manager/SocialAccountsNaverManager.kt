/*
 * Naver counterpart of the Google manager, with no token fetching of its own. Linking opens a
 * Naver login dialog built from a NaverLoginActivity intent. Its result carries an access token
 * that goes straight to the link service. Unlinking goes through a confirmation dialog and the
 * sign-in gate. Progress and errors are reported by the base class.
 */
package com.pelratra.android.preferences.social.manager

import app.user2.LinkAccountService
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.pelratra.android.R
import com.pelratra.android.core.user.model.business.SocialConnection
import com.pelratra.android.preferences.social.SocialConnectionsRouter
import com.pelratra.android.web.NaverLoginActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import schedulers.SchedulersProvider
import com.pelratra.android.core.user.model.business.SocialConnectionStatus
import com.pelratra.android.core.user.model.business.SocialMediaSite

class SocialAccountsNaverManager(
    private val controller: LinkAccountService,
    private val router: SocialConnectionsRouter,
    private val appContext: Context,
    schedulersProvider: SchedulersProvider,
    disposables: CompositeDisposable,
    private val socialConnections: Set<SocialConnection>,
) : AbstractSocialAccountsManager(router, appContext, schedulersProvider, disposables) {

    private fun pickAccount() {
        // The router supplies the argument that NaverLoginActivity.getIntent needs to build the
        // login intent.
        router.showNaverLoginDialog { NaverLoginActivity.getIntent(it) }
    }

    override fun handleLinking() {
        if (isLinked()) {
            router.showUnlinkNaverConfirmationDialog()
        } else {
            router.gateSignInIfNeeded(successAction = { pickAccount() })
        }
    }

    override fun isLinked(): Boolean {
        return socialConnections.any { it.socialMediaSite == SocialMediaSite.NAVER && it.socialConnectionStatus == SocialConnectionStatus.LINKED }
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Linking needs three things together: the Naver request code, RESULT_OK and non-null
        // data. Unlike the Google manager, a result with any other request code also aborts.
        if (isRequestCodeEquals(requestCode, R.integer.REQUEST_CODE_PICK_NAVER_LOGIN) && resultCode == Activity.RESULT_OK && data != null) {
            // This key must match the extra under which the login activity writes the access
            // token.
            val accessToken = data.getStringExtra("com.pelratra.android.web.WebViewLoginActivity.NAVER_ACCESS_TOKEN_KEY")
            manageNetworkRequest(controller.linkNaver(accessToken!!))
        } else {
            listener.onAbort()
        }
    }

    override fun unlink(dialogTag: String) {
        // Only the Naver confirmation tag starts the unlink request after the sign-in gate.
        if (dialogTag == "TAG_UNLINK_NAVER_CONFIRMATION_DIALOG") {
            router.gateSignInIfNeeded(successAction = { manageNetworkRequest(controller.unlinkNaver()) })
        }
    }

    override fun unlinkCanceled(dialogTag: String) {
        // Cancelling the dialog aborts whatever the tag is.
        listener.onAbort()
    }

    override fun wasAlreadyLoggedIn(): Boolean {
        // Checks LINKED_ONLY, a different status from the LINKED one that isLinked looks for.
        return socialConnections.any { it.socialMediaSite == SocialMediaSite.NAVER && it.socialConnectionStatus == SocialConnectionStatus.LINKED_ONLY }
    }
}
