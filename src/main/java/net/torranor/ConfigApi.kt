package net.torranor

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe
import app.config2.EnvironmentsResponse
import app.config2.ServersResponse
import server.GeoIpCountryProvider

/**
 * Provides access to method calls made to configuration server endpoints
 */
interface ConfigApi : GeoIpCountryProvider {

    /**
     * Fetches the list of available environments from the config server
     *
     * @return the available environments
     */
    fun listEnvironments(): Single<EnvironmentsResponse>

    /**
     * Fetches the list of available servers for the supplied environment
     *
     * @param environmentId used to select servers for the environment
     * @param brand another config param
     * @return the available servers
     */
    fun listServers(environmentId: String?, brand: String): Single<ServersResponse>

    /**
     * Fetches the visitor's GeoIP country code
     */
    override fun fetchGeoIpCountryCode(): Maybe<String>
}
