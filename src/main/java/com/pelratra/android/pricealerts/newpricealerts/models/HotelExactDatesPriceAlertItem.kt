/*
 * Builds the list row model for a hotel price alert with fixed dates. It is fed by either a legacy
 * PriceAlert with HotelsExactDatesPriceAlertDetails or an Iris alert with
 * StaysExactDatesPriceAlertDetailsUiModel. During construction the private helpers format the
 * check-in, check-out and rooms-and-guests texts and post them to LiveData fields for the bound
 * layout. Each helper checks the legacy alert first, then the Iris alert, and otherwise returns an
 * empty string. updateAlert builds a replacement item with the same callbacks instead of changing
 * this one.
 */
package com.pelratra.android.pricealerts.newpricealerts.models

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.AppResources.AppPluralResources
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.AppResources.layout
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.pricealerts.model.HotelsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlert2
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.pricealerts.ui.model.StaysExactDatesPriceAlertDetailsUiModel
import java.util.UUID
import app.pricealerts.actions.HotelAlertAction

class HotelExactDatesPriceAlertItem(
    context: Context,
    item: HotelsExactDatesPriceAlertDetails?,
    itemV2: StaysExactDatesPriceAlertDetailsUiModel?,
    alert: PriceAlert?,
    alertV2: IrisPriceAlertUiModel?,
    switchAction: (PriceAlert2, Boolean) -> Unit,
    foregroundClick: (BasePriceAlertItem<HotelsExactDatesPriceAlertDetails, StaysExactDatesPriceAlertDetailsUiModel>) -> Unit,
    deleteClick: (PriceAlert2) -> Unit,
    cancelClick: (BasePriceAlertItem<HotelsExactDatesPriceAlertDetails, StaysExactDatesPriceAlertDetailsUiModel>) -> Unit,
    val onSearchInitiated: (request: UUID) -> Unit
) : BasePriceAlertItem<HotelsExactDatesPriceAlertDetails, StaysExactDatesPriceAlertDetailsUiModel>(
    context,
    item,
    itemV2,
    alert,
    alertV2,
    switchAction,
    foregroundClick,
    deleteClick,
    cancelClick
) {
    /**
     * These run after the base constructor, so the helpers can read context and the alert fields.
     * postValue delivers each text to observers later, on the main thread.
     */
    val checkinDateText = MutableLiveData<String>().also { it.postValue(setupCheckInDate()) }
    val checkoutDateText = MutableLiveData<String>().also { it.postValue(setupCheckOutDate()) }
    val roomGuestsText = MutableLiveData<String>().also { it.postValue(setupRoomGuests()) }

    /**
     * The cast throws if the details are null or of another type. Because only the legacy pair is
     * set, every helper takes its alert branch.
     */
    override fun updateAlert(priceAlert: PriceAlert): AdapterItem {
        return HotelExactDatesPriceAlertItem(
            context,
            priceAlert.details as HotelsExactDatesPriceAlertDetails,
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

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(layout.pricealert_listitem_hotelsearch, 27)

    /**
     * Each read creates a new HotelAlertAction from this item and priceAlertsAppUtils.
     */
    override val openAction: HotelAlertAction get() {
        return HotelAlertAction(this, priceAlertsAppUtils)
    }

    /**
     * Only the Iris pair is set here, so every helper reaches its alertV2 branch.
     */
    override fun updateAlert(priceAlert: IrisPriceAlertUiModel): AdapterItem {
        return HotelExactDatesPriceAlertItem(
            context,
            null,
            priceAlert.details as StaysExactDatesPriceAlertDetailsUiModel,
            null,
            priceAlert,
            switchAction,
            foregroundClick,
            deleteButtonClicked,
            cancelButtonClicked,
            onSearchInitiated
        )
    }

    private fun getGuestsText(): String = with(context) {
        // The count is chosen by which alert is set, not by which details are set. For example,
        // with alert null, alertV2 set and a guest count of 2, the guests plural is formatted with
        // 2 as both the quantity and the shown number.
        val count = if (alert != null) {
            item?.guestCount
        } else {
            if (alertV2 != null) {
                itemV2?.guestCount
            } else {
                null
            }
        }
        return@with count?.let {
            resources.getQuantityString(AppPluralResources.NUMBER_OF_GUESTS, it, it)
        } ?: ""
    }

    private fun getRoomsText(): String = with(context) {
        // This uses the same selection as getGuestsText. When neither alert is set, the count is
        // null and the text is empty.
        val count = if (alert != null) {
            item?.roomCount
        } else {
            if (alertV2 != null) {
                itemV2?.roomCount
            } else {
                null
            }
        }
        return@with count?.let {
            resources.getQuantityString(AppPluralResources.NUMBER_OF_ROOMS, it, it)
        } ?: ""
    }

    private fun setupCheckInDate(): String {
        // The legacy alert wins when both alerts are set. A null date gives an empty label rather
        // than a formatted one.
        val date = if (alert != null) {
            item?.checkInDate
        } else {
            if (alertV2 != null) {
                itemV2?.checkInDate
            } else {
                null
            }
        }
        return date?.let { context.getString(StringResources.PRICE_ALERTS_CHECKIN_LABEL, formatDate(it)) } ?: ""
    }

    private fun setupCheckOutDate(): String {
        val date = if (alert != null) {
            item?.checkOutDate
        } else {
            if (alertV2 != null) {
                itemV2?.checkOutDate
            } else {
                null
            }
        }
        return date?.let { context.getString(StringResources.PRICE_ALERTS_CHECKOUT_LABEL, formatDate(it)) } ?: ""
    }

    private fun setupRoomGuests(): String {
        // The rooms text comes first and the guests text second. Either may be an empty string and
        // is still passed to the comma-separated format.
        return context.getString(StringResources.COMMA_SEPARATED, getRoomsText(), getGuestsText())
    }
}
