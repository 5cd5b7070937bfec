/*
 * Shows an embedded search form whose state lives in a view model shared with the host activity.
 * Click listeners only forward taps to that view model, and LiveData observers write its text,
 * hints, colours and error state back onto the views. Navigation commands from the view model open
 * activities through result launchers, and each result goes back into the view model. Observers
 * are tied to the view lifecycle, so none fires after onDestroyView clears the binding. Starting a
 * search passes through doIfOnline, then opens the results screen.
 */
package com.pelratra.android.frontdoor.searchforms.symetor

import action.bindTo
import activityresult.registerForStartActivityForResult
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import com.pelratra.android.common.PermissionsDelegate
import com.pelratra.android.common.PermissionsHost
import com.pelratra.android.common.PermissionsRequestBundle
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.view.showSoftKeyboard
import com.pelratra.android.databinding.SymeTorSearchFormEmbeddedBinding
import com.pelratra.android.frontdoor.searchforms.SearchFormHost
import com.pelratra.android.search.raldalix.model.SymeTorSearchRequest
import com.pelratra.android.elvavo.results.list.symetor.SymeTorSearchResultsWebViewActivity
import app.android.extensions.hideKeyboard
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SymeTorEmbeddedFragment : BaseFragment(), PermissionsHost, SearchFormHost {

    private var _binding: SymeTorSearchFormEmbeddedBinding? = null
    /**
     * Throws outside the onCreateView–onDestroyView window. Code that may run without a view must
     * read _binding directly.
     */
    private val binding: SymeTorSearchFormEmbeddedBinding
        get() = _binding ?: throw IllegalArgumentException("This property is only valid between onCreateView and onDestroyView.")

    /**
     * Injected lazily through Koin, so it is resolved on first use.
     */
    override val permissionsDelegate: PermissionsDelegate by inject()

    // Shared with the hosting activity
    private val viewModel: SymeTorViewModel by activityViewModel()

    /**
     * Registered as field initializers so registration happens while the fragment is being
     * constructed, before it is started, as the Activity Result API requires. The boolean tells
     * the view model the result is for the origin (true) or the destination (false).
     */
    private val smartyOriginLauncher: ActivityResultLauncher<Intent> =
        registerForStartActivityForResult { result -> viewModel.onSmartySelected(result, true) }
    private val smartyDestinationLauncher: ActivityResultLauncher<Intent> =
        registerForStartActivityForResult { result -> viewModel.onSmartySelected(result, false) }
    /**
     * A result that carries no data Intent is dropped without calling the view model.
     */
    private val dateSelectorLauncher: ActivityResultLauncher<Intent> =
        registerForStartActivityForResult { result -> result.data?.let { viewModel.onDateSelected(it) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SymeTorSearchFormEmbeddedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Casts the host to BaseActivity, so the host must be one. The lambda is a callback given
        // to the delegate to run viewModel.doWithLocationPermission.
        permissionsDelegate.onRequestPermissionsResult(activity as BaseActivity, PermissionsRequestBundle({
            viewModel.doWithLocationPermission()
        }, requestCode = requestCode, permissions = permissions, grantResults = grantResults))
    }

    override fun onResume() {
        super.onResume()
        // Order on each resume: regenerate activity info, resume the permissions delegate, refresh
        // the close icon, then restore saved params.
        viewModel.generateActivityInfo(requireContext())
        permissionsDelegate.onResume()
        viewModel.refreshCloseIconDrawable()
        viewModel.restoreParamsIfNeeded()
    }

    override val transitionTarget: View? get() {
        // Null-safe on purpose: this may be read when no view exists, and then it yields null
        // instead of throwing.
        return _binding?.transitionTarget
    }

    private fun setupObservers() {
        viewModel.action.bindTo(this)
        // Each command type maps to its own launcher, so the result returns to the matching
        // callback above. A command of any other type launches nothing.
        viewModel.command.observe(viewLifecycleOwner) { command ->
            when (command) {
                is OpenOriginSearchEvent -> smartyOriginLauncher.launch(command.intent)
                is OpenDestinationSearchEvent -> smartyDestinationLauncher.launch(command.intent)
                is OpenLegacyCalendarEvent -> dateSelectorLauncher.launch(command.intent)
            }
        }
        viewModel.showKeyboardCommand.observe(viewLifecycleOwner) {
            // The keyboard is shown only if some view in the activity holds focus. Otherwise the
            // command is ignored.
            val currentFocus = (activity as BaseActivity).currentFocus
            if (currentFocus != null) {
                currentFocus.showSoftKeyboard()
            }
        }
        viewModel.hideKeyboardCommand.observe(viewLifecycleOwner) { activity?.hideKeyboard() }
        // Closing goes through the back dispatcher, so any registered back callbacks run as if the
        // user pressed back.
        viewModel.closeCommand.observe(viewLifecycleOwner) { requireActivity().onBackPressedDispatcher.onBackPressed() }
        viewModel.startSearchCommand.observe(viewLifecycleOwner) { searchRequest ->
            doIfOnline { startSearch(searchRequest) }
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            binding.searchFormError.text = it
        }
        viewModel.errorVisible.observe(viewLifecycleOwner) {
            binding.searchFormError.isVisible = it
        }
        viewModel.originText.observe(viewLifecycleOwner) {
            binding.origin.text = it
        }
        viewModel.originHint.observe(viewLifecycleOwner) {
            // The view model emits a string resource ID, which is resolved here with the
            // fragment's resources.
            binding.origin.hint = getString(it)
        }
        // The emitted int is a colour resource ID resolved via getColor. The primary and secondary
        // origin views always get the same colour.
        viewModel.originTextColor.observe(viewLifecycleOwner) { intValue ->
            val colorValue = requireContext().getColor(intValue)
            binding.origin.setTextColor(colorValue)
            binding.originSecondary.setTextColor(colorValue)
        }
        // Hint colours follow the same rule as text colours: one resolved value for both origin
        // views.
        viewModel.originHintTextColor.observe(viewLifecycleOwner) { intValue ->
            val colorValue = requireContext().getColor(intValue)
            binding.origin.setHintTextColor(colorValue)
            binding.originSecondary.setHintTextColor(colorValue)
        }
        viewModel.destinationText.observe(viewLifecycleOwner) {
            binding.destination.text = it
        }
        viewModel.destinationSecondaryText.observe(viewLifecycleOwner) {
            binding.destinationSecondary.text = it
        }
        viewModel.destinationHint.observe(viewLifecycleOwner) {
            binding.destination.hint = getString(it)
        }
        // Destination colours mirror the origin handling, with primary and secondary always kept
        // in step.
        viewModel.destinationTextColor.observe(viewLifecycleOwner) { intValue ->
            val colorValue = requireContext().getColor(intValue)
            binding.destination.setTextColor(colorValue)
            binding.destinationSecondary.setTextColor(colorValue)
        }
        viewModel.destinationHintTextColor.observe(viewLifecycleOwner) { intValue ->
            val colorValue = requireContext().getColor(intValue)
            binding.destination.setHintTextColor(colorValue)
            binding.destinationSecondary.setHintTextColor(colorValue)
        }
        viewModel.datesV3Text.observe(viewLifecycleOwner) {
            binding.departureDate.text = it
        }
        viewModel.timeV3Text.observe(viewLifecycleOwner) {
            binding.departureDayAndTime.text = it
        }
        // Only departureDate is recoloured. departureDayAndTime keeps its layout colour.
        viewModel.datesTextColor.observe(viewLifecycleOwner) { intValue ->
            val colorValue = requireContext().getColor(intValue)
            binding.departureDate.setTextColor(colorValue)
        }
        viewModel.searchOptionsText.observe(viewLifecycleOwner) {
            binding.travellerOptions.text = it
        }
    }

    private fun setupViews() {
        // Listeners forward taps to the view model and hold no logic. Results come back through
        // the observers.
        binding.originLayout.setOnClickListener { viewModel.onOriginClicked() }
        binding.destinationLayout.setOnClickListener { viewModel.onDestinationClicked() }
        binding.startSearch.setOnClickListener { viewModel.onStartSearchClick() }
        binding.dates.setOnClickListener { viewModel.onDatesClick() }
        binding.swap.setOnClickListener { viewModel.onSwapClick() }
        binding.travellerOptions.setOnClickListener { viewModel.onSearchOptionClick() }
    }

    private fun startSearch(searchRequest: SymeTorSearchRequest) {
        // The view model's events are dispatched before the results activity starts, so they go
        // out even if this fragment is stopped right after.
        viewModel.dispatchVelraNorEvents()
        startActivity(SymeTorSearchResultsWebViewActivity.newIntent(requireContext(), searchRequest))
    }
}
