package net.torranor

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Provides access to method calls made to configuration server endpoints
 */
interface ServerConfigApi {

    /**
     * Fetches the server config from the provided url.
     *
     * @param serverConfigUrl a url pointing to the server config
     * @return the raw server config
     */
    @GET
    fun getServerConfig(@Url serverConfigUrl: String): Single<String>
}
