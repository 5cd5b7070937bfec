/*
 * Hosts the price-alert toggle layout and binds it to a DetailsPriceAlertsToggleViewModel. It
 * forwards each toggle event to the hosting activity as a PriceAlertToggleListener call.
 * setViewModel must run before setCheck or setToggleEnabled, since viewModel is lateinit and
 * reading it earlier throws.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.pelratra.android.AppResources
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.ContextUtils

class DetailsPriceAlertsToggleView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var viewModel: DetailsPriceAlertsToggleViewModel

    interface PriceAlertToggleListener {
        fun launchGatePriceAlert()
        fun createPriceAlertForStay()
        fun deleteAlertForStay(alertId: String?)
    }

    private val activity: BaseActivity? by lazy { ContextUtils.castContextTo(context, BaseActivity::class.java) }

    private val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            AppResources.LayoutIds.hotel_details_price_alert_toggle,
            this,
            true
    )

    // A null viewModel is ignored, which leaves any earlier binding in place. Otherwise the
    // details view model is linked before the binding and observers read it.
    fun setViewModel(viewModel: DetailsPriceAlertsToggleViewModel?, activityModel: HotelResultDetailsViewModel) {
        viewModel?.let {
            this.viewModel = it
            this.viewModel.setResultDetailsViewModel(activityModel)
            setupBinding()
            setupObservers()
        }
    }

    private fun setupBinding() {
        // data binding variable id of the view model
        binding.setVariable(27, viewModel)
        binding.lifecycleOwner = activity
    }

    private fun setupObservers() {
        // When no BaseActivity is found, no observer is registered, so toggles reach no listener.
        activity?.run {
            // Checked launches the gate price-alert flow. Unchecked deletes the stay's alert,
            // passing a null id when the view model holds no alert.
            viewModel.toggleEvent.observe(this, Observer { isChecked ->
                if (isChecked) {
                    (activity as PriceAlertToggleListener).launchGatePriceAlert()
                } else {
                    (activity as PriceAlertToggleListener).deleteAlertForStay(viewModel.alert?.id)
                }
            })
        }
    }

    fun resetToggleState() {
        // Re-evaluates every binding expression so the switch shows the view model's current
        // values again, for example after a toggle was refused.
        binding.invalidateAll()
    }

    fun setCheck(isChecked: Boolean) {
        viewModel.isPriceAlertActive.value = isChecked
    }

    fun setToggleEnabled(enabled: Boolean) {
        // postValue lets this run from any thread, and the change reaches the view on a later
        // main-thread pass. setCheck, unlike this, sets its value at once.
        viewModel.isEnabled.postValue(enabled)
    }
}
