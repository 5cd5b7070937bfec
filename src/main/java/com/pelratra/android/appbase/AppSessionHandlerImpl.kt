/*
 * Turns back, action and deep-link requests into NavigationAction values on one SingleLiveEvent
 * for an observer to consume; a deep link is wrapped as a NavDeepLinkRequest built from its Uri.
 */
package com.pelratra.android.appbase

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.navigation.NavDeepLinkRequest
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import navigation.NavigateBackAction
import navigation.NavigateDeepLinkAction
import navigation.NavigationAction

/**
 * Sends each navigation request as an action on [navigationCommand]. Requests made off the main
 * thread are posted to it.
 */
class AppSessionHandlerImpl : NavigationViewModelDelegate {

    override val navigationCommand = SingleLiveEvent<NavigationAction>()

    override fun navigateBack(data: Bundle?) {
        send(NavigateBackAction(data))
    }

    override fun navigateTo(action: NavigationAction) {
        send(action)
    }

    override fun navigateToDeepLink(deepLink: Uri) {
        send(NavigateDeepLinkAction(NavDeepLinkRequest.Builder.fromUri(deepLink).build()))
    }

    private fun send(action: NavigationAction) {
        // setValue may only be called on the main thread, so calls from other threads go through
        // postValue, which sets the value on the main thread later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            navigationCommand.setValue(action)
        } else {
            navigationCommand.postValue(action)
        }
    }
}
