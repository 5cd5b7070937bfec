package com.pelratra.android.login

import com.pelratra.android.core.server.ExternalAuthServerInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * Moves the app to a business site's server when a login redirects there.
 */
interface BusinessServerSwitchService {

    /**
     * The address a business login redirect URL points to; empty when there is none.
     */
    fun extractServerFromBusinessRedirectUrl(businessRedirectUrl: String): Maybe<String>

    /**
     * Switches the app to the server [serverInfo] names.
     */
    fun switchHost(serverInfo: ExternalAuthServerInfo): Completable
}
