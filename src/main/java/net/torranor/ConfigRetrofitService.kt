/*
 * Retrofit declarations whose GET requests take the full target address from each call's argument
 * and return the decoded environments, servers or GeoIP response as a Single.
 */
package net.torranor

import com.pelratra.android.core.location.geoip.IrisGeoIp as GeoIpResponse
import io.reactivex.rxjava3.core.Single
import app.config2.EnvironmentsResponse
import app.config2.ServersResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface ConfigRetrofitService {

    @GET
    fun listEnvironments(@Url environmentsUrl: String): Single<EnvironmentsResponse>

    @GET
    fun listServers(@Url serversUrl: String): Single<ServersResponse>

    @GET
    fun fetchGeoIp(@Url geoIpUrl: String): Single<GeoIpResponse>

}
