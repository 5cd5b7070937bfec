/*
 * Turns a saved trip event and the user's price alerts into one list row. It looks up the alert
 * that matches the event, then picks a hotel, flight or car row by the event's runtime type. There
 * are two parallel paths, one for PriceAlert lists and one for IrisPriceAlertUiModel lists, and
 * each row gets one of the two alert kinds with null in the other slot. Every row shares the same
 * five callback properties, so they must all be assigned before any mapping call.
 */
package com.pelratra.android.pricealerts.newpricealerts.models

import android.content.Context
import app.pricealerts.actions.ActionItem
import app.pricealerts.bridge.PriceAlertRequestFactory
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.pricealerts.SavedEventWrapper
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlert2
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.trips.models.details.events.CarRentalDetails
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.models.details.events.TransitDetails

class SavedEventMapper(
    private val appContext: Context,
    private val priceAlertUtils: PriceAlertRequestFactory,
) {
    /**
     * Rows call this when an alert switch changes. Like the other lateinit callbacks here, reading
     * it before it is assigned throws UninitializedPropertyAccessException, and each create method
     * reads all five.
     */
    lateinit var toggleAlertAction: (alert: PriceAlert2, active: Boolean) -> Unit
    lateinit var foregroundClickAction: (BasePriceAlertItem2<*>) -> Unit
    lateinit var deleteButtonClicked: (Int) -> Unit
    lateinit var cancelButtonClicked: (BasePriceAlertItem2<*>) -> Unit
    lateinit var viewTripAction: (ActionItem<*>) -> Unit

    /**
     * Only the CarRentalDetails branch of mapSavedEventToViewModel reaches this method. The
     * generic cast is unchecked because of type erasure, so that branch is what keeps the event
     * type right. The legacy alert goes in the fourth argument and the Iris slot gets null.
     */
    private fun createSavedCarViewModel(eventWrapper: SavedEventWrapper<EventDetails>, alert: PriceAlert?): AdapterItem {
        return CarRentalPriceAlertItem(
            appContext,
            eventWrapper as SavedEventWrapper<CarRentalDetails>,
            alert,
            null,
            viewTripAction,
            toggleAlertAction,
            foregroundClickAction,
            deleteButtonClicked,
            cancelButtonClicked,
        )
    }

    /**
     * Same shape as the car version, and reached only from the TransitDetails branch, so the
     * unchecked cast to TransitDetails matches the real event.
     */
    private fun createSavedFlightViewModel(eventWrapper: SavedEventWrapper<EventDetails>, alert: PriceAlert?): AdapterItem {
        return SavedFlightViewModel(
            appContext,
            eventWrapper as SavedEventWrapper<TransitDetails>,
            alert,
            null,
            viewTripAction,
            toggleAlertAction,
            foregroundClickAction,
            deleteButtonClicked,
            cancelButtonClicked,
        )
    }

    /**
     * Reached only from the HotelDetails branch, which keeps the unchecked cast to HotelDetails
     * consistent with the event.
     */
    private fun createSavedHotelViewModel(eventWrapper: SavedEventWrapper<EventDetails>, alert: PriceAlert?): AdapterItem {
        return HotelPriceAlertItem(
            appContext,
            eventWrapper as SavedEventWrapper<HotelDetails>,
            alert,
            null,
            viewTripAction,
            toggleAlertAction,
            foregroundClickAction,
            deleteButtonClicked,
            cancelButtonClicked,
        )
    }

    /**
     * Overload chosen when the alert has the Iris type. It passes the same arguments as the
     * PriceAlert version but swaps which alert slot is null.
     */
    private fun createSavedCarViewModel(eventWrapper: SavedEventWrapper<EventDetails>, alert: IrisPriceAlertUiModel?): AdapterItem {
        return CarRentalPriceAlertItem(
            appContext,
            eventWrapper as SavedEventWrapper<CarRentalDetails>,
            null,
            alert,
            viewTripAction,
            toggleAlertAction,
            foregroundClickAction,
            deleteButtonClicked,
            cancelButtonClicked,
        )
    }

    private fun createSavedFlightViewModel(eventWrapper: SavedEventWrapper<EventDetails>, alert: IrisPriceAlertUiModel?): AdapterItem {
        return SavedFlightViewModel(
            appContext,
            eventWrapper as SavedEventWrapper<TransitDetails>,
            null,
            alert,
            viewTripAction,
            toggleAlertAction,
            foregroundClickAction,
            deleteButtonClicked,
            cancelButtonClicked,
        )
    }

    private fun createSavedHotelViewModel(
        eventWrapper: SavedEventWrapper<EventDetails>,
        alert: IrisPriceAlertUiModel?,
    ): AdapterItem {
        return HotelPriceAlertItem(
            appContext,
            eventWrapper as SavedEventWrapper<HotelDetails>,
            null,
            alert,
            viewTripAction,
            toggleAlertAction,
            foregroundClickAction,
            deleteButtonClicked,
            cancelButtonClicked,
        )
    }

    /**
     * The static type of the lookup result selects the PriceAlert overloads above. A null result
     * still yields a row, just without an alert. Any event that is not a hotel, transit or car
     * rental throws IllegalStateException naming its class, so a list with other event types fails
     * at the first such event.
     */
    fun mapSavedEventToViewModel(
        eventWrapper: SavedEventWrapper<EventDetails>,
        priceAlerts: List<PriceAlert>,
    ): AdapterItem {
        return priceAlertUtils.getAlertFor(eventWrapper.event, priceAlerts).let {
            when (eventWrapper.event) {
                is HotelDetails -> createSavedHotelViewModel(eventWrapper, it)
                is TransitDetails -> createSavedFlightViewModel(eventWrapper, it)
                is CarRentalDetails -> createSavedCarViewModel(eventWrapper, it)
                else -> throw IllegalStateException("EventDetail: ${eventWrapper.event.javaClass.name} is not a supported Event")
            }
        }
    }

    /**
     * Same dispatch as mapSavedEventToViewModel, but the lookup runs over IrisPriceAlertUiModel
     * items, so rows get the Iris alert and a null legacy alert.
     */
    fun mapSavedEventToViewModelV2(
        eventWrapper: SavedEventWrapper<EventDetails>,
        priceAlerts: List<IrisPriceAlertUiModel>,
    ): AdapterItem {
        return priceAlertUtils.getIrisAlertFor(eventWrapper.event, priceAlerts).let {
            when (eventWrapper.event) {
                is HotelDetails -> createSavedHotelViewModel(eventWrapper, it)
                is TransitDetails -> createSavedFlightViewModel(eventWrapper, it)
                is CarRentalDetails -> createSavedCarViewModel(eventWrapper, it)
                else -> throw IllegalStateException("EventDetail: ${eventWrapper.event.javaClass.name} is not a supported Event")
            }
        }
    }
}
