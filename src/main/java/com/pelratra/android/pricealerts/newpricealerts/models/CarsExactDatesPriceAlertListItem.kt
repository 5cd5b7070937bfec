package com.pelratra.android.pricealerts.newpricealerts.models

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.pricealerts.actions.CarSearchAction
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.pricealerts.model.CarsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlert2
import com.pelratra.android.pricealerts.ui.model.CarsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import java.util.UUID

/**
 * AdapterItem rendered for CarsExactDates price alerts
 * @param context Context used to generate strings
 */
class CarsExactDatesPriceAlertListItem(
    context: Context,
    item: CarsExactDatesPriceAlertDetails?,
    itemV2: CarsExactDatesPriceAlertDetailsUiModel?,
    alert: PriceAlert?,
    alertV2: IrisPriceAlertUiModel?,
    switchAction: (priceAlert2: PriceAlert2, checked: Boolean) -> Unit,
    foregroundClick: (priceAlert: BasePriceAlertItem<CarsExactDatesPriceAlertDetails, CarsExactDatesPriceAlertDetailsUiModel>) -> Unit,
    deleteClick: (priceAlert2: PriceAlert2) -> Unit,
    cancelClick: (priceAlert: BasePriceAlertItem<CarsExactDatesPriceAlertDetails, CarsExactDatesPriceAlertDetailsUiModel>) -> Unit,
    val onSearchInitiated: (priceAlert: UUID) -> Unit
) : BasePriceAlertItem<CarsExactDatesPriceAlertDetails, CarsExactDatesPriceAlertDetailsUiModel>(
    context, item, itemV2, alert, alertV2, switchAction, foregroundClick, deleteClick, cancelClick
) {

    /**
     * Pick-up date as a string
     */
    val checkInDateText = MutableLiveData<String>(getPickUpDate())

    /**
     * Drop-off date as a string
     */
    val checkoutDateText = MutableLiveData<String>(getDropOffDate())

    /**
     * Creates an updated item for the given price alert
     */
    override fun updateAlert(priceAlert: IrisPriceAlertUiModel): AdapterItem = CarsExactDatesPriceAlertListItem(
        context,
        null,
        priceAlert.details as CarsExactDatesPriceAlertDetailsUiModel,
        null,
        priceAlert,
        switchAction,
        foregroundClick,
        deleteButtonClicked,
        cancelButtonClicked,
        onSearchInitiated
    )

    /**
     * The open action wraps this item itself, so the search uses its current details.
     */
    override val openAction: CarSearchAction get() = CarSearchAction(this)

    /**
     * Rebuilding from a v1 PriceAlert leaves both v2 fields null, the reverse of the overload
     * above. All callbacks, including onSearchInitiated, carry over unchanged.
     */
    override fun updateAlert(priceAlert: PriceAlert): AdapterItem = CarsExactDatesPriceAlertListItem(
        context,
        priceAlert.details as CarsExactDatesPriceAlertDetails,
        null,
        priceAlert,
        null,
        switchAction,
        foregroundClick,
        deleteButtonClicked,
        cancelButtonClicked,
        onSearchInitiated
    )

    /**
     * Generate Drop-Off Time string, or an empty string if there is no drop-off date
     */
    private fun getDropOffDate(): String {
        // v1 details win; the v2 date is used only when there is no v1 item or it has no drop-off
        // date.
        val date = item?.dropOffDate ?: itemV2?.dropOffDate
        return date?.let {
            // The formatted date fills the placeholder in the drop-off resource string.
            context.getString(AppResources.StringResources.PRICE_ALERT_CAR_DROP_OFF_TIME, formatDate(it))
        } ?: ""
    }

    /**
     * Generate Pick-Up Time string, or an empty string if there is no pick-up date
     */
    private fun getPickUpDate(): String {
        // Same precedence as drop-off: the v1 pick-up date first, then v2, otherwise an empty
        // string.
        val date = item?.pickupDate ?: itemV2?.pickupDate
        return date?.let {
            context.getString(AppResources.StringResources.PRICE_ALERT_CAR_PICKUP_TIME, formatDate(it))
        } ?: ""
    }

    // 27 is the binding variable id of the item in the layout
    override val bindingGenerator get() = AdapterItem.BindingGenerator(
        AppResources.LayoutIds.pricealert_listitem_carsearch,
        27
    )
}
