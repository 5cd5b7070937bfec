/*
 * Holds the LiveData state behind a price-alert switch row in the hotel details list: enabled
 * flag, visibility, whether the alert is active, and a one-shot event carrying each reported check
 * change. The switch listener forwards check changes into toggleEvent. The inner receiver reads a
 * PriceAlertsState from a broadcast and matches an alert for its hotel against the details view
 * model's request. It then posts that alert's active flag. setResultDetailsViewModel must run
 * before any broadcast arrives, because the receiver reads the lateinit detailsViewModel.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.MutableLiveData
import app.pricealerts.bridge.PriceAlertRequestFactory
import com.pelratra.android.R
import com.pelratra.android.appbase.ObservableViewModel
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem.BindingGenerator
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.pricealerts.model.PriceAlert2
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.service.PriceAlertsState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DetailsPriceAlertsToggleViewModel(app: Application) : ObservableViewModel(app), AdapterItem, KoinComponent {

    private val priceAlertsAppUtils: PriceAlertRequestFactory by inject()
    var alert: PriceAlert2? = null
    /**
     * Reading this before setResultDetailsViewModel throws UninitializedPropertyAccessException,
     * so onReceive depends on that call having been made.
     */
    private lateinit var detailsViewModel: HotelResultDetailsViewModel
    val isEnabled = MutableLiveData(true)
    val visibility = MutableLiveData(View.VISIBLE)
    val toggleEvent = SingleLiveEvent<Boolean>()

    /**
     * Nullable because the receiver posts the result of a safe cast, which is null when the
     * matched alert is missing or is not a PriceAlert.
     */
    var isPriceAlertActive: MutableLiveData<Boolean?> = MutableLiveData(false)

    /**
     * Fires for every check change the switch reports while this listener is attached, whether the
     * user or code caused it.
     */
    val listener = CompoundButton.OnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
        toggleEvent.value = isChecked
    }

    override val bindingGenerator: BindingGenerator
        get() = BindingGenerator(R.layout.hotel_details_price_alert_toggle, 27)

    fun setPriceAlertToggled(toggled: Boolean) {
        isPriceAlertActive.setValue(toggled)
    }

    fun setResultDetailsViewModel(detailsViewModel: HotelResultDetailsViewModel) {
        this.detailsViewModel = detailsViewModel
    }

    fun updateEnabled(enabled: Boolean) {
        isEnabled.value = enabled
    }

    fun updateVisibility(visibility: Int) {
        this.visibility.value = visibility
    }

    internal inner class PriceAlertReceiver(val hotelId: String?) : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val state = intent.getParcelableExtra<PriceAlertsState>("PriceAlertsService.EXTRA_STATE")
            val request = detailsViewModel.getRequest()
            // If the state, its alerts or the request is missing, nothing changes, and both alert
            // and the switch state keep their previous values.
            if (state != null && state.priceAlerts != null && request != null) {
                alert = priceAlertsAppUtils.getMatchingHotelIdAlert(state.priceAlerts, request, hotelId)
                // postValue can be called from any thread, and the value is applied later on the
                // main thread.
                isPriceAlertActive.postValue((alert as? PriceAlert?)?.isActive)
            }
        }
    }
}
