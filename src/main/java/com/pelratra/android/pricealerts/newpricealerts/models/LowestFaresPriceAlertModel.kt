/*
 * Turns one lowest-fares flight price alert into a list row with the display texts its layout
 * binds to. An instance holds either the older pair (item with alert) or the newer UI-model pair
 * (itemV2 with alertV2), and each text builder formats from whichever pair is present. The four
 * texts are computed only once, during construction, so showing a changed alert means building a
 * new instance through updateAlert.
 */
package com.pelratra.android.pricealerts.newpricealerts.models

import app.pricealerts.actions.PriceAlertDetailsAction
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.pricealerts.model.FlightsLowestFaresPriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlert2
import com.pelratra.android.pricealerts.ui.model.FlightsLowestFaresPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel

class LowestFaresPriceAlertModel constructor(
    context: Context,
    item: FlightsLowestFaresPriceAlertDetails?,
    itemV2: FlightsLowestFaresPriceAlertDetailsUiModel?,
    alert: PriceAlert?,
    alertV2: IrisPriceAlertUiModel?,
    switchAction: (PriceAlert2, Boolean) -> Unit,
    foregroundClick: (BasePriceAlertItem<FlightsLowestFaresPriceAlertDetails, FlightsLowestFaresPriceAlertDetailsUiModel>) -> Unit,
    deleteClick: (PriceAlert2) -> Unit,
    cancelClick: (BasePriceAlertItem<FlightsLowestFaresPriceAlertDetails, FlightsLowestFaresPriceAlertDetailsUiModel>) -> Unit) : BasePriceAlertItem<FlightsLowestFaresPriceAlertDetails, FlightsLowestFaresPriceAlertDetailsUiModel>(context, item, itemV2, alert, alertV2, switchAction, foregroundClick, deleteClick, cancelClick), AdapterItem {

    /**
     * Filled during construction, after the base constructor has set context, item and alert.
     * postValue hands the string to the main thread, so the value reads null until that posted
     * task runs.
     */
    val departureTimeFrameText: MutableLiveData<String> = MutableLiveData<String>().apply { postValue(setupDepartureTimeFrame()) }
    val returnTimeFrameText: MutableLiveData<String> = MutableLiveData<String>().apply { postValue(setupReturnTimeFrame()) }
    val nonStopText: MutableLiveData<String> = MutableLiveData<String>().apply { postValue(setupNonStop()) }
    val maxPriceText: MutableLiveData<String> = MutableLiveData<String>().apply { postValue(setupMaxPrice()) }

    /**
     * The cast requires FlightsLowestFaresPriceAlertDetails and throws ClassCastException for
     * other details. The new row keeps only the older pair and reuses this row's callbacks.
     */
    override fun updateAlert(priceAlert: PriceAlert): AdapterItem = LowestFaresPriceAlertModel(
        context, priceAlert.details as FlightsLowestFaresPriceAlertDetails, null, priceAlert, null, switchAction, foregroundClick, deleteButtonClicked, cancelButtonClicked)

    /**
     * Each read wraps this row in a new action.
     */
    override val openAction: PriceAlertDetailsAction get() = PriceAlertDetailsAction(this)

    override fun updateAlert(priceAlert: IrisPriceAlertUiModel): AdapterItem = LowestFaresPriceAlertModel(
        context, null, priceAlert.details as FlightsLowestFaresPriceAlertDetailsUiModel, null, priceAlert, switchAction, foregroundClick, deleteButtonClicked, cancelButtonClicked)

    /**
     * A complete older pair is preferred over a complete newer one. If neither pair is complete,
     * for example alert set but item null, the label gets a null argument.
     */
    private fun setupDepartureTimeFrame() = context.getString(com.pelratra.android.AppResources.StringResources.PRICE_ALERTS_DEPART_LABEL,
        when {
            alert != null && item != null -> priceAlertsAppUtils.formatTimeFrameForDeparture(item!!, alert!!.type)
            alertV2 != null && itemV2 != null -> priceAlertsAppUtils.formatTimeFrameForDeparture(itemV2!!, alertV2!!.type)
            else -> null
        })

    private fun setupMaxPrice(): String {
        // Only the price limit is read from it, and the cast below throws if the alert held is not
        // a PriceAlert2.
        val alertAny = alert ?: alertV2
        val priceLimitText = when {
            alert != null -> priceAlertsAppUtils.formatPriceLimitForDisplay(alert!!)
            alertV2 != null -> priceAlertsAppUtils.formatPriceLimitForDisplay(alertV2!!)
            else -> null
        }
        return when {
            // The elvis binds tighter than <=, so a missing limit counts as 0. A limit of 0 or
            // null gives "", while a limit of 150 with non-empty formatted text gives the label.
            priceLimitText.isNullOrEmpty() || (alertAny as PriceAlert2?)?.priceLimit ?: 0 <= 0 -> ""
            else -> context.getString(com.pelratra.android.AppResources.StringResources.PRICE_ALERTS_MAX_PRICE_LABEL, priceLimitText)
        }
    }

    /**
     * item's flag is used first, and itemV2 is read only when that yields null. With neither,
     * false selects the cabin-class-only text.
     */
    private fun setupNonStop(): String = when (item?.nonstopOnly ?: itemV2?.nonstopOnly ?: false) {
        true -> context.getString(com.pelratra.android.AppResources.StringResources.PRICE_ALERTS_NON_EXACT_DATE_SEARCH_DETAILS,
            context.getString(com.pelratra.android.AppResources.StringResources.EXPLORE_NONSTOP_ONLY_LABEL))
        else -> context.getString(com.pelratra.android.AppResources.StringResources.PRICE_ALERTS_NON_EXACT_DATE_SEARCH_DETAILS_CABIN_CLASS_ONLY)
    }

    private fun setupReturnTimeFrame() = context.getString(com.pelratra.android.AppResources.StringResources.PRICE_ALERTS_RETURN_LABEL,
        when {
            alert != null && item != null -> priceAlertsAppUtils.formatTimeFrameForReturn(item!!, alert!!.type)
            alertV2 != null && itemV2 != null -> priceAlertsAppUtils.formatTimeFrameForReturn(itemV2!!, alertV2!!.type)
            else -> null
        })

    /**
     * Each read pairs the lowest-fares row layout with binding variable 27.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator get() = AdapterItem.BindingGenerator(
        com.pelratra.android.AppResources.LayoutIds.pricealert_listitem_flightsearch_lowestfares,
        // data binding variable id of the model
        27
    )
}
