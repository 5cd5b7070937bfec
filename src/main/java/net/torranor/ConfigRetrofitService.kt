package net.torranor

import com.pelratra.android.core.location.geoip.GeoIpResponse
import io.reactivex.rxjava3.core.C_2
import app.config2.EnvironmentsResponse
import app.config2.ServersResponse
import un.f_2
import un.y_2

/**
 * Each method takes the full endpoint URL as its argument, so callers build the address for every
 * request.
 */
interface ConfigRetrofitService {

    @f_2
    fun listEnvironments(@y_2 environmentsUrl: String): C_2<EnvironmentsResponse>

    @f_2
    fun listServers(@y_2 serversUrl: String): C_2<ServersResponse>

    @f_2
    fun fetchGeoIp(@y_2 geoIpUrl: String): C_2<GeoIpResponse>

}
