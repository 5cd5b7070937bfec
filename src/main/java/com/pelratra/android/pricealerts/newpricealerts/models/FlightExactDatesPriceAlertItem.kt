/*
 * Builds the list row model for a flight price alert with fixed dates. It takes either a legacy
 * PriceAlert with FlightsExactDatesPriceAlertDetails or an Iris alert with its UI details model,
 * and updateAlert always fills one of these pairs and nulls the other. During construction the
 * private setup functions read whichever pair is present and post formatted texts into LiveData
 * fields for the bound layout. New data is applied by building a fresh item with the same
 * callbacks, not by changing this one.
 */
package com.pelratra.android.pricealerts.newpricealerts.models

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.AppResources.AppPluralResources
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.AppResources.layout
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.pricealerts.model.FlightsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlert2
import app.pricealerts.bridge.PriceAlertRequestFactory as PriceAlertsAppUtils
import com.pelratra.android.pricealerts.ui.model.FlightsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import java.util.UUID
import locator.ServiceLocator
import app.pricealerts.actions.FlightAlertAction
import pricealertmodels.geMinorCount
import pricealertmodels.getPassengerCount

class FlightExactDatesPriceAlertItem(
    context: Context,
    item: FlightsExactDatesPriceAlertDetails?,
    itemV2: FlightsExactDatesPriceAlertDetailsUiModel?,
    alert: PriceAlert?,
    alertV2: IrisPriceAlertUiModel?,
    switchAction: (PriceAlert2, Boolean) -> Unit,
    foregroundClick: (BasePriceAlertItem<FlightsExactDatesPriceAlertDetails, FlightsExactDatesPriceAlertDetailsUiModel>) -> Unit,
    deleteClick: (PriceAlert2) -> Unit,
    cancelClick: (BasePriceAlertItem<FlightsExactDatesPriceAlertDetails, FlightsExactDatesPriceAlertDetailsUiModel>) -> Unit,
    val onSearchInitiated: (request: UUID) -> Unit
) : BasePriceAlertItem<FlightsExactDatesPriceAlertDetails, FlightsExactDatesPriceAlertDetailsUiModel>(context, item, itemV2, alert, alertV2, switchAction, foregroundClick, deleteClick, cancelClick), AdapterItem {
    /**
     * This is null whenever the legacy details are absent, as for every item built from an Iris
     * alert.
     */
    val isRalviLor = item?.isRalviLor
    /**
     * These initializers run after the base class constructor, so the setup functions can already
     * read context and the alert fields. postValue hands each text to observers later, on the main
     * thread.
     */
    val searchDetails = MutableLiveData<String>().also { it.postValue(setupSearchDetails()) }
    val departureDate = MutableLiveData<String>().also { it.postValue(setupDepartureDate()) }
    /**
     * Only this flag depends on the trip being one-way, and returnDate is posted either way.
     */
    val returnDateVisibility = MutableLiveData<Boolean>().also { it.postValue(!getOneWay()) }
    val returnDate = MutableLiveData<String>().also { it.postValue(setupReturnDate()) }

    override val openAction: FlightAlertAction get() {
        return FlightAlertAction(this)
    }

    /**
     * The cast throws if the details are null or of another type. With item set, every text comes
     * from the legacy branch.
     */
    override fun updateAlert(priceAlert: PriceAlert): AdapterItem {
        return FlightExactDatesPriceAlertItem(
            context,
            priceAlert.details as FlightsExactDatesPriceAlertDetails,
            null,
            priceAlert,
            null,
            switchAction,
            foregroundClick,
            deleteButtonClicked,
            cancelButtonClicked,
            onSearchInitiated
        )
    }

    /**
     * Only the Iris pair is set here, so getOneWay falls back to checking whether the Iris return
     * date is null.
     */
    override fun updateAlert(priceAlert: IrisPriceAlertUiModel): AdapterItem {
        return FlightExactDatesPriceAlertItem(
            context,
            null,
            priceAlert.details as FlightsExactDatesPriceAlertDetailsUiModel,
            null,
            priceAlert,
            switchAction,
            foregroundClick,
            deleteButtonClicked,
            cancelButtonClicked,
            onSearchInitiated
        )
    }

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(layout.pricealert_listitem_flightsearch_exactdates, 27)

    // Without a legacy item, an Iris alert with no return date counts as one-way.
    private fun getOneWay(): Boolean {
        return if (item != null) {
            item.oneWay
        } else {
            alertV2 != null && itemV2?.returnDate == null
        }
    }

    /**
     * A null cabin class gives an empty string, which is still passed into the comma-separated
     * search details.
     */
    private fun setupCabinClass(): String {
        return if (item != null) {
            val cabinClass = item.cabinClass
            cabinClass?.let { ServiceLocator.get(PriceAlertsAppUtils::class.java).toHumanString(it) } ?: ""
        } else {
            val cabinClassV2 = itemV2?.cabinClass
            cabinClassV2?.let { ServiceLocator.get(PriceAlertsAppUtils::class.java).toHumanString(it) } ?: ""
        }
    }

    private fun setupDepartureDate(): String {
        // The source is picked by which alert is set, not by which details are set. A legacy alert
        // with null details, or an item with neither alert, therefore gives an empty label.
        val date = if (alert != null) item?.departureDate else alertV2?.let { itemV2?.departureDate }
        return date?.let {
            context.getString(StringResources.PRICE_ALERTS_CHECKIN_LABEL, formatDate(it))
        } ?: ""
    }

    private fun setupReturnDate(): String {
        val date = if (alert != null) item?.returnDate else alertV2?.let { itemV2?.returnDate }
        return date?.let {
            context.getString(StringResources.PRICE_ALERTS_RETURN_LABEL, formatDate(it))
        } ?: ""
    }

    private fun setupSearchDetails(): String {
        // The cabin text comes first and the travelers text second, and both are passed even when
        // empty.
        return context.getString(StringResources.COMMA_SEPARATED, setupCabinClass(), setupTravelersText())
    }

    // With minors on board all passengers are counted, otherwise only adults and seniors.
    private fun setupTravelersText(): String = with(context) {
        val travelers = if (item != null) {
            TravelerCounts(item.minorCount, item.passengerCount, item.adultCount, item.seniorCount)
        } else {
            // Missing Iris details or a missing flightPTC count as zero travelers of that kind.
            val minorCount = itemV2?.geMinorCount() ?: 0
            val passengerCount = itemV2?.getPassengerCount() ?: 0
            val adultCount = itemV2?.flightPTC?.adultCount ?: 0
            val seniorCount = itemV2?.flightPTC?.seniorCount ?: 0
            TravelerCounts(minorCount, passengerCount, adultCount, seniorCount)
        }
        // For example, 1 minor among 3 passengers selects the travelers plural for 3, while 0
        // minors with 2 adults and 1 senior selects the adults plural for 3. The count is passed
        // twice: once to pick the plural form and once as the format argument.
        return@with if (travelers.minorCount > 0) {
            resources.getQuantityString(AppPluralResources.NUMBER_OF_TRAVELERS_LOWERCASE, travelers.passengerCount, travelers.passengerCount)
        } else {
            val total = travelers.adultCount + travelers.seniorCount
            resources.getQuantityString(AppPluralResources.PTC_ADULTS_LOWERCASE, total, total)
        }
    }
}
