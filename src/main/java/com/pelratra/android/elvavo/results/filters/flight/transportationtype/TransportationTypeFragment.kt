/*
 * Provides the option-list screen for flight transport types, reading its options and prices from
 * the activity-scoped search results view model. Each user change or reset marks the filter data's
 * change source as USER and then tells that view model the filter state changed. Whether a reset
 * option is shown comes from a fresh TransportationTypeFilterSummary. Tracking state is set in
 * onResume, before any reset is tracked.
 */
package com.pelratra.android.elvavo.results.filters.flight.transportationtype

import android.widget.Button
import com.pelratra.android.AppResources
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.elvavo.results.filters.flight.FlightFilterTracker
import com.pelratra.android.elvavo.results.filters.flight.FlightsOptionFilterFragment
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel
import explore.search.FilterTracking
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TransportationTypeFragment : FlightsOptionFilterFragment() {

    /**
     * Scoped to this fragment, unlike the results view model, which is shared with the hosting
     * activity.
     */
    private val trackingModel: FlightFilterTracker by viewModel()
    private val activityViewModel: FlightSearchResultsViewModel by activityViewModel()

    override val filterOptions: List<OptionFilter>? get() = activityViewModel.filterData?.transportTypes

    /**
     * Falls back to an empty string when the view model cannot format the price.
     */
    override fun getFormattedPrice(unitPrice: Int): String = activityViewModel.formatPrice(unitPrice) ?: ""

    override fun getTrackingLabel(): String = "TransportationType"

    override val isFilterVisible: Boolean get() = OptionFilter.isAnyEnabled(activityViewModel.filterData?.transportTypes)

    /**
     * A new summary is built on each read, so the reset option appears only while the
     * transport-type filter is currently active.
     */
    override val isShowResetOption: Boolean get() = TransportationTypeFilterSummary(activityViewModel, requireContext()).isActive()

    override fun setAllLabel(allButton: Button) {
        allButton.setText(AppResources.StringResources.FILTER_BUTTON_ALL)
    }

    override fun setNoneLabel(noneButton: Button) {
        noneButton.setText(AppResources.StringResources.FILTER_BUTTON_NONE)
    }

    override fun onFilterStateChanged() {
        // The change source is set before notifying, so the view model sees the change as
        // user-driven when it reacts.
        activityViewModel.filterData?.lastChangeSource = FilterSource.USER
        activityViewModel.onFilterStateChanged()
    }

    override fun onResume() {
        super.onResume()
        trackingModel.filter = FilterTracking.FilterType.PROVIDER
        // This is null when the fragment has no arguments or no value is stored under this literal
        // key.
        trackingModel.searchId = arguments?.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID")
    }

    /**
     * The whole block is skipped when filterData is null. Otherwise the reset is tracked and the
     * UI refreshed before the view model is notified.
     */
    override fun resetFilter() {
        activityViewModel.filterData?.apply {
            resetTransportTypes()
            lastChangeSource = FilterSource.USER
            trackingModel.trackReset()
            updateUi()
            activityViewModel.onFilterStateChanged()
        }
    }
}
