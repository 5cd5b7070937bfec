/*
 * Shows the flexible-options toggles inside the sheet. A fragment-scoped FlexibleFiltersViewModel
 * holds what the layout binds to, while the activity-scoped results view model owns the filter
 * data and runs the search. Each filter-data change is passed into the former. A toggle command
 * coming back from it flips the option, marks the change as user-made and reruns the search.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.flexibleoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.databinding.FlexibleFiltersBindingBase
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.elvavo.results.filters.BaseFilterFragment
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel as FlightResultsViewModel
import pelnomex.FilterDataUpdateParams
import pelnomex.FlexibleFiltersViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HorizontalFilterFlexibleOptionsFragment : BaseFilterFragment() {

    private var _binding: FlexibleFiltersBindingBase? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding: FlexibleFiltersBindingBase
        get() = _binding ?: throw IllegalArgumentException("Binding not initialized")

    private val viewModel: FlexibleFiltersViewModel by viewModel()
    private val activityViewModel: FlightResultsViewModel by activityViewModel()

    /**
     * The reset option is hidden, and resetFilter below does nothing.
     */
    override val isShowResetOption: Boolean
        get() = false

    override fun getTrackingLabel(): String? {
        return "FlexibleOptions"
    }

    override fun resetFilter() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FlexibleFiltersBindingBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the binding, which holds the view tree, does not outlive the destroyed view.
        _binding = null
        super.onDestroyView()
    }

    override fun onFilterDataChanged() {
        viewModel.filterDataUpdated(FilterDataUpdateParams(activityViewModel, requireContext()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData bound in the layout follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Fills the view model once at creation instead of waiting for onFilterDataChanged.
        viewModel.filterDataUpdated(FilterDataUpdateParams(activityViewModel, requireContext()))

        // Tied to viewLifecycleOwner so the observer is removed when the view is destroyed.
        viewModel.onToggleClickedCommand.observe(viewLifecycleOwner, { toggleFlexibleOption(it) })
    }

    private fun toggleFlexibleOption(flexOptionFilter: CategoryFilter?) {
        // A null filter skips the toggle, but the source flag and the search update below still
        // run.
        flexOptionFilter?.toggle()

        // Set before updateSearch so the change is recorded as coming from the user; if filterData
        // is null this step is skipped.
        activityViewModel.filterData?.lastChangeSource = FilterSource.USER
        activityViewModel.updateSearch()
    }

    companion object {

        const val TAG = "FlexibleOptionsFilterFragment.TAG"
    }
}
