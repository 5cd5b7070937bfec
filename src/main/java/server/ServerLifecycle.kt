package server

import io.reactivex.rxjava3.core.Completable

/**
 * Public API for any task that needs to be done on start, login or logout.
 */
interface ServerLifecycle {

    fun onStart(): Completable

    fun onLogin(
        enterpriseBusinessHost: String,
        countryCode: String,
        name: String
    ): Completable

    fun onLogout(): Completable

    /**
     * @param isGeoIpUsedForServerPick is true when we used geo ip info to pick the initial server.
     */
    fun onServerSanityCheck(isGeoIpUsedForServerPick: Boolean): Completable
}
