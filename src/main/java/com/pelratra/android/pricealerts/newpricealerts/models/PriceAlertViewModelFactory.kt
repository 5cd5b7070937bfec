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
 * Builds list adapter items for price alerts from either a PriceAlert or an IrisPriceAlertUiModel.
 * Stays and hotels both map to HotelExactDatesPriceAlertItem.
 */
class PriceAlertViewModelFactory(private val appContext: Context) {

    /**
     * All four callbacks must be assigned before the first createViewModel call, because every
     * item builder reads them and an unset lateinit throws UninitializedPropertyAccessException.
     * Items get the lambda held at creation time, so reassigning a property later leaves existing
     * items on the old callback.
     */
    lateinit var switchAction: (PriceAlert2, Boolean) -> Unit
    lateinit var deleteButtonClicked: (PriceAlert2) -> Unit
    lateinit var foregroundClick: (BasePriceAlertItem<*, *>) -> Unit
    lateinit var cancelButtonClicked: (BasePriceAlertItem<*, *>) -> Unit

    /**
     * The cast holds only because createViewModel has already matched the details type. A direct
     * call with other details throws ClassCastException.
     */
    private fun createExactDateFlightViewModel(priceAlert: PriceAlert,
                                               onFlightSearchInitiated: (alertId: UUID) -> Unit) = FlightExactDatesPriceAlertItem(
            appContext,
            details = priceAlert.details as FlightsExactDatesPriceAlertDetails,
            priceAlert = priceAlert,
            switchAction = switchAction,
            foregroundClick = foregroundClick,
            deleteAction = deleteButtonClicked,
            cancelAction = cancelButtonClicked,
            searchAction = onFlightSearchInitiated)

    private fun createExactDateHotelViewModel(priceAlert: PriceAlert,
                                              onCyviTixInitiated: (alertId: UUID) -> Unit) = HotelExactDatesPriceAlertItem(
            appContext,
            details = priceAlert.details as HotelsExactDatesPriceAlertDetails,
            priceAlert = priceAlert,
            switchAction = switchAction,
            foregroundClick = foregroundClick, deleteAction = deleteButtonClicked,
            cancelAction = cancelButtonClicked,
            searchAction = onCyviTixInitiated)

    private fun createExactDateCarViewModel(priceAlert: PriceAlert,
                                            onCarSearchInitiated: (alertId: UUID) -> Unit) = CarsExactDatesPriceAlertListItem(
            appContext,
            details = priceAlert.details as CarsExactDatesPriceAlertDetails,
            priceAlert = priceAlert,
            switchAction = switchAction,
            foregroundClick = foregroundClick, deleteAction = deleteButtonClicked,
            cancelAction = cancelButtonClicked,
            searchAction = onCarSearchInitiated)

    /**
     * Lowest-fare and top-city items take no search callback, so only exact-date alerts can start
     * a search from the list.
     */
    private fun createLowestFareViewModel(priceAlert: PriceAlert) = LowestFaresPriceAlertModel(
            appContext,
            details = priceAlert.details as FlightsLowestFaresPriceAlertDetails,
            priceAlert = priceAlert,
            switchAction = switchAction,
            deleteAction = deleteButtonClicked,
            foregroundClick = foregroundClick,
            cancelAction = cancelButtonClicked)

    private fun createTopCitiesViewModel(priceAlert: PriceAlert) = TopCitiesPriceAlertModel(
            appContext,
            details = priceAlert.details as FlightsTopCitiesPriceAlertDetails,
            priceAlert = priceAlert,
            switchAction = switchAction,
            deleteAction = deleteButtonClicked,
            foregroundClick = foregroundClick,
            cancelAction = cancelButtonClicked)

    fun createViewModel(priceAlert: PriceAlert,
                        onFlightSearchInitiated: (alertId: UUID) -> Unit,
                        onCyviTixInitiated: (alertId: UUID) -> Unit,
                        onCarSearchInitiated: (alertId: UUID) -> Unit): AdapterItem {

        // Dispatch is on the runtime type of details. A new details subtype needs a branch here
        // and a matching one in the IrisPriceAlertUiModel overload, or it reaches the throwing
        // else branch.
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
     * Same builders for the UI-model input. The uiDetails and uiPriceAlert argument names pick the
     * item constructor that takes the UI model rather than PriceAlert.
     */
    private fun createExactDateFlightViewModel(priceAlert: IrisPriceAlertUiModel,
                                               onFlightSearchInitiated: (alertId: UUID) -> Unit) = FlightExactDatesPriceAlertItem(
            appContext,
            uiDetails = priceAlert.details as FlightsExactDatesPriceAlertDetailsUiModel,
            uiPriceAlert = priceAlert,
            switchAction = switchAction,
            foregroundClick = foregroundClick,
            deleteAction = deleteButtonClicked,
            cancelAction = cancelButtonClicked,
            searchAction = onFlightSearchInitiated)

    private fun createExactDateHotelViewModel(priceAlert: IrisPriceAlertUiModel,
                                              onCyviTixInitiated: (alertId: UUID) -> Unit) = HotelExactDatesPriceAlertItem(
            appContext,
            uiDetails = priceAlert.details as StaysExactDatesPriceAlertDetailsUiModel,
            uiPriceAlert = priceAlert,
            switchAction = switchAction,
            foregroundClick = foregroundClick, deleteAction = deleteButtonClicked,
            cancelAction = cancelButtonClicked,
            searchAction = onCyviTixInitiated)

    private fun createExactDateCarViewModel(priceAlert: IrisPriceAlertUiModel,
                                            onCarSearchInitiated: (alertId: UUID) -> Unit) = CarsExactDatesPriceAlertListItem(
            appContext,
            uiDetails = priceAlert.details as CarsExactDatesPriceAlertDetailsUiModel,
            uiPriceAlert = priceAlert,
            switchAction = switchAction,
            foregroundClick = foregroundClick, deleteAction = deleteButtonClicked,
            cancelAction = cancelButtonClicked,
            searchAction = onCarSearchInitiated)

    private fun createLowestFareViewModel(priceAlert: IrisPriceAlertUiModel) = LowestFaresPriceAlertModel(
            appContext,
            uiDetails = priceAlert.details as FlightsLowestFaresPriceAlertDetailsUiModel,
            uiPriceAlert = priceAlert,
            switchAction = switchAction,
            deleteAction = deleteButtonClicked,
            foregroundClick = foregroundClick,
            cancelAction = cancelButtonClicked)

    private fun createTopCitiesViewModel(priceAlert: IrisPriceAlertUiModel) = TopCitiesPriceAlertModel(
            appContext,
            uiDetails = priceAlert.details as FlightsTopCitiesPriceAlertDetailsUiModel,
            uiPriceAlert = priceAlert,
            switchAction = switchAction,
            deleteAction = deleteButtonClicked,
            foregroundClick = foregroundClick,
            cancelAction = cancelButtonClicked)

    fun createViewModel(priceAlert: IrisPriceAlertUiModel,
                        onFlightSearchInitiated: (alertId: UUID) -> Unit,
                        onCyviTixInitiated: (alertId: UUID) -> Unit,
                        onCarSearchInitiated: (alertId: UUID) -> Unit): AdapterItem {

        // Mirrors the PriceAlert dispatch one-for-one. StaysExactDatesPriceAlertDetailsUiModel is
        // the counterpart of HotelsExactDatesPriceAlertDetails, and any unmatched type throws
        // IllegalStateException.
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
