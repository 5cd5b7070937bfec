/*
 * Adds an item to the wishlist using the link's AddToWishlistParams and its absolute URL, then
 * refreshes trip summaries and tells the view to reload items and show a saved message. execute
 * checks its inputs in order: dynamic unit data, which throws if missing, then the parameter type,
 * then the URL. The last two checks log the problem and call onFailed. A loading command is
 * dispatched before the request, and on error the loading state is cleared and onFailed is called.
 */
package com.pelratra.android.lorrazo.actions.executor

import android.content.Context
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.util.errorWithExtras
import app.syrivia.AddToWishlistParams
import app.search.location.LinkAction
import pricealert.PriceAlertCommand.PriceAlertViewCommand
import schedulers.SchedulersProvider
import summaries.SummariesDataSource
import app.resources.IrisUrlBuilder
import wishlist.WishlistApi

class SaveToTripsWishlistExecutor(
    private val wishlistRemoteSource: WishlistApi,
    private val updateTripsSummariesHandler: SummariesDataSource,
    private val schedulersProvider: SchedulersProvider,
) : WebLinkExecutor {

    override val action: LinkAction = LinkAction.SAVE_TO_TRIPS_WISHLIST

    override fun execute(dynamicUnitExecutor: DynamicUnitExecutorData, context: Context) {
        val link = dynamicUnitExecutor.action.link
        // This holds the link's action parameters, which the check below requires to be
        // AddToWishlistParams.
        val absoluteUrl = link
            ?.linkActionParameters

        val dynamicUnitData = dynamicUnitExecutor.dynamicUnitData
            ?: throw IllegalArgumentException("The FrontDoor action needs a DynamicUnitData to identify the source")

        // The is-check also smart-casts the value for addItemToWishlist, and null parameters fail
        // here as well.
        if (absoluteUrl !is AddToWishlistParams) {
            Logger.errorWithExtras(null, "Iris link parameters mismatch") {
                addExtra("parameters", absoluteUrl)
            }
            dynamicUnitExecutor.onFailed()
            return
        }

        val url = link?.url?.let { IrisUrlBuilder.buildAbsoluteUrl(it) }
        if (url == null) {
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
        // flatMapCompletable drops the add result and chains the summaries update, so the success
        // callback runs only after both steps finish.
        wishlistRemoteSource.addItemToWishlist(url, absoluteUrl)
            .flatMapCompletable { updateTripsSummariesHandler.updateTripsSummaries() }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({
                dynamicUnitExecutor.dispatcher.dispatch(PriceAlertViewCommand.RefreshItems())
                dynamicUnitExecutor.dispatcher.dispatch(PriceAlertViewCommand.ShowWishlistSavedMessage)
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
