/*
 * Declares Retrofit endpoints to add, list and remove wishlist items, returning RxJava Single or
 * Completable. Every call sends a session-error-check header. Adding and removing each have a form
 * that takes a full URL through @Url in place of a fixed path.
 */
package wishlist

import app.syrivia.AddToWishlistParams
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url
import trips.wishlist.response.SaveToWishlistResponse
import trips.wishlist.response.WishlistSummariesResponse

/** Retrofit Api end points for wishList related activities */
interface WishlistApi {
    @Headers("x-kayak-session-error-check: iris")
    @POST(WISHLIST_API)
    fun addItemToWishlist(@Body params: AddToWishlistParams): Single<SaveToWishlistResponse>

    @Headers("x-kayak-session-error-check: iris")
    @POST
    fun addItemToWishlist(
        @Url url: String,
        @Body params: AddToWishlistParams
    ): Single<SaveToWishlistResponse>

    @GET(
        "$WISHLIST_API/summaries"
    )
    @Headers("x-kayak-session-error-check: iris")
    fun fetchWishlistItems(): Single<WishlistSummariesResponse>

    @Headers("x-kayak-session-error-check: iris")
    @DELETE
    fun removeItemFromWishlist(
        @Url url: String
    ): Completable

    @Headers("x-kayak-session-error-check: iris")
    @DELETE("$TRIPS_API{encodedTripId}")
    fun removeFromWishlist(@Path("encodedTripId") encodedTripId: String): Completable

    /**
     * WISHLIST_API has no leading slash, so Retrofit resolves it against the base URL's path,
     * while TRIPS_API starts at the host root.
     */
    private companion object {
        const val WISHLIST_API = "i/api/trips/wishlist/v1"
        const val TRIPS_API = "/i/api/trips/trip/v1/"
    }
}
