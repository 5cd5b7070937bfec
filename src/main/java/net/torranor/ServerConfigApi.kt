package net.torranor

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET as f_2
import retrofit2.http.Url as y_2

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
    @f_2
    fun getServerConfig(@y_2 serverConfigUrl: String): Single<String>
}
