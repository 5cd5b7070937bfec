/*
 * Fetches environment lists, server lists and the device's geo-IP country code by building HTTPS
 * URLs on the configured environments host and calling the Retrofit service, with each request
 * subscribed on the io scheduler. listServers picks a route: with no environment ID it asks the
 * environments host directly; otherwise it first downloads the environment list, takes the
 * matching environment's default host and asks that host for servers. Path and query-parameter
 * constants sit in the companion object so tests can check the built URLs.
 */
package com.pelratra.android.core.server.remote.impl

import android.net.Uri
import androidx.annotation.VisibleForTesting
import server2.ServerInfo
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.KoinComponent
import schedulers.SchedulersProvider
import app.config2.EnvironmentsResponse
import app.config2.ServersResponse
import net.torranor.ConfigApi
import net.torranor.ConfigRetrofitService

internal class RemoteServerListsImpl(
    private val environmentSettingsProvider: ServerInfo,
    private val rx3SchedulersProvider: SchedulersProvider,
    private val serverListsRetrofitService: ConfigRetrofitService,
) : ConfigApi, KoinComponent {

    /**
     * Rebuilt on every read, so it reflects whatever environmentsHost returns at that moment.
     */
    private val environmentsUrl: String
        get() = Uri.Builder()
            .scheme(HTTPS_SCHEME)
            .encodedAuthority(environmentSettingsProvider.environmentsHost)
            .path(ENVIRONMENTS_PATH)
            .build()
            .toString()

    override fun listEnvironments(): Single<EnvironmentsResponse> =
        serverListsRetrofitService.listEnvironments(environmentsUrl)
            .subscribeOn(rx3SchedulersProvider.io())

    override fun listServers(environmentId: String?, brand: String): Single<ServersResponse> {
        // Null and "" both count as no environment, and the host route then leaves out the
        // environment query parameter.
        return if (environmentId.isNullOrEmpty()) {
            listServersFromHost(environmentSettingsProvider.environmentsHost, environmentId, brand)
        } else {
            listServersFromEnvironment(environmentId, brand)
        }
    }

    override fun fetchGeoIpCountryCode(): Maybe<String> {
        val url = Uri.Builder()
            .scheme(HTTPS_SCHEME)
            .encodedAuthority(environmentSettingsProvider.environmentsHost)
            .path(GEO_IP_PATH)
            .build()
            .toString()
        return serverListsRetrofitService.fetchGeoIp(url)
            .subscribeOn(rx3SchedulersProvider.io())
            .flatMapMaybe { geoIp ->
                Maybe.fromCallable { geoIp.countryCode?.ifEmpty { null } }
            }
    }

    private fun listServersFromEnvironment(
        environmentId: String,
        brand: String
    ): Single<ServersResponse> =
        serverListsRetrofitService.listEnvironments(environmentsUrl)
            .subscribeOn(rx3SchedulersProvider.io())
            .flatMapMaybe { response ->
                Maybe.fromCallable {
                    // Only the first environment whose name equals the ID is used; no match or a
                    // null defaultHost gives an empty Maybe, which switchIfEmpty turns into an
                    // IllegalArgumentException.
                    response.environments.firstOrNull { environment ->
                        environment.name == environmentId
                    }?.defaultHost
                }.subscribeOn(rx3SchedulersProvider.computation())
            }
            .observeOn(rx3SchedulersProvider.io())
            .flatMapSingle { host -> listServersFromHost(host, environmentId, brand) }
            .switchIfEmpty(Single.error(IllegalArgumentException("Environment $environmentId not found")))

    /**
     * Query order is parentBrand first, then environment, e.g. brand "x" and ID "dev" give
     * ?parentBrand=x&environment=dev after the brands path.
     */
    private fun listServersFromHost(
        host: String,
        environmentId: String?,
        brand: String
    ): Single<ServersResponse> =
        Uri.Builder()
            .scheme(HTTPS_SCHEME)
            .encodedAuthority(host)
            .path(SERVERS_PATH)
            .appendQueryParameter(BRAND_PARAMETER, brand)
            .apply {
                if (!environmentId.isNullOrEmpty()) {
                    appendQueryParameter(ENVIRONMENT_PARAMETER, environmentId)
                }
            }
            .build()
            .toString()
            .run { serverListsRetrofitService.listServers(this) }
            .subscribeOn(rx3SchedulersProvider.io())

    companion object {
        @VisibleForTesting
        internal const val ENVIRONMENTS_PATH = "i/api/environment/v1/environments"

        @VisibleForTesting
        internal const val SERVERS_PATH = "i/api/environment/v1/brands"

        @VisibleForTesting
        internal const val GEO_IP_PATH = "i/api/device/v1/location"

        @VisibleForTesting
        internal const val HTTPS_SCHEME = "https"

        @VisibleForTesting
        internal const val ENVIRONMENT_PARAMETER = "environment"

        @VisibleForTesting
        internal const val BRAND_PARAMETER = "parentBrand"
    }
}
