/*
 * Runs the horizontal filter bar above flight search results and links two activity-scoped view
 * models: the search results view model, which owns the search flow, request and filter data, and
 * a view model that groups one child view model per filter button. Search state flows inward: each
 * state from the search flow that is not a fatal or poll error goes to every child through
 * onSearchChanged, and then the airports button is repositioned. User actions flow outward: a
 * child's open-dialog command shows its bottom sheet, and a child's filter change marks the filter
 * data as user-changed and asks the results view model to re-apply filters. All observers are
 * bound to the view lifecycle, because the binding exists only between onCreateView and
 * onDestroyView.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelratra.android.R
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.FlightHorizontalFiltersBinding
import com.pelratra.android.search.common.ui.toolbar.ToolbarState
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.airlines.HorizontalFilterAirlinesBottomSheet
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.airports.HorizontalFilterAirportsBottomSheet
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.cabin.HorizontalFilterCabinBottomSheet
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.duration.HorizontalFilterDurationBottomSheet
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.equipment.HorizontalFilterEquipmentBottomSheet
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.flexdates.HorizontalFilterFlexDatesBottomSheet
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.flexibleoptions.HorizontalFilterFlexibleOptionsBottomSheet
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.price.HorizontalFilterPriceBottomSheet
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.quality.HorizontalFilterQualityBottomSheet
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.sites.HorizontalFilterSitesBottomSheet
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.sort.HorizontalFilterSortBottomSheet
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.stops.HorizontalFilterStopsBottomSheet
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.times.HorizontalFilterTimesBottomSheet
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.transportationtype.HorizontalFilterTransportationTypeBottomSheet
import com.pelratra.android.elvavo.results.list.flight.FeeAssistantBottomSheetFragment
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import com.pelratra.android.tracking.elvavo.FeeAssistantTracking
import com.pelratra.core.coroutines.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

internal class FlightHorizontalFilterFragment : BaseFragment() {

    /**
     * Both view models come from the host activity's view model store, so any other fragment of
     * that activity resolving the same type gets the same instance, and their state outlives this
     * fragment's view.
     */
    private val activityViewModel: FlightSearchResultsViewModel by activityViewModel()
    private val viewModel: HorizontalFilterViewModel by activityViewModel()

    /**
     * Null outside the onCreateView to onDestroyView window; reading `binding` then throws
     * IllegalStateException with "Binding not initialized", for example from a callback that fires
     * after the view is gone.
     */
    private var _binding: FlightHorizontalFiltersBinding? = null
    private val binding: FlightHorizontalFiltersBinding
        get() = requireNotNull(_binding) { "Binding not initialized" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The container's background is cleared before inflating; attachToRoot is false because
        // the fragment manager attaches the returned root itself.
        container?.setBackgroundResource(R.color.transparent)
        _binding = FlightHorizontalFiltersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment, which may outlive its view on the back stack,
        // stops holding the old view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    /**
     * updateFilters runs first, so the airport child's getButtonPosition is queried only after
     * that child has received the same state.
     */
    fun onFilterStateChanged(flightSearchState: FlightSearchState) {
        updateFilters(flightSearchState)
        updateAirportsPosition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lifecycle owner lets LiveData used in layout expressions refresh; model exposes the
        // grouped view model to those expressions.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = viewModel

        val searchFlow = activityViewModel.searchFlow
        val lifecycle = viewLifecycleOwner.lifecycle
        // repeatOnLifecycle cancels the collect when the view drops below STARTED and starts a
        // fresh collect each time it returns to STARTED, so no filter updates run while the view
        // is stopped.
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchFlow.collect {
                    // Fatal and poll-error states are dropped, so the buttons keep whatever the
                    // last non-error state set on them.
                    if (!it.state.isFatalOrPollError()) {
                        onFilterStateChanged(it.state)
                    }
                }
            }
        }

        // Every observer registered by these two calls uses viewLifecycleOwner, so it is removed
        // in onDestroyView and re-added when a new view is created, without piling up duplicates.
        setupButtonObservers()
        setupFilterChangeObservers()
    }

    /**
     * Maps each child's openDialogCommand to the bottom sheet for that filter. The emitted value
     * is ignored; only the event matters. Sheets go on parentFragmentManager, the same manager
     * that hosts this fragment.
     */
    private fun setupButtonObservers() {
        with(viewModel) {
            horizontalFilterStopsViewModel.openDialogCommand.observe(viewLifecycleOwner) {
                HorizontalFilterStopsBottomSheet.show(parentFragmentManager)
            }
            horizontalFilterTimesViewModel.openDialogCommand.observe(viewLifecycleOwner) {
                HorizontalFilterTimesBottomSheet.show(parentFragmentManager)
            }
            horizontalFilterAirlinesViewModel.openDialogCommand.observe(viewLifecycleOwner) {
                HorizontalFilterAirlinesBottomSheet.show(parentFragmentManager)
            }
            horizontalFilterDurationViewModel.openDialogCommand.observe(viewLifecycleOwner) {
                HorizontalFilterDurationBottomSheet.show(parentFragmentManager)
            }
            horizontalFilterPriceViewModel.openDialogCommand.observe(viewLifecycleOwner) {
                HorizontalFilterPriceBottomSheet.show(parentFragmentManager)
            }
            horizontalFilterAirportViewModel.openDialogCommand.observe(viewLifecycleOwner) {
                HorizontalFilterAirportsBottomSheet.show(parentFragmentManager)
            }
            horizontalFilterEquipmentViewModel.openDialogCommand.observe(viewLifecycleOwner) {
                HorizontalFilterEquipmentBottomSheet.show(parentFragmentManager)
            }
            horizontalFilterQualityViewModel.openDialogCommand.observe(viewLifecycleOwner) {
                HorizontalFilterQualityBottomSheet.show(parentFragmentManager)
            }
            horizontalFilterSitesViewModel.openDialogCommand.observe(viewLifecycleOwner) {
                HorizontalFilterSitesBottomSheet.show(parentFragmentManager)
            }
            horizontalFilterCabinViewModel.openDialogCommand.observe(viewLifecycleOwner) {
                HorizontalFilterCabinBottomSheet.show(parentFragmentManager)
            }
            // Unlike the other filters, a cabin change re-runs the search. It copies the cabins
            // from the filter data into the request, passing null when filterData is null, and
            // then calls updateSearch instead of only re-filtering.
            horizontalFilterCabinViewModel.updateSearchCommand.observe(viewLifecycleOwner) {
                activityViewModel.request.setCabinFilterData(activityViewModel.filterData?.cabins)
                activityViewModel.updateSearch()
            }
            // The fee assistant tap is tracked before its sheet is shown; this child has no bottom
            // sheet of the filter family.
            horizontalFilterBagsAndFeesViewModel.openDialogCommand.observe(viewLifecycleOwner) {
                FeeAssistantTracking.onFeeAssistantTapped()
                FeeAssistantBottomSheetFragment.show(parentFragmentManager)
            }
            horizontalFilterSortViewModel.openDialogCommand.observe(viewLifecycleOwner) {
                HorizontalFilterSortBottomSheet.show(parentFragmentManager)
            }
            horizontalFilterFlexibleOptionsViewModel.openDialogCommand.observe(viewLifecycleOwner) {
                HorizontalFilterFlexibleOptionsBottomSheet.show(parentFragmentManager)
            }
            horizontalFilterFlexDatesViewModel.openDialogCommand.observe(viewLifecycleOwner) {
                HorizontalFilterFlexDatesBottomSheet.show(parentFragmentManager)
            }
            horizontalFilterTransportationTypeViewModel.openDialogCommand.observe(viewLifecycleOwner) {
                HorizontalFilterTransportationTypeBottomSheet.show(parentFragmentManager)
            }

            // The flag is read once while observers are set up. If it changes later, the styling
            // collector does not start until the view is recreated.
            if (activityViewModel.isHeaderRevampEnabled) {
                // Restyles the filter bar to follow the toolbar state
                activityViewModel.toolbarExtendedStatus.collectLatest(viewLifecycleOwner.lifecycle) {
                    when (it) {
                        // null is treated like EXTENDED, for example before the toolbar reports
                        // any state. EXTENDED and COLLAPSED are both flat and differ only in
                        // background.
                        ToolbarState.EXTENDED, null -> {
                            binding.horizontalFiltersScroll.setBackgroundResource(R.color.elevation_app_surface_alt)
                            binding.horizontalFiltersScroll.elevation = 0f
                            binding.horizontalFiltersScroll.z = 0f
                        }
                        ToolbarState.COLLAPSED -> {
                            binding.horizontalFiltersScroll.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background_section_hero_default))
                            binding.horizontalFiltersScroll.elevation = 0f
                            binding.horizontalFiltersScroll.z = 0f
                        }
                        ToolbarState.SNAPPED -> {
                            // SNAPPED raises the bar to toolbar_elevation. Because z equals
                            // elevation plus translationZ, setting both to the same value leaves
                            // translationZ at 0, and the same holds in the flat branches.
                            binding.horizontalFiltersScroll.setBackgroundResource(R.drawable.bg_search_background_base_default_bottom_radius)
                            binding.horizontalFiltersScroll.elevation = getDimensionPixels(R.dimen.toolbar_elevation).toFloat()
                            binding.horizontalFiltersScroll.z = getDimensionPixels(R.dimen.toolbar_elevation).toFloat()
                        }
                    }
                }
            }
        }
    }

    /**
     * Every child except bags and fees and sort follows the same two steps. lastChangeSource is
     * set to USER first, so the state change that follows is seen with that source. When
     * filterData is null the assignment is skipped by the safe call, but onFilterStateChanged
     * still runs.
     */
    private fun setupFilterChangeObservers() {
        with(viewModel) {
            horizontalFilterStopsViewModel.onFilterChanged.observe(viewLifecycleOwner) {
                activityViewModel.filterData?.lastChangeSource = FilterSource.USER
                activityViewModel.onFilterStateChanged()
            }
            horizontalFilterTimesViewModel.onFilterChanged.observe(viewLifecycleOwner) {
                activityViewModel.filterData?.lastChangeSource = FilterSource.USER
                activityViewModel.onFilterStateChanged()
            }
            horizontalFilterAirlinesViewModel.onFilterChanged.observe(viewLifecycleOwner) {
                activityViewModel.filterData?.lastChangeSource = FilterSource.USER
                activityViewModel.onFilterStateChanged()
            }
            horizontalFilterDurationViewModel.onFilterChanged.observe(viewLifecycleOwner) {
                activityViewModel.filterData?.lastChangeSource = FilterSource.USER
                activityViewModel.onFilterStateChanged()
            }
            horizontalFilterPriceViewModel.onFilterChanged.observe(viewLifecycleOwner) {
                activityViewModel.filterData?.lastChangeSource = FilterSource.USER
                activityViewModel.onFilterStateChanged()
            }
            horizontalFilterAirportViewModel.onFilterChanged.observe(viewLifecycleOwner) {
                activityViewModel.filterData?.lastChangeSource = FilterSource.USER
                activityViewModel.onFilterStateChanged()
            }
            horizontalFilterEquipmentViewModel.onFilterChanged.observe(viewLifecycleOwner) {
                activityViewModel.filterData?.lastChangeSource = FilterSource.USER
                activityViewModel.onFilterStateChanged()
            }
            horizontalFilterQualityViewModel.onFilterChanged.observe(viewLifecycleOwner) {
                activityViewModel.filterData?.lastChangeSource = FilterSource.USER
                activityViewModel.onFilterStateChanged()
            }
            horizontalFilterSitesViewModel.onFilterChanged.observe(viewLifecycleOwner) {
                activityViewModel.filterData?.lastChangeSource = FilterSource.USER
                activityViewModel.onFilterStateChanged()
            }
            horizontalFilterCabinViewModel.onFilterChanged.observe(viewLifecycleOwner) {
                activityViewModel.filterData?.lastChangeSource = FilterSource.USER
                activityViewModel.onFilterStateChanged()
            }
            horizontalFilterFlexibleOptionsViewModel.onFilterChanged.observe(viewLifecycleOwner) {
                activityViewModel.filterData?.lastChangeSource = FilterSource.USER
                activityViewModel.onFilterStateChanged()
            }
            horizontalFilterFlexDatesViewModel.onFilterChanged.observe(viewLifecycleOwner) {
                activityViewModel.filterData?.lastChangeSource = FilterSource.USER
                activityViewModel.onFilterStateChanged()
            }
            horizontalFilterTransportationTypeViewModel.onFilterChanged.observe(viewLifecycleOwner) {
                activityViewModel.filterData?.lastChangeSource = FilterSource.USER
                activityViewModel.onFilterStateChanged()
            }
            // Sort emits a nullable value. null is ignored. A non-null sort updates the flight
            // sort before re-applying filters, and lastChangeSource is left untouched here.
            horizontalFilterSortViewModel.onSortChanged.observe(viewLifecycleOwner) {
                it?.let {
                    activityViewModel.updateFlightSort(it)
                    activityViewModel.onFilterStateChanged()
                }
            }
        }
    }

    /**
     * Moves the airports filter button to the position requested by its view model.
     */
    private fun updateAirportsPosition() {
        val airportsButtonContainer = binding.airportsFilter
        val buttonContainer = binding.buttonsContainer as ViewGroup
        // indexOfChild returns -1 when the airports button is not a direct child of the container,
        // so any requested position then differs and triggers a move.
        val currentPosition = buttonContainer.indexOfChild(airportsButtonContainer)
        val buttonPosition = viewModel.horizontalFilterAirportViewModel.getButtonPosition()

        // The view must be removed before it is re-added, because addView on a view that still has
        // a parent throws IllegalStateException. The position counts among the children left after
        // removal. Example: from index 4 to 1, the button is inserted at 1 and the former 1 to 3
        // shift to 2 to 4. From index 1 to 4, it lands after the child that was at index 4 before
        // removal.
        if (currentPosition != buttonPosition) {
            buttonContainer.removeView(airportsButtonContainer)
            // buttonPosition must lie between 0 and the child count after removal, or addView
            // throws IndexOutOfBoundsException.
            buttonContainer.addView(airportsButtonContainer, buttonPosition)
        }
    }

    /**
     * Fans the same state out synchronously to all fifteen children in a fixed order. This
     * includes bags and fees and sort, which have no onFilterChanged observer, so their buttons
     * still reflect each new search state.
     */
    private fun updateFilters(flightSearchState: FlightSearchState) {
        viewModel.horizontalFilterStopsViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterTimesViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterAirlinesViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterDurationViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterPriceViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterAirportViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterEquipmentViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterQualityViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterSitesViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterCabinViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterBagsAndFeesViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterSortViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterFlexibleOptionsViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterFlexDatesViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterTransportationTypeViewModel.onSearchChanged(flightSearchState)
    }

    companion object {
        const val TAG = "FlightHorizontalFilterFragment.TAG"
    }
}
