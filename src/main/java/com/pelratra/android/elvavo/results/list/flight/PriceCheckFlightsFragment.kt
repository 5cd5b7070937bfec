/*
 * Shows a price-check list of flight results inside FlightSearchResultsActivity, driven by two
 * view models. The activity-scoped view model's search flow is forwarded into this fragment's own
 * view model, whose uiState then sets the adapter items, the shimmer placeholders and the progress
 * indicator. Save events from the activity view model either update one row's saved icon or make
 * the fragment view model rebuild its list. One-shot commands from the fragment view model show
 * dialogs or snackbars, hide the keyboard or finish the activity.
 */
package com.pelratra.android.elvavo.results.list.flight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import app.android.extensions.hideKeyboard
import com.pelratra.android.common.ui.lifecycle.CommandBinder
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.widget.recyclerview.CompositeDelegateAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DataObjectAdapter
import com.pelratra.android.databinding.FragmentPriceCheckFlightsBinding
import com.pelratra.android.search.flight.ui.results.FlightResultViewHolder
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import search.results.SearchUiState as SearchStatus
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import search.results2.SearchResultItem

class PriceCheckFlightsFragment : BaseFragment() {

    private var _binding: FragmentPriceCheckFlightsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * IllegalArgumentException with this message.
     */
    private val binding get() = requireNotNull(_binding) { "Binding not initialized" }

    private val viewModel by viewModel<PriceCheckFlightsViewModel>()
    private val activityViewModel by activityViewModel<FlightSearchResultsViewModel>()

    private val delegateProvider by inject<FlightResultsDelegateFactory>()

    /**
     * Assigned in onViewCreated before either observer starts, because the uiState collector and
     * onResultSaved both read it.
     */
    private lateinit var listAdapter: DataObjectAdapter<SearchResultItem>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPriceCheckFlightsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view hierarchy is not held; later use of binding
        // fails fast.
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        activityViewModel.trackPriceCheckPageResultImpression()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws ClassCastException if the fragment is hosted by any other activity type.
        val activity: FlightSearchResultsActivity = requireActivity() as FlightSearchResultsActivity
        val delegates = delegateProvider.get(activity, activityViewModel)
        listAdapter = CompositeDelegateAdapter(delegates)
        binding.list.adapter = listAdapter
        observeActivityViewModel()
        observeViewModel()
    }

    private fun observeActivityViewModel() {
        val searchFlow = activityViewModel.searchFlow
        val lifecycle = viewLifecycleOwner.lifecycle
        lifecycle.coroutineScope.launch {
            // Collection stops when the view lifecycle drops below STARTED and restarts on return,
            // so requireContext inside the collector runs only while the view is started.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchFlow.collect {
                    viewModel.onNewSearchState(requireContext(), it.state)
                }
            }
        }

        // A save toggle only updates the icon of the matching row, while the save and unsave
        // outcome commands rebuild the whole list through the fragment view model.
        activityViewModel.tripSaveSelectedCommand.observe(viewLifecycleOwner) { onResultSaved(resultId = it.resultId, isSaved = it.isSaved) }
        activityViewModel.saveResultOutcomeCommand.observe(viewLifecycleOwner) { viewModel.updateListData(requireContext()) }
        activityViewModel.unsaveResultOutcomeCommand.observe(viewLifecycleOwner) { viewModel.updateListData(requireContext()) }
    }

    private fun observeViewModel() {
        val uiState = viewModel.uiState
        val lifecycle = viewLifecycleOwner.lifecycle
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect {
                    // Items are replaced only once both request and currency are known; until then
                    // the adapter keeps whatever it showed before.
                    if (it.searchState.request != null && it.searchState.currencyCode != null) {
                        listAdapter.setAndUpdateItems(it.items)
                    }

                    // This branch is checked first, so a completed first phase overrides a
                    // SEARCH_STARTED status: both shimmers hide, the list shows and the indicator
                    // ends.
                    if (it.searchState.isFirstPhaseComplete) {
                        viewModel.trackPriceCheckPollingComplete()
                        setViewsVisibility(false, false)
                        binding.progressIndicatorNew.end()
                    } else if (it.searchState.uiState == SearchStatus.SEARCH_STARTED) {
                        // Example: exact loading true and alternative false shows the exact
                        // shimmer and the searching skeleton, hides the list and hides the
                        // alternatives shimmer.
                        setViewsVisibility(it.isPriceCheckExactLoading, it.isPriceCheckAlternativeLoading)
                        binding.progressIndicatorNew.start()
                    } else if (it.searchState.uiState == SearchStatus.SEARCH_NOT_STARTED) {
                        // Only the indicator is hidden here, and shimmer visibility keeps its last
                        // state; any other status changes nothing.
                        binding.progressIndicatorNew.hide()
                    }
                }
            }
        }

        CommandBinder.bindTo(viewModel.snackbarMessageCommand, viewLifecycleOwner, view, null)

        viewModel.finishActivityCommand.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }

        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            showUnexpectedErrorDialog(true)
        }

        viewModel.showExpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            // Throws NullPointerException if the command delivers null.
            showExpectedErrorDialog(it!!)
        }

        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) {
            showNoInternetDialog(true)
        }

        viewModel.hideKeyboardCommand.observe(viewLifecycleOwner) {
            requireActivity().hideKeyboard()
        }
    }

    private fun onResultSaved(resultId: String, isSaved: Boolean) {
        val items = listAdapter.items
        // Only the first matching row is updated; items that are not FlightResultViewHolder are
        // skipped, and if nothing matches, nothing changes.
        val itemToFind = items.firstOrNull { it is FlightResultViewHolder && it.isResultIdMatching(resultId) }
        if (itemToFind is FlightResultViewHolder) {
            itemToFind.updateSavedIcon(!isSaved)
        }
    }

    private fun setViewsVisibility(isPriceCheckExactShimmer: Boolean, isPriceCheckAlternativeVisible: Boolean) {
        binding.priceCheckExactShimmer.isVisible = isPriceCheckExactShimmer
        // The skeleton follows the exact-shimmer flag rather than the alternatives flag, and the
        // list is always shown exactly when that flag is false.
        binding.skeletonSearchingForAlternatives.isVisible = isPriceCheckExactShimmer
        binding.list.isVisible = !isPriceCheckExactShimmer
        binding.priceCheckAlternativesShimmer.isVisible = isPriceCheckAlternativeVisible
    }

    companion object {
        const val TAG = "PriceCheckFlightsFragment.TAG"
    }
}
