/*
 * Builds a list row for a top-cities flight price alert, exposing the texts its layout shows. A
 * row carries either the older item and alert or the newer itemV2 and alertV2, and every setup
 * method picks the pair that is present. Texts are fixed when the object is created, so an update
 * goes through updateAlert, which returns a fresh row carrying over the base-class callbacks.
 */
package com.pelratra.android.pricealerts.newpricealerts.models

import app.pricealerts.actions.IrisPriceAlertDetailsAction
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.pricealerts.model.FlightsTopCitiesPriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlert2
import com.pelratra.android.pricealerts.ui.model.FlightsTopCitiesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel

class TopCitiesPriceAlertModel constructor(
    context: Context,
    item: FlightsTopCitiesPriceAlertDetails?,
    itemV2: FlightsTopCitiesPriceAlertDetailsUiModel?,
    alert: PriceAlert?,
    alertV2: IrisPriceAlertUiModel?,
    switchAction: (PriceAlert2, Boolean) -> Unit,
    foregroundClick: (BasePriceAlertItem<FlightsTopCitiesPriceAlertDetails, FlightsTopCitiesPriceAlertDetailsUiModel>) -> Unit,
    deleteClick: (PriceAlert2) -> Unit,
    cancelClick: (BasePriceAlertItem<FlightsTopCitiesPriceAlertDetails, FlightsTopCitiesPriceAlertDetailsUiModel>) -> Unit) : BasePriceAlertItem<FlightsTopCitiesPriceAlertDetails, FlightsTopCitiesPriceAlertDetailsUiModel>(context, item, itemV2, alert, alertV2, switchAction, foregroundClick, deleteClick, cancelClick), AdapterItem {

    /**
     * Set once while constructing, using base properties that are already assigned. Because
     * postValue delivers on the main thread later, the value is null until then.
     */
    val departureTimeFrameText: MutableLiveData<String> = MutableLiveData<String>().apply { postValue(setupDepartureTimeFrame()) }
    val returnTimeFrameText: MutableLiveData<String> = MutableLiveData<String>().apply { postValue(setupReturnTimeFrame()) }
    val nonStopText: MutableLiveData<String> = MutableLiveData<String>().apply { postValue(setupNonStop()) }
    val maxPriceText: MutableLiveData<String> = MutableLiveData<String>().apply { postValue(setupMaxPrice()) }

    /**
     * Throws ClassCastException unless the details are FlightsTopCitiesPriceAlertDetails. The
     * returned row carries only the older pair.
     */
    override fun updateAlert(priceAlert: PriceAlert): AdapterItem = TopCitiesPriceAlertModel(
        context, priceAlert.details as FlightsTopCitiesPriceAlertDetails, null, priceAlert, null, switchAction, foregroundClick, deleteButtonClicked, cancelButtonClicked)

    /**
     * Unlike the lowest-fares row, this row opens an IrisPriceAlertDetailsAction, built anew on
     * each read.
     */
    override val openAction: IrisPriceAlertDetailsAction get() = IrisPriceAlertDetailsAction(this)

    override fun updateAlert(priceAlert: IrisPriceAlertUiModel): AdapterItem = TopCitiesPriceAlertModel(
        context, null, priceAlert.details as FlightsTopCitiesPriceAlertDetailsUiModel, null, priceAlert, switchAction, foregroundClick, deleteButtonClicked, cancelButtonClicked)

    /**
     * Uses the older pair when both its parts are set, and otherwise the newer pair. Failing both,
     * the departure label receives a null argument.
     */
    private fun setupDepartureTimeFrame() = context.getString(com.pelratra.android.AppResources.StringResources.PRICE_ALERTS_DEPART_LABEL,
        when {
            alert != null && item != null -> priceAlertsAppUtils.formatTimeFrameForDeparture(item!!, alert!!.type)
            alertV2 != null && itemV2 != null -> priceAlertsAppUtils.formatTimeFrameForDeparture(itemV2!!, alertV2!!.type)
            else -> null
        })

    private fun setupMaxPrice(): String {
        // Holds whichever alert exists, used only for its price limit. The PriceAlert2 cast below
        // throws for any other type.
        val alertAny = alert ?: alertV2
        val priceLimitText = when {
            alert != null -> priceAlertsAppUtils.formatPriceLimitForDisplay(alert!!)
            alertV2 != null -> priceAlertsAppUtils.formatPriceLimitForDisplay(alertV2!!)
            else -> null
        }
        return when {
            // Elvis is applied before <=, so an absent limit becomes 0. A limit of -5, 0 or null
            // yields "", while a limit of 200 with formatted text yields the max-price label.
            priceLimitText.isNullOrEmpty() || (alertAny as PriceAlert2?)?.priceLimit ?: 0 <= 0 -> ""
            else -> context.getString(com.pelratra.android.AppResources.StringResources.PRICE_ALERTS_MAX_PRICE_LABEL, priceLimitText)
        }
    }

    /**
     * Falls back from item to itemV2, then to false, and false shows the cabin-class-only text.
     */
    private fun setupNonStop(): String = when (item?.nonstopOnly ?: itemV2?.nonstopOnly ?: false) {
        true -> context.getString(com.pelratra.android.AppResources.StringResources.PRICE_ALERTS_NON_EXACT_DATE_SEARCH_DETAILS,
            context.getString(com.pelratra.android.AppResources.StringResources.EXPLORE_NONSTOP_ONLY_LABEL))
        else -> context.getString(com.pelratra.android.AppResources.StringResources.PRICE_ALERTS_NON_EXACT_DATE_SEARCH_DETAILS_CABIN_CLASS_ONLY)
    }

    /**
     * Chooses the pair exactly as the departure text does, but formats the return time frame.
     */
    private fun setupReturnTimeFrame() = context.getString(com.pelratra.android.AppResources.StringResources.PRICE_ALERTS_RETURN_LABEL,
        when {
            alert != null && item != null -> priceAlertsAppUtils.formatTimeFrameForReturn(item!!, alert!!.type)
            alertV2 != null && itemV2 != null -> priceAlertsAppUtils.formatTimeFrameForReturn(itemV2!!, alertV2!!.type)
            else -> null
        })

    /**
     * Points the row at the top-cities layout, creating a new generator on every read.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator get() = AdapterItem.BindingGenerator(
        com.pelratra.android.AppResources.LayoutIds.pricealert_listitem_flightsearch_topcities,
        // data binding variable id of the model
        27
    )
}
