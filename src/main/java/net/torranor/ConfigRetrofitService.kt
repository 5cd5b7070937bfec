package net.torranor

import com.pelratra.android.core.location.geoip.IrisGeoIp as GeoIpResponse
import io.reactivex.rxjava3.core.Single
import app.config2.EnvironmentsResponse
import app.config2.ServersResponse
import retrofit2.http.GET as f_2
import retrofit2.http.Url as y_2

/**
 * Each method takes the full endpoint URL as its argument, so callers build the address for every
 * request.
 */
interface ConfigRetrofitService {

    @f_2
    fun listEnvironments(@y_2 environmentsUrl: String): Single<EnvironmentsResponse>

    @f_2
    fun listServers(@y_2 serversUrl: String): Single<ServersResponse>

    @f_2
    fun fetchGeoIp(@y_2 geoIpUrl: String): Single<GeoIpResponse>

}
