/*
 * Shows one result-list row with the price prediction advice and, when allowed, a price alert
 * toggle. bind fills in the advice text and icon and opens an info sheet when the advice is
 * tapped. It also links the toggle to the view model in both directions: taps send create or
 * delete alert events, and an observer copies the view model's alert state into the toggle. The
 * observer is added on bind and removed in onViewRecycled, so a reused holder stops following the
 * old state.
 */
package com.pelratra.android.elvavo.results.list.flight

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.pelratra.android.AppResources
import com.pelratra.android.common.calendar.utilities.isAirportCodeAvailable
import com.pelratra.android.common.data.tracking.PlacementType
import com.pelratra.android.common.data.tracking.LannenexActivityInfoImpl
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewRecycleListener
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.databinding.BriteRexItemBinding
import com.pelratra.android.search.common.inlinepricealertbanner.InlinePriceAlertBannerAction
import com.pelratra.android.search.common.loadingpredictionbanner.BriteRexInfoBottomSheetDialog
import com.pelratra.android.search.flight.briterex.BriteRexFlights
import org.koin.core.component.KoinComponent
import app.pricing2.buildBriteRexAdvice
import app.pricing2.predictionIcon

class BriteRexFlightItem(
    itemView: View,
    private val activity: FlightSearchResultsActivity,
    private val viewModel: FlightSearchResultsViewModel,
    private val isPriceAlertsAllowed: Boolean,
) : ItemViewHolder<BriteRexFlights>(itemView), ViewRecycleListener, KoinComponent {

    private val binding = BriteRexItemBinding.bind(itemView)

    override fun bind(data: BriteRexFlights) {
        val searchRequest = viewModel.request
        // A price alert needs airport codes for both origin and destination. If either code is
        // missing, the alert views stay hidden and no observer or click listener is set.
        val shouldShowPriceAlert = searchRequest.origin.isAirportCodeAvailable && searchRequest.destination.isAirportCodeAvailable
        with(binding) {
            toggleVisibilityOfPriceAlertViews(shouldShowPriceAlert)
            advice.text = data.prediction.buildBriteRexAdvice(itemView.context, data.daysHorizon, data.priceChange.localizedPrice)
            predictionIcon.setImageResource(data.prediction.predictionIcon())
            if (shouldShowPriceAlert) {
                // The activity is the lifecycle owner, so the observer also stops when the
                // activity is destroyed. It is the same instance each time, so onViewRecycled can
                // remove it.
                viewModel.isPriceAlertToggled.observe(activity, priceAlertObserver)
                // These fixed tracking values mark the flights results price-prediction placement
                // for every toggle event.
                val activityInfo = LannenexActivityInfoImpl(Vertical.FLIGHTS, "results", "pricepredict")
                // isChecked has already flipped when the click listener runs, so checked means the
                // user turned the alert on and a header-placed create event is sent.
                priceAlertToggle.setOnClickListener {
                    viewModel.lannenexPriceAlertTracker.trackPriceAlertToggled(activityInfo, priceAlertToggle.isChecked)
                    if (priceAlertToggle.isChecked) {
                        viewModel.dispatchPriceAlertEvent(InlinePriceAlertBannerAction.CreatePriceAlert(PlacementType.HEADER))
                    } else {
                        viewModel.dispatchPriceAlertEvent(InlinePriceAlertBannerAction.DeletePriceAlert(PlacementType.HEADER))
                    }
                }
            }

            // The cast assumes the row sits in an AppCompatActivity, because the bottom sheet
            // needs its support fragment manager.
            advice.setOnClickListener {
                viewModel.tracker.trackBriteRexPopup()
                BriteRexInfoBottomSheetDialog.show(
                    AppResources.StringResources.PRICE_PREDICTOR_INFO_DESCRIPTION,
                    (itemView.context as AppCompatActivity).supportFragmentManager,
                )
            }

            // This runs last, so the final visibility of the alert views follows
            // both isPriceAlertsAllowed and the airport-code check above.
            toggleVisibilityOfPriceAlertViews(isPriceAlertsAllowed && shouldShowPriceAlert)
        }
    }

    override fun onViewRecycled() {
        // Without this, a recycled holder would keep changing its toggle when the alert state
        // changes.
        viewModel.isPriceAlertToggled.removeObserver(priceAlertObserver)
    }

    private fun toggleVisibilityOfPriceAlertViews(isVisible: Boolean) {
        with(binding) {
            // The divider is nullable here, so a layout without one skips it.
            divider?.isVisible = isVisible
            priceAlertInfo.isVisible = isVisible
            priceAlertToggle.isVisible = isVisible
        }
    }

    /**
     * Keeps the toggle's checked state matching the view model's alert state, including changes
     * made outside this row.
     */
    private val priceAlertObserver = Observer<Boolean> { isSet ->
        binding.priceAlertToggle.isChecked = isSet
    }
}
