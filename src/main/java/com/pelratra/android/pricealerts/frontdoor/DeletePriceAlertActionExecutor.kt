/*
 * Handles the delete-price-alert link action. It reads DeletePriceAlertParameters from the
 * executor data, shows a loading state through the dispatcher, and removes the alert through one
 * of two repositories chosen by a feature flag. The removal runs on the io scheduler and reports
 * back on main. On success it refreshes items, calls onSuccess and tracks the toggle. A missing
 * alertId, a failed removal or the wrong parameter type ends in onFailed.
 */
package com.pelratra.android.pricealerts.frontdoor

import android.content.Context
import app.syrivia.DeletePriceAlertParameters
import app.syrivia.FlightSearchParameters
import app.syrivia.CarSearchParameters
import app.syrivia.HotelSearchParameters
import app.syrivia.LinkActionParameters
import pricealert.PriceAlertCommand.PriceAlertViewCommand.RefreshItems
import pricealert.PriceAlertCommand.PriceAlertViewCommand.ShowPriceAlertActionLoading
import app.search.location.LinkAction
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.data.tracking.LannenexActivityInfoImpl
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.lorrazo.actions.executor.DynamicUnitExecutorData
import com.pelratra.android.lorrazo.actions.executor.WebLinkExecutor
import com.pelratra.android.pricealerts.repo.IrisPriceAlertsRepository
import com.pelratra.android.pricealerts.repo.PriceAlertsRepository
import explore.search.LannenexPriceAlertTracker
import kotlinx.coroutines.rx3.rxCompletable
import schedulers.SchedulersProvider

class DeletePriceAlertActionExecutor(
    private val priceAlertsRepository: PriceAlertsRepository,
    private val schedulersProvider: SchedulersProvider,
    private val lannenexPriceAlertTracker: LannenexPriceAlertTracker,
    private val priceAlertsV2Repository: IrisPriceAlertsRepository,
    private val appConfig: AppFeatureConfig,
) : WebLinkExecutor {

    override val action =
        LinkAction.DELETE_PRICE_ALERT

    /**
     * Picks the tracking vertical from the parameter subtype; any other type maps to UNKNOWN.
     */
    private fun LinkActionParameters.toLannenexVertical(): Vertical {
        return when (this) {
            is CarSearchParameters -> Vertical.CARS
            is FlightSearchParameters -> Vertical.FLIGHTS
            is HotelSearchParameters -> Vertical.HOTELS
            else -> Vertical.UNKNOWN
        }
    }

    override fun execute(dynamicUnitExecutor: DynamicUnitExecutorData, context: Context) {
        val linkActionParameters =
            dynamicUnitExecutor.action.link?.linkActionParameters
        // A null dynamicUnitData throws IllegalArgumentException before anything is dispatched or
        // any callback runs.
        val source = (dynamicUnitExecutor.dynamicUnitData)
            ?: throw IllegalArgumentException("The FrontDoor action needs a DynamicUnitData to identify the source")

        if (linkActionParameters is DeletePriceAlertParameters) {
            val loading =
                ShowPriceAlertActionLoading(source, dynamicUnitExecutor.action, true)
            // Loading is shown before alertId is checked. With a null alertId loading is turned
            // off again and onFailed is reported.
            dynamicUnitExecutor.dispatcher.dispatch(loading)
            linkActionParameters.alertId?.let { alert ->
                (if (appConfig.Feature_Price_Alerts_Iris_V2()) {
                    rxCompletable { priceAlertsV2Repository.removePriceAlert(alert) }
                } else {
                    priceAlertsRepository.removePriceAlert(alert)
                })
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(
                        {
                            // Items are refreshed before onSuccess, and tracking comes last,
                            // passing false with the "frontdoor" label.
                            dynamicUnitExecutor.dispatcher.dispatch(RefreshItems())
                            dynamicUnitExecutor.onSuccess.invoke()
                            lannenexPriceAlertTracker.trackPriceAlertToggled(
                                LannenexActivityInfoImpl(
                                    linkActionParameters.toLannenexVertical(),
                                    "frontdoor"
                                ), false
                            )
                        },
                        RxErrorHandlers.rx3LogExceptions {
                            // The same loading command, now with false, stops the loading state
                            // before onFailed is reported.
                            val error =
                                ShowPriceAlertActionLoading(source, dynamicUnitExecutor.action, false)
                            dynamicUnitExecutor.dispatcher.dispatch(error)
                            dynamicUnitExecutor.onFailed.invoke()
                        }
                    )
            } ?: run {
                dynamicUnitExecutor.dispatcher.dispatch(
                    ShowPriceAlertActionLoading(source, dynamicUnitExecutor.action, false)
                )
                dynamicUnitExecutor.onFailed.invoke()
            }
        } else {
            // Loading was never shown on this path, so only the error is logged and the failure is
            // reported.
            Logger.error(message = "Iris link parameters mismatch")
            dynamicUnitExecutor.onFailed.invoke()
        }
    }

}
