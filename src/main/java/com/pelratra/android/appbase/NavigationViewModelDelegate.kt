package com.pelratra.android.appbase

import android.net.Uri
import android.os.Bundle
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import navigation.NavigationAction

/**
 * Navigation for view models: they send navigation actions, and the screen registered with them
 * (see NavigationHost) observes [navigationCommand] and carries them out.
 */
interface NavigationViewModelDelegate {

    /** The navigation actions sent, one event each. */
    val navigationCommand: SingleLiveEvent<NavigationAction>

    /** Goes back one destination, handing [data] to the destination that comes back. */
    fun navigateBack(data: Bundle? = null)

    fun navigateTo(action: NavigationAction)

    /** Goes to the destination of the navigation graph that matches [deepLink]. */
    fun navigateToDeepLink(deepLink: Uri)
}
