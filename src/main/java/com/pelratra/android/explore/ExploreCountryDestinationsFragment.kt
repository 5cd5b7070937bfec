/*
 * Shows the destinations of one country inside the Explore flow, driven by the explore state held
 * in the parent fragment's view model. The country name comes from the fragment arguments. Each
 * state collected while the view is started either refreshes this screen's view model or, when it
 * lacks an airport code or filter state, switches the parent back to its list view. Wishlist
 * toggles raised here are passed up to the parent. The binding exists only between onCreateView
 * and onDestroyView.
 */
package com.pelratra.android.explore

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelratra.android.BR
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.ExploreCountryDestinationsBinding
import com.pelratra.android.explore.model.ExploreState
import com.pelratra.android.explore.ui.ExploreSearchFormViewModel
import com.pelratra.android.explore.ui.ExploreViewModel
import com.pelratra.android.explore.ui.ExploreViewVisibilities
import com.pelratra.android.explore.viewmodels.ExploreCountryDestinationsViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ExploreCountryDestinationsFragment : BaseFragment() {

    private var _binding: ExploreCountryDestinationsBinding? = null
    /**
     * Reading this outside the onCreateView to onDestroyView window throws, because _binding is
     * null there.
     */
    private val binding: ExploreCountryDestinationsBinding
        get() = _binding ?: throw IllegalArgumentException("Binding not initialized")

    private val viewModel: ExploreCountryDestinationsViewModel by viewModel()
    /**
     * Owned by the parent fragment, so this screen reads and updates the same instance, and the
     * same explore state, as its parent.
     */
    internal val parentViewModel: ExploreViewModel by viewModel(ownerProducer = { requireParentFragment() })
    val logTrackViewModel: ExploreSearchFormViewModel by viewModel(ownerProducer = { requireParentFragment() })

    @SuppressLint("NullSafeMutableLiveData")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment must be created with a KEY_COUNTRY string argument; without it this throws
        // before any collection starts.
        val countryName = requireArguments().getString(KEY_COUNTRY, null) ?:
            throw IllegalArgumentException("Country name is mandatory")
        val exploreState = parentViewModel.exploreState
        val lifecycle = viewLifecycleOwner.lifecycle
        lifecycle.coroutineScope.launch {
            // Collection runs only while the view is at least STARTED and begins again on each
            // return to STARTED, so the state is applied again after the view comes back.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                exploreState.collect { newExploreState ->
                    onNewExploreState(countryName, newExploreState)
                }
            }
        }

        // Wishlist taps raised by this screen's view model are forwarded to the parent, with false
        // as the second argument.
        viewModel.wishlistToggleEvent.observe(viewLifecycleOwner) {
            parentViewModel.toggleExploreResultWishlist(it, false)
        }

        // Using the view lifecycle owner lets LiveData bound in the layout update only while this
        // view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.viewModel, viewModel)
    }

    private fun onNewExploreState(countryName: String, exploreState: ExploreState?) {
        val airportCode = exploreState?.query?.airportCode
        // For example, a query whose airportCode is null or "", or a state with no filterState,
        // gives ListVisible instead of loading the country's destinations.
        if (airportCode.isNullOrEmpty() || exploreState?.filterState == null) {
            parentViewModel.setViewVisibilities(ExploreViewVisibilities.ListVisible)
        } else {
            // The lambda gets the request, day of week and default-date flag from the view model
            // and logs them together with the exploreState that caused this update.
            viewModel.update(countryName, exploreState, parentViewModel.showCovidInfo) {
                    originalFlightSearchRequest, dayOfWeek, useDefaultDates ->
                logTrackViewModel.logSearchForm(
                    originalFlightSearchRequest,
                    dayOfWeek,
                    useDefaultDates,
                    exploreState
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ExploreCountryDestinationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment, which can outlive its view, does not hold the destroyed view
        // hierarchy.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Argument key read in onViewCreated for the country name.
         */
        const val KEY_COUNTRY = "country"
    }

}
