package net.torranor

import io.reactivex.rxjava3.core.Single as C_2
import io.reactivex.rxjava3.core.Maybe as l_2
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
    fun listEnvironments(): C_2<EnvironmentsResponse>

    /**
     * Fetches the list of available servers for the supplied environment
     *
     * @param environmentId used to select servers for the environment
     * @param brand another config param
     * @return the available servers
     */
    fun listServers(environmentId: String?, brand: String): C_2<ServersResponse>

    /**
     * Fetches the visitor's GeoIP country code
     */
    override fun fetchGeoIpCountryCode(): l_2<String>
}
