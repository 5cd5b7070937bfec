/*
 * Base class for the social-account managers. Subclasses match activity results by comparing
 * request codes with integer resources, and they send link or unlink Completables through
 * manageNetworkRequest. That method reports progress, then observes on the main scheduler. On
 * error it aborts through the listener and passes the throwable to the router. Success does
 * nothing here.
 */
package com.pelratra.android.preferences.social.manager

import android.content.Context
import com.pelratra.android.preferences.social.SocialConnectionsRouter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import schedulers.SchedulersProvider

abstract class AbstractSocialAccountsManager(
    private val router: SocialConnectionsRouter,
    private val appContext: Context,
    private val schedulersProvider: SchedulersProvider,
    private val disposables: CompositeDisposable,
) : SocialAccountsManager {

    /**
     * Must be assigned before any request or abort path runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var listener: SocialAccountsManager.ManagerListener

    protected fun isRequestCodeEquals(requestCode: Int, integerRes: Int): Boolean {
        return requestCode == appContext.resources.getInteger(integerRes)
    }

    protected fun manageNetworkRequest(request: Completable) {
        listener.inProgress()
        disposables.add(
            request
                .observeOn(schedulersProvider.main())
                .subscribe({
                    // do nothing
                }, {
                    listener.onAbort()
                    router.showErrorFromThrowable(it)
                })
        )
    }

}
