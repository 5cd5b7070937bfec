/*
 * Wraps the remote wishlist calls in Rx types whose subscription runs on the io scheduler. Adding
 * a destination also refreshes the trip summaries before it emits. A missing summary becomes an
 * error, and missing items become an empty list.
 */
package com.pelratra.android.trips.wishlist.repository

import android.app.Application
import app.syrivia.AddToWishlistParams
import com.pelratra.android.trips.wishlist.network.model.Wishlist
import summaries.SummariesDataSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import resources.R
import wishlist.WishlistApi
import schedulers.SchedulersProvider

internal class WishlistRepositoryImpl(
    private val application: Application,
    private val wishlistRemoteSource: WishlistApi,
    private val schedulersProvider: SchedulersProvider,
    private val updateTripsSummariesHandler: SummariesDataSource,
) : WishlistRepository {

    /**
     * flatMap holds the add response until updateTripsSummaries completes and then emits that
     * response. If the refresh fails, the Single fails even though the remote add already
     * succeeded.
     */
    override fun addDestinationToWishlist(params: AddToWishlistParams): Single<Wishlist> {
        return wishlistRemoteSource
            .addItemToWishlist(params)
            .flatMap { response -> updateTripsSummariesHandler.updateTripsSummaries().toSingle { response } }
            .subscribeOn(schedulersProvider.io())
            .map {
                // error() throws IllegalStateException with the localized message, so a null
                // wishlistSummary reaches subscribers as onError.
                it.wishlistSummary ?: error(application.getString(R.string.ERROR_MESSAGE_ADDING_DESTINATION_TO_WISHLIST_FAILURE))
            }
    }

    /**
     * A null wishlistItems is mapped to an empty list, so callers can't tell "no items" from "no
     * field".
     */
    override fun fetchWishlistSummaries(): Single<List<Wishlist>> {
        return wishlistRemoteSource
            .fetchWishlistItems()
            .subscribeOn(schedulersProvider.io())
            .map { it.wishlistItems ?: emptyList() }
    }

    /**
     * Errors from the remote call pass straight through to the caller.
     */
    override fun removeDestinationFromWishlist(encodedTripId: String): Completable {
        return wishlistRemoteSource
            .removeFromWishlist(encodedTripId)
            .subscribeOn(schedulersProvider.io())
    }
}
