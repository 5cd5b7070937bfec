/*
 * Links and unlinks Google and Naver social accounts through a remote API, then refreshes the user
 * profile. For link calls, the response status decides the outcome. Two statuses become typed
 * errors, and any other status downloads the profile through the injected profile service. Unlink
 * calls ignore the response and download the profile after any successful call. Each remote call
 * is subscribed on the io scheduler, so the network request starts off the caller's thread.
 */
package com.pelratra.android.core.user.impl

import user.api.SocialAuthApi
import io.reactivex.rxjava3.core.Completable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.user.remote.LinkSocialAccountResponse
import app.user.remote.LinkSocialAccountStatus
import schedulers.SchedulersProvider
import app.user2.AccountAlreadyLinkedException
import app.user2.LinkAccountService
import app.user2.UserProfileService
import app.user2.UserSessionException

class SocialAccountLinkerImpl(
    private val schedulersProvider: SchedulersProvider,
    private val userProfileController: UserProfileService
) : LinkAccountService, KoinComponent {

    // Resolved from Koin on every access
    private val socialConnectionsService: SocialAuthApi
        get() = get()

    /**
     * The profile refresh is the last step of a link, so the returned Completable completes only
     * after that download finishes. An already-linked status fails with
     * AccountAlreadyLinkedException and a verify-account status fails with UserSessionException,
     * and both skip the refresh.
     */
    private fun processSocialAccountResponse(response: LinkSocialAccountResponse): Completable {
        return when (response.status) {
            LinkSocialAccountStatus.ERROR_ACCOUNT_ALREADY_LINKED -> Completable.error(AccountAlreadyLinkedException())
            LinkSocialAccountStatus.WARNING_VERIFY_ACCOUNT -> Completable.error(UserSessionException())
            else -> userProfileController.downloadUserProfile()
        }
    }

    /**
     * If the API call itself fails, processSocialAccountResponse is never reached and that error
     * passes straight through.
     */
    override fun linkGoogle(googleAccessToken: String, googleEmail: String): Completable {
        return socialConnectionsService.linkGoogle(googleAccessToken, googleEmail)
            .subscribeOn(schedulersProvider.io())
            .flatMapCompletable { response -> processSocialAccountResponse(response) }
    }

    /**
     * The response value is discarded, so any successful unlink triggers a profile download.
     */
    override fun unlinkGoogle(): Completable {
        return socialConnectionsService.unlinkGoogle()
            .subscribeOn(schedulersProvider.io())
            .flatMapCompletable { userProfileController.downloadUserProfile() }
    }

    override fun linkNaver(accessToken: String): Completable {
        return socialConnectionsService.linkNaver(accessToken)
            .subscribeOn(schedulersProvider.io())
            .flatMapCompletable { response -> processSocialAccountResponse(response) }
    }

    override fun unlinkNaver(): Completable {
        return socialConnectionsService.unlinkNaver()
            .subscribeOn(schedulersProvider.io())
            .flatMapCompletable { userProfileController.downloadUserProfile() }
    }
}
