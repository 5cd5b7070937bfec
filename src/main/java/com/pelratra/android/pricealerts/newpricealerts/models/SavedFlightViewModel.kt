/*
 * Row model for a saved flight in the price alert list, adding flight details to the shared base
 * item. Sort keys and the delete subtitle are read straight from the transit event, while the
 * airline name and logos are captured once. Each leg becomes a nested TransitLegViewModel served
 * by its own adapter. A change of alert produces a new row instead of changing this one.
 */
package com.pelratra.android.pricealerts.newpricealerts.models

import android.content.Context
import app.pricealerts.actions.ActionItem
import com.pelratra.android.AppResources
import com.pelratra.android.common.uicomponents.StackImageView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.ListAnyAdapter
import com.pelratra.android.pricealerts.SavedEventWrapper
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlert2
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.trips.models.details.events.TransitDetails

class SavedFlightViewModel(context: Context,
                           eventWrapper: SavedEventWrapper<TransitDetails>,
                           alert: PriceAlert?,
                           alertV2: IrisPriceAlertUiModel?,
                           viewTripAction: (ActionItem<*>) -> Unit,
                           togglePriceAlertAction: (alert: PriceAlert2, active: Boolean) -> Unit,
                           foregroundClickAction: (BasePriceAlertItem2<TransitDetails>) -> Unit,
                           deleteClickAction: (Int) -> Unit,
                           cancelClickAction: (BasePriceAlertItem2<TransitDetails>) -> Unit
) : BasePriceAlertItem2<TransitDetails>(context, eventWrapper, alert, alertV2, viewTripAction, togglePriceAlertAction, foregroundClickAction, deleteClickAction, cancelClickAction) {


    override val bindingGenerator: AdapterItem.BindingGenerator get() =
            AdapterItem.BindingGenerator(AppResources.LayoutIds.pricealert_listitem_savedflight, 27)



    /**
     * These getters read the event on every access, unlike airlineNameText, airlineLogos and
     * legsAdapter, which are fixed when the row is built.
     */
    override val sortableCreationInstant get() = eventWrapper.event.sortableCreationInstant
    override val sortableDestination get() = eventWrapper.event.sortableDestination
    override val sortableStartDate get() = eventWrapper.event.sortableStartDate
    override fun setupInfoPriceText(event: TransitDetails): String = context.getString(AppResources.StringResources.PRICE_ALERTS_PRICE_INFO)
    val airlineNameText = eventWrapper.event.airlineName

    val airlineLogos = eventWrapper.event.airlineLogoUrls

    /**
     * Returns a fresh row with the new legacy alert and a null Iris alert, reusing the same event
     * and callbacks. The new instance also rebuilds its legs adapter.
     */
    override fun updateAlert(priceAlert: PriceAlert): AdapterItem =
        SavedFlightViewModel(context, eventWrapper, priceAlert, null, viewTripAction, toggleAlertAction, foregroundClickAction, deleteButtonClicked, cancelButtonClicked)

    /**
     * Iris counterpart of the method above: the legacy slot becomes null and the Iris alert fills
     * the other one.
     */
    override fun updateAlert(priceAlert: IrisPriceAlertUiModel): AdapterItem =
        SavedFlightViewModel(context, eventWrapper, null, priceAlert, viewTripAction, toggleAlertAction, foregroundClickAction, deleteButtonClicked, cancelButtonClicked)


    override val deleteSubtitleText: String
        get() = eventWrapper.event.airlineName

    /**
     * Produces one nested row per leg, in the event's leg order, so a flight with two legs yields
     * two rows.
     */
    private fun setupLegs(): List<AdapterItem> {
        val viewModels = mutableListOf<AdapterItem>()

        eventWrapper.event.legs.map {
           TransitLegViewModel(context, it)
        }.also {
            viewModels.addAll(it)
        }
        return viewModels

    }

    /**
     * Built during construction from setupLegs, so it holds the legs present at that moment.
     */
    val legsAdapter = ListAnyAdapter(setupLegs())

    companion object {
        // JvmStatic exposes this as a static method to Java callers. When urls is null the method
        // does nothing and the view is left as it was.
        @JvmStatic
        fun loadImagesIntoStackView(stackImageView: StackImageView, urls: List<String>?) {
            if (urls != null) {
                stackImageView.setImages(urls, null)
            }
        }
    }


}
