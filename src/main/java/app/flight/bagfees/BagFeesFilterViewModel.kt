/*
 * Drives the bag-fees chip in the horizontal flight result filters, taking its state from the
 * current flight search. Visibility and label depend on the fees response, and the badge shows the
 * request's bag count. updateFilterItems refreshes the label, fires onSearchChanged, then
 * recomputes the count, so listeners run before the badge updates.
 */
package app.flight.bagfees

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.FlightHorizontalFilterViewModel
import com.pelratra.android.elvavo.service.flight.FlightFeesHelper

class BagFeesFilterViewModel(val app: Application) : FlightHorizontalFilterViewModel(app) {

    override val filterText: MutableLiveData<String> = MutableLiveData<String>(app.getString(StringResources.filters_bags_title))

    val feeCountText = MutableLiveData<String>()
    val feeCountVisible = MutableLiveData<Boolean>()

    override fun isFilterActive(): Boolean = false

    override fun resetFilters() {
    }

    override fun updateFilterVisibility() {
        // Hidden when flightSearch or its feesResponse is null, since both checks then return
        // false.
        isVisible.value = isFeesEnabled() || isBagFeesEnabled()
    }

    override fun updateFilterItems() {
        updateFilterText()
        onSearchChanged.call()
        updateFeesCount()
    }

    private fun updateFilterText() {
        val newFilterText: String?
        if (isFeesEnabled()) {
            newFilterText = app.getString(StringResources.FEES_OVERLAY_BUTTON_TITLE)
        } else {
            newFilterText = app.getString(StringResources.filters_bags_title)
        }
        filterText.value = newFilterText
    }

    private fun updateFeesCount() {
        // Null when there is no search or request; for example, 2 checked plus 1 carry-on gives 3
        // and the badge text "3".
        val bagFeesCount = flightSearch?.request?.let {
            it.checkedBagsCount + it.carryOnBagsCount
        }
        // A count of 0 still sets the text "0" but hides the badge.
        val bagFeesVisible = bagFeesCount != null && bagFeesCount > 0
        feeCountText.value = bagFeesCount?.toString()
        feeCountVisible.value = bagFeesVisible
        // The chip can be activated with no bags when the helper reports updated payment methods.
        isActivated.value = bagFeesVisible || FlightFeesHelper.isPaymentMethodsUpdated()
    }

    fun onFeeFilterDismiss() {
        isSelected.value = false
    }

    private fun isBagFeesEnabled(): Boolean {
        val feesResponse = flightSearch?.feesResponse ?: return false
        return feesResponse.areCheckedBagFeesEnabled() || feesResponse.areCarryOnFeesEnabled()
    }

    private fun isFeesEnabled(): Boolean {
        // True only when a fees response exists and the helper reports PFC enabled for it; this
        // takes priority over the bags title in updateFilterText.
        return flightSearch?.feesResponse?.takeIf { FlightFeesHelper.isPfcEnabled(it) } != null
    }
}
