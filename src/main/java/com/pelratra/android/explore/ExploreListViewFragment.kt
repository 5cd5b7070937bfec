/*
 * Shows explore results as a list inside a parent fragment, binding its own list view model to the
 * layout. While the view is at least started, it collects the parent's explore state and hands
 * each successful state to the list view model, which can call back to log the search form.
 * Visibility and wishlist events from the list view model are forwarded to the parent view model.
 * The binding exists only between onCreateView and onDestroyView.
 */
package com.pelratra.android.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelratra.android.BR
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.ExploreListViewFragmentBinding
import com.pelratra.android.explore.model.ExploreState
import com.pelratra.android.explore.net.ExploreUIState
import com.pelratra.android.explore.ui.ExploreSearchFormViewModel
import com.pelratra.android.explore.ui.ExploreViewModel
import com.pelratra.android.explore.ui.ExploreViewVisibilities
import com.pelratra.android.explore.viewmodels.ExploreListViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExploreListViewFragment : BaseFragment() {

    private var _binding: ExploreListViewFragmentBinding? = null
    /**
     * Throws if read outside the window between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel: ExploreListViewModel by viewModel()

    /**
     * Owned by the parent fragment, so this fragment shares the parent's instance instead of
     * creating its own.
     */
    internal val parentViewModel: ExploreViewModel by viewModel(ownerProducer = ::requireParentFragment)

    val logTrackViewModel: ExploreSearchFormViewModel by viewModel(ownerProducer = ::requireParentFragment)

    /**
     * Null states and states whose uiState is not Success are skipped, so the list keeps its last
     * content.
     */
    private fun onNewStateAndStatus(newState: ExploreState?) {
        if (newState != null && newState.uiState is ExploreUIState.Success) {
            // The logging callback is given the same state that triggered this update.
            viewModel.update(newState, parentViewModel.showCovidInfo) { request, dayOfWeek, datePickerShown ->
                logTrackViewModel.logSearchForm(request, dayOfWeek, datePickerShown, newState)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ExploreListViewFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData used in the layout follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.viewModel, viewModel)

        val exploreStateFlow = parentViewModel.exploreState
        val lifecycle = viewLifecycleOwner.lifecycle
        lifecycle.coroutineScope.launch {
            // Collection stops below STARTED and restarts on return, so no state is handled while
            // stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                exploreStateFlow.collect { onNewStateAndStatus(it) }
            }
        }
        viewModel.visibilitiesEvent.observe(
            viewLifecycleOwner,
            Observer { visibilities -> parentViewModel.setViewVisibilities(visibilities) },
        )
        viewModel.wishlistToggleEvent.observe(
            viewLifecycleOwner,
            Observer { result -> parentViewModel.toggleExploreResultWishlist(result, false) },
        )

        binding.pageToggleButton.setOnClickListener {
            parentViewModel.setViewVisibilities(ExploreViewVisibilities.Hidden)
        }
    }

    companion object {
        const val TAG = "ExploreListViewFragment.TAG"
    }
}
