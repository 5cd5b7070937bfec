package com.pelratra.android.trips.wishlist.repository

import com.pelratra.android.trips.wishlist.network.model.Wishlist
import app.syrivia.AddToWishlistParams
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Wishlist calls exposed as Rx sources. Failures arrive as the source's error rather than as
 * thrown exceptions.
 */
internal interface WishlistRepository {

    /**
     * Attempts to add a destination to the Wishlist summary.
     */
    fun addDestinationToWishlist(params: AddToWishlistParams): Single<Wishlist>

    /**
     * Attempts to fetch all the Wishlist summaries.
     */
    fun fetchWishlistSummaries(): Single<List<Wishlist>>

    /**
     * Removes a destination from the Wishlist.
     */
    fun removeDestinationFromWishlist(encodedTripId: String): Completable
}
