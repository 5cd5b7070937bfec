/*
 * Turns one price alert into a list AdapterItem, choosing the concrete item class by the runtime
 * type of the alert's details. There are two parallel input forms, PriceAlert and
 * IrisPriceAlertUiModel, each with its own public createViewModel and five private builders. A
 * builder fills the item/alert pair for its input form and passes null for the other pair. All
 * four lateinit callbacks must be assigned before any createViewModel call, because every builder
 * reads them and an unassigned lateinit throws UninitializedPropertyAccessException. Only the
 * exact-dates flight, hotel and car items receive a search-initiated callback.
 */
package com.pelratra.android.pricealerts.newpricealerts.models

import android.content.Context
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.pricealerts.model.CarsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.FlightsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.FlightsLowestFaresPriceAlertDetails
import com.pelratra.android.pricealerts.model.FlightsTopCitiesPriceAlertDetails
import com.pelratra.android.pricealerts.model.HotelsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlert2
import com.pelratra.android.pricealerts.ui.model.CarsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.FlightsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.FlightsLowestFaresPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.FlightsTopCitiesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.pricealerts.ui.model.StaysExactDatesPriceAlertDetailsUiModel
import java.util.UUID

/**
 * The context is stored once and handed to every item this factory builds, so one instance can
 * serve a whole list.
 */
class PriceAlertViewModelFactory(private val appContext: Context) {

    /**
     * Handed unchanged to every item as switchAction; it receives a PriceAlert2 and a Boolean.
     */
    lateinit var switchAction: (PriceAlert2, Boolean) -> Unit
    /**
     * Handed to every item as deleteClick.
     */
    lateinit var deleteButtonClicked: (PriceAlert2) -> Unit
    /**
     * Typed on BasePriceAlertItem<*, *> so one handler can accept every item kind this factory
     * produces.
     */
    lateinit var foregroundClick: (BasePriceAlertItem<*, *>) -> Unit
    /**
     * Handed to every item as cancelClick; same wildcard typing as foregroundClick.
     */
    lateinit var cancelButtonClicked: (BasePriceAlertItem<*, *>) -> Unit

    /**
     * The cast of details is checked only by the when in createViewModel; calling this directly
     * with another details type throws ClassCastException.
     */
    private fun createExactDateFlightViewModel(priceAlert: PriceAlert,
                                               onFlightSearchInitiated: (alertId: UUID) -> Unit) = FlightExactDatesPriceAlertItem(
            appContext,
            item = priceAlert.details as FlightsExactDatesPriceAlertDetails, itemV2 = null,
            alert = priceAlert, alertV2 = null,
            switchAction = switchAction,
            foregroundClick = foregroundClick,
            deleteClick = deleteButtonClicked,
            cancelClick = cancelButtonClicked,
            onSearchInitiated = onFlightSearchInitiated)

    /**
     * The hotel item's onSearchInitiated is the caller's onCyviTixInitiated callback.
     */
    private fun createExactDateHotelViewModel(priceAlert: PriceAlert,
                                              onCyviTixInitiated: (alertId: UUID) -> Unit) = HotelExactDatesPriceAlertItem(
            appContext,
            item = priceAlert.details as HotelsExactDatesPriceAlertDetails, itemV2 = null,
            alert = priceAlert, alertV2 = null,
            switchAction = switchAction,
            foregroundClick = foregroundClick, deleteClick = deleteButtonClicked,
            cancelClick = cancelButtonClicked,
            onSearchInitiated = onCyviTixInitiated)

    /**
     * Like the flight builder, the cast relies on createViewModel having matched
     * CarsExactDatesPriceAlertDetails first.
     */
    private fun createExactDateCarViewModel(priceAlert: PriceAlert,
                                            onCarSearchInitiated: (alertId: UUID) -> Unit) = CarsExactDatesPriceAlertListItem(
            appContext,
            item = priceAlert.details as CarsExactDatesPriceAlertDetails, itemV2 = null,
            alert = priceAlert, alertV2 = null,
            switchAction = switchAction,
            foregroundClick = foregroundClick, deleteClick = deleteButtonClicked,
            cancelClick = cancelButtonClicked,
            onSearchInitiated = onCarSearchInitiated)

    /**
     * Lowest-fares items take no search-initiated callback; the caller's search callbacks are not
     * used here.
     */
    private fun createLowestFareViewModel(priceAlert: PriceAlert) = LowestFaresPriceAlertModel(
            appContext,
            item = priceAlert.details as FlightsLowestFaresPriceAlertDetails, itemV2 = null,
            alert = priceAlert, alertV2 = null,
            switchAction = switchAction,
            deleteClick = deleteButtonClicked,
            foregroundClick = foregroundClick,
            cancelClick = cancelButtonClicked)

    /**
     * Top-cities items also take no search-initiated callback.
     */
    private fun createTopCitiesViewModel(priceAlert: PriceAlert) = TopCitiesPriceAlertModel(
            appContext,
            item = priceAlert.details as FlightsTopCitiesPriceAlertDetails, itemV2 = null,
            alert = priceAlert, alertV2 = null,
            switchAction = switchAction,
            deleteClick = deleteButtonClicked,
            foregroundClick = foregroundClick,
            cancelClick = cancelButtonClicked)

