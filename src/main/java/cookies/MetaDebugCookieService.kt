package cookies

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import metadebug.MetaDebugCookiesResponse
import metadebug.SetMetaDebugCookieRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The server's meta and debug cookies, for the admin screens.
 */
interface MetaDebugCookieService {

    @GET("/i/api/cookies/v1/listMetaDebugCookies")
    fun listMetaDebugCookies(): Single<MetaDebugCookiesResponse>

    /**
     * [type] is a MetaDebugCookieType's apiValue.
     */
    @POST("/i/api/cookies/v1/setMetaDebugCookie/{type}/{name}")
    fun setMetaDebugCookie(
        @Path("type") type: String,
        @Path("name") name: String,
        @Body request: SetMetaDebugCookieRequest,
    ): Completable
}
