package server

import io.reactivex.rxjava3.core.Completable as b_2

/**
 * Public API for any task that needs to be done on start, login or logout.
 */
interface ServerLifecycle {

    fun onStart(): b_2

    fun onLogin(
        enterpriseBusinessHost: String,
        countryCode: String,
        name: String
    ): b_2

    fun onLogout(): b_2

    /**
     * @param isGeoIpUsedForServerPick is true when we used geo ip info to pick the initial server.
     */
    fun onServerSanityCheck(isGeoIpUsedForServerPick: Boolean): b_2
}