    /**
     * All three search callbacks must be passed even though each alert uses at most one; for
     * lowest-fares or top-cities details none is used.
     */
    fun createViewModel(priceAlert: PriceAlert,
                        onFlightSearchInitiated: (alertId: UUID) -> Unit,
                        onCyviTixInitiated: (alertId: UUID) -> Unit,
                        onCarSearchInitiated: (alertId: UUID) -> Unit): AdapterItem {

        // The first matching branch wins, so order would matter only if one listed details class
        // were a subtype of another. For example, HotelsExactDatesPriceAlertDetails selects the
        // hotel builder with onCyviTixInitiated. Any unlisted details type throws
        // IllegalStateException naming its class.
        return when (priceAlert.details) {
            is FlightsExactDatesPriceAlertDetails -> createExactDateFlightViewModel(priceAlert, onFlightSearchInitiated)
            is FlightsLowestFaresPriceAlertDetails -> createLowestFareViewModel(priceAlert)
            is FlightsTopCitiesPriceAlertDetails -> createTopCitiesViewModel(priceAlert)
            is HotelsExactDatesPriceAlertDetails -> createExactDateHotelViewModel(priceAlert, onCyviTixInitiated)
            is CarsExactDatesPriceAlertDetails -> createExactDateCarViewModel(priceAlert, onCarSearchInitiated)
            else -> throw IllegalStateException("PriceAlertDetail ${priceAlert.details.javaClass.name} is not a supported detail for the PriceAlertList")
        }
    }

    /**
     * Same builders for the UI-model input: the items get the UI pair and a null legacy pair.
     */
    private fun createExactDateFlightViewModel(priceAlert: IrisPriceAlertUiModel,
                                               onFlightSearchInitiated: (alertId: UUID) -> Unit) = FlightExactDatesPriceAlertItem(
            appContext,
            item = null, itemV2 = priceAlert.details as FlightsExactDatesPriceAlertDetailsUiModel,
            alert = null, alertV2 = priceAlert,
            switchAction = switchAction,
            foregroundClick = foregroundClick,
            deleteClick = deleteButtonClicked,
            cancelClick = cancelButtonClicked,
            onSearchInitiated = onFlightSearchInitiated)

    /**
     * Stays details in the UI-model form map to the same hotel item class used for the other input
     * form.
     */
    private fun createExactDateHotelViewModel(priceAlert: IrisPriceAlertUiModel,
                                              onCyviTixInitiated: (alertId: UUID) -> Unit) = HotelExactDatesPriceAlertItem(
            appContext,
            item = null, itemV2 = priceAlert.details as StaysExactDatesPriceAlertDetailsUiModel,
            alert = null, alertV2 = priceAlert,
            switchAction = switchAction,
            foregroundClick = foregroundClick, deleteClick = deleteButtonClicked,
            cancelClick = cancelButtonClicked,
            onSearchInitiated = onCyviTixInitiated)

    /**
     * The car item receives null for item and alert, so it must work from itemV2 and alertV2
     * alone.
     */
    private fun createExactDateCarViewModel(priceAlert: IrisPriceAlertUiModel,
                                            onCarSearchInitiated: (alertId: UUID) -> Unit) = CarsExactDatesPriceAlertListItem(
            appContext,
            item = null, itemV2 = priceAlert.details as CarsExactDatesPriceAlertDetailsUiModel,
            alert = null, alertV2 = priceAlert,
            switchAction = switchAction,
            foregroundClick = foregroundClick, deleteClick = deleteButtonClicked,
            cancelClick = cancelButtonClicked,
            onSearchInitiated = onCarSearchInitiated)

    /**
     * Same as the other lowest-fares builder except that only the UI-model pair is filled.
     */
    private fun createLowestFareViewModel(priceAlert: IrisPriceAlertUiModel) = LowestFaresPriceAlertModel(
            appContext,
            item = null, itemV2 = priceAlert.details as FlightsLowestFaresPriceAlertDetailsUiModel,
            alert = null, alertV2 = priceAlert,
            switchAction = switchAction,
            deleteClick = deleteButtonClicked,
            foregroundClick = foregroundClick,
            cancelClick = cancelButtonClicked)

    /**
     * Same as the other top-cities builder except that only the UI-model pair is filled.
     */
    private fun createTopCitiesViewModel(priceAlert: IrisPriceAlertUiModel) = TopCitiesPriceAlertModel(
            appContext,
            item = null, itemV2 = priceAlert.details as FlightsTopCitiesPriceAlertDetailsUiModel,
            alert = null, alertV2 = priceAlert,
            switchAction = switchAction,
            deleteClick = deleteButtonClicked,
            foregroundClick = foregroundClick,
            cancelClick = cancelButtonClicked)

    /**
     * Overload picked at compile time by argument type. Its branches mirror the other
     * createViewModel, with the UI-model details types in place of the model ones.
     */
    fun createViewModel(priceAlert: IrisPriceAlertUiModel,
                        onFlightSearchInitiated: (alertId: UUID) -> Unit,
                        onCyviTixInitiated: (alertId: UUID) -> Unit,
                        onCarSearchInitiated: (alertId: UUID) -> Unit): AdapterItem {

        // StaysExactDatesPriceAlertDetailsUiModel takes the hotel path here. Unlisted UI-model
        // details types throw the same IllegalStateException as the other overload.
        return when (priceAlert.details) {
            is FlightsExactDatesPriceAlertDetailsUiModel -> createExactDateFlightViewModel(priceAlert, onFlightSearchInitiated)
            is FlightsLowestFaresPriceAlertDetailsUiModel -> createLowestFareViewModel(priceAlert)
            is FlightsTopCitiesPriceAlertDetailsUiModel -> createTopCitiesViewModel(priceAlert)
            is StaysExactDatesPriceAlertDetailsUiModel -> createExactDateHotelViewModel(priceAlert, onCyviTixInitiated)
            is CarsExactDatesPriceAlertDetailsUiModel -> createExactDateCarViewModel(priceAlert, onCarSearchInitiated)
            else -> throw IllegalStateException("PriceAlertDetail ${priceAlert.details.javaClass.name} is not a supported detail for the PriceAlertList")
        }
    }
}
