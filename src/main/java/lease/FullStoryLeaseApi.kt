package lease

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

/**
 * The session recording lease of this device's session (FullstoryRepositoryImpl.checkLease). The
 * path is our reading: nothing in the tree names it.
 */
interface FullStoryLeaseApi {

    @GET("/i/api/fullstory/v1/lease")
    fun getLease(): Single<FullStoryLease>
}
