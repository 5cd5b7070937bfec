/*
 * Removes a wishlist item named by the action link's URL, then refreshes trip summaries, with
 * loading-state commands dispatched to the view around the network work. execute resolves the link
 * URL to an absolute URL, requires dynamic unit data, and shows a loading indicator. It then runs
 * the remote removal and the summaries update on the io scheduler and delivers the result on main.
 * Success dispatches UpdateSavedWishlist with false and calls onSuccess; failure clears the
 * loading state and calls onFailed.
 */
package com.pelratra.android.lorrazo.actions.executor

import android.content.Context
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.util.errorWithExtras
import app.search.location.LinkAction
import pricealert.PriceAlertCommand.PriceAlertViewCommand
import schedulers.SchedulersProvider
import summaries.SummariesDataSource
import app.resources.IrisUrlBuilder
import wishlist.WishlistApi

class RemoveFromTripsWishlistExecutor(
    private val wishlistRemoteSource: WishlistApi,
    private val updateTripsSummariesHandler: SummariesDataSource,
    private val schedulersProvider: SchedulersProvider,
) : WebLinkExecutor {

    override val action: LinkAction = LinkAction.REMOVE_FROM_TRIPS_WISHLIST

    override fun execute(dynamicUnitExecutor: DynamicUnitExecutorData, context: Context) {
        val link = dynamicUnitExecutor.action.link
        val absoluteUrl = link?.url
            ?.let { IrisUrlBuilder.buildAbsoluteUrl(it) }

        // Missing dynamic unit data throws before the URL check runs, so in that case a null URL
        // is never reported through onFailed.
        val dynamicUnitData = dynamicUnitExecutor.dynamicUnitData
            ?: throw IllegalArgumentException("The FrontDoor action needs a DynamicUnitData to identify the source")

        if (absoluteUrl == null) {
            Logger.errorWithExtras(null, "URL is unavailable") {
                addExtra("link", link)
            }
            dynamicUnitExecutor.onFailed()
            return
        }

        dynamicUnitExecutor.dispatcher.dispatch(
            PriceAlertViewCommand.ShowWishlistActionLoading(
                dynamicUnitData,
                dynamicUnitExecutor.action,
                true,
            ),
        )
        // andThen starts the summaries update only after the removal completes. An error in either
        // step reaches the error handler instead of the success branch.
        wishlistRemoteSource.removeItemFromWishlist(absoluteUrl)
            .andThen(updateTripsSummariesHandler.updateTripsSummaries())
            .observeOn(schedulersProvider.main())
            .subscribeOn(schedulersProvider.io())
            .subscribe({
                dynamicUnitExecutor.dispatcher.dispatch(
                    PriceAlertViewCommand.UpdateSavedWishlist(
                        dynamicUnitData,
                        dynamicUnitExecutor.action,
                        false,
                    ),
                )
                dynamicUnitExecutor.onSuccess()
            }, RxErrorHandlers.rx3LogExceptions {
                dynamicUnitExecutor.dispatcher.dispatch(
                    PriceAlertViewCommand.ShowWishlistActionLoading(
                        dynamicUnitData,
                        dynamicUnitExecutor.action,
                        false,
                    ),
                )
                dynamicUnitExecutor.onFailed()
            })
    }
}
