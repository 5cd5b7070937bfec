/*
 * Shows an embedded package search form whose state lives in a ViewModel scoped to the host
 * activity, so the fragment keeps almost no state of its own. Clicks and focus changes go to the
 * ViewModel. LiveData then flows back to set text, hints, colours and visibility on the bound
 * views. Navigation is driven by commands from the ViewModel: the fragment launches origin,
 * destination or date pickers, and their results go back into the ViewModel. A start-search
 * request is turned into a launch of the results activity, and onViewCreated attaches listeners
 * and observers before asking the ViewModel to generate the form data.
 */
package com.pelratra.android.frontdoor.searchforms.packages

import action.bindTo
import activityresult.registerForStartActivityForResult
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.pelratra.android.common.PermissionsDelegate
import com.pelratra.android.common.PermissionsHost
import com.pelratra.android.common.PermissionsRequestBundle
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.PackageSearchFormEmbeddedBinding
import com.pelratra.android.dateselector.DateSelectorActivity
import com.pelratra.android.dateselector.DateSelectorViewModel
import com.pelratra.android.frontdoor.searchforms.SearchFormHost
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest
import com.pelratra.android.elvavo.results.list.packages.PackageSearchResultsWebViewActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Embedded implementation of the package search form.
 */
class PackageSearchFormEmbeddedFragment :
    BaseFragment(),
    PermissionsHost,
    SearchFormHost {

    /**
     * Holds the binding only between onCreateView and onDestroyView, so the fragment does not keep
     * the view hierarchy after its view is destroyed.
     */
    private var _binding: PackageSearchFormEmbeddedBinding? = null
    /**
     * Throws with this message if read outside that window; the observers are tied to
     * viewLifecycleOwner, which stops them from reaching it after the view is gone.
     */
    private val binding: PackageSearchFormEmbeddedBinding
        get() = requireNotNull(_binding) { "This property is only valid between onCreateView and onDestroyView." }

    /**
     * Resolved lazily through Koin on first use.
     */
    override val permissionsDelegate: PermissionsDelegate by inject()

    /**
     * Reads the nullable field directly, so it returns null instead of throwing when no view
     * exists.
     */
    override val transitionTarget: View?
        get() = _binding?.transitionTarget

    //region Fragment callbacks

    // ViewModel for the form
    private val viewModel: PackageSearchFormViewModel by activityViewModel()

    /**
     * Result callbacks are registered as property initializers because they must be registered
     * before the fragment starts; the boolean tells onSmartySelected whether the result is for
     * origin (true) or destination (false).
     */
    private val smartyOriginLauncher = registerForStartActivityForResult { result ->
        viewModel.onSmartySelected(result, true)
    }
    /**
     * Same callback as above, with false marking the destination field.
     */
    private val smartyDestinationLauncher = registerForStartActivityForResult { result ->
        viewModel.onSmartySelected(result, false)
    }

    // Activity contract for when the dates are set.
    private val dateSelectorLauncher = registerForStartActivityForResult { result ->
        result.data?.let {
            // A result without a data intent leaves the ViewModel untouched.
            viewModel.onDateSelected(it)
        }
    }

    /**
     * Inflates without attaching to the container, stores the binding and returns its root layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ConstraintLayout = PackageSearchFormEmbeddedBinding.inflate(inflater, container, false)
        .also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding is still readable during the parent's teardown.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupObservers()
        // Runs last, after the listeners and observers are attached.
        viewModel.generateLannenexPackageSearchFormDataIfNeeded()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including a return from a picker or the results screen.
        permissionsDelegate.onResume()
        viewModel.generateActivityInfo(requireContext())
        // The ViewModel decides whether any saved parameter needs restoring.
        viewModel.restoreParamIfNeeded()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The host activity must be a BaseActivity or this cast throws; a granted permission leads
        // to doWithLocationPermission.
        permissionsDelegate
            .onRequestPermissionsResult(
                activity as BaseActivity,
                PermissionsRequestBundle(
                    permissionGrantedAction = { viewModel.doWithLocationPermission() },
                    requestCode = requestCode,
                    permissions = permissions,
                    grantResults = grantResults,
                ),
            )
    }

    //endregion

    private fun setupViews() {
        with(binding) {
            originLayout.setOnClickListener { viewModel.onOriginClicked() }
            destinationLayout.setOnClickListener { viewModel.onDestinationClicked() }
            startSearch.setOnClickListener { viewModel.onStartSearchClick() }
            dates.setOnClickListener { viewModel.onDatesClick() }
            travellerOptions.setOnClickListener { viewModel.onSearchOptionClick() }
            // The focus listeners are objects supplied by the ViewModel, not lambdas built here.
            origin.onFocusChangeListener = viewModel.onOriginFocusChange
            destination.onFocusChangeListener = viewModel.onDestinationFocusChange
        }
    }

    private fun setupObservers() {
        // Binds the ViewModel's action stream to this fragment.
        viewModel.action.bindTo(this)

        viewModel.command.observe(viewLifecycleOwner, {
            // Command types other than these three match no branch and are ignored.
            when (it) {
                is OpenSmartyOriginCommand -> smartyOriginLauncher.launch(it.intent)
                is OpenSmartyDestinationCommand -> smartyDestinationLauncher.launch(it.intent)
                is OpenDatePickerCommand -> openDatePicker(it.dateViewModel)
            }
        })

        setOriginUIObservers()
        setDestinationUIObservers()
        setDatesUIObservers()

        viewModel.errorMessage.observe(viewLifecycleOwner, {
            binding.searchFormError.text = it
        })

        viewModel.errorVisible.observe(viewLifecycleOwner, {
            binding.searchFormError.isVisible = it
        })

        viewModel.startSearchButtonVisible.observe(viewLifecycleOwner, {
            with(binding) {
                startSearch.isVisible = it
                // The transition target is shown and hidden together with the start button.
                transitionTarget.isVisible = it
            }
        })

        viewModel.paramsVisible.observe(viewLifecycleOwner, {
            with(binding) {
                // Dates and traveller options share one visibility flag.
                dates.isVisible = it
                travellerOptions.isVisible = it
            }
        })

        viewModel.searchOptionsText.observe(viewLifecycleOwner, {
            binding.travellerOptions.text = it
        })

        viewModel.startSearchCommand.observe(viewLifecycleOwner, {
            // The request only reaches startSearch through doIfOnline.
            doIfOnline { startSearch(it) }
        })
    }

    private fun setOriginUIObservers() {
        viewModel.originText.observe(viewLifecycleOwner, {
            binding.origin.text = it
        })

        viewModel.originSecondaryText.observe(viewLifecycleOwner, {
            binding.originSecondary.text = it
        })

        viewModel.originHint.observe(viewLifecycleOwner, {
            binding.origin.hint = it
        })

        viewModel.originTextColor.observe(viewLifecycleOwner, {
            // The colour LiveData carries colour resource ids, which are resolved to colour ints
            // here.
            binding.origin.setTextColor(getColor(it))
        })

        viewModel.originHintTextColor.observe(viewLifecycleOwner, {
            binding.origin.setHintTextColor(getColor(it))
        })
    }

    private fun setDestinationUIObservers() {
        viewModel.destinationText.observe(viewLifecycleOwner, {
            binding.destination.text = it
        })

        viewModel.destinationSecondaryText.observe(viewLifecycleOwner, {
            binding.destinationSecondary.text = it
        })

        viewModel.destinationHint.observe(viewLifecycleOwner, {
            binding.destination.hint = it
        })

        viewModel.destinationTextColor.observe(viewLifecycleOwner, {
            binding.destination.setTextColor(getColor(it))
        })

        viewModel.destinationHintTextColor.observe(viewLifecycleOwner, {
            binding.destination.setHintTextColor(getColor(it))
        })
    }

    private fun setDatesUIObservers() {
        viewModel.datesTextColor.observe(viewLifecycleOwner, {
            // Resolved once and applied to both date fields, so departure and return always share
            // a colour.
            val color = getColor(it)
            with(binding) {
                departureDate.setTextColor(color)
                returnDate.setTextColor(color)
            }
        })

        viewModel.departureDateText.observe(viewLifecycleOwner, {
            binding.departureDate.text = it
        })

        viewModel.departureDayOfWeekText.observe(viewLifecycleOwner, {
            binding.departureDayOfWeek.text = it
        })

        viewModel.returnDateText.observe(viewLifecycleOwner, {
            binding.returnDate.text = it
        })

        viewModel.returnDayOfWeekText.observe(viewLifecycleOwner, {
            binding.returnDayOfWeek.text = it
        })
    }

    private fun openDatePicker(dateViewModel: DateSelectorViewModel) {
        // The DateSelectorViewModel from the command is passed to the picker through its intent.
        dateSelectorLauncher.launch(DateSelectorActivity.getActivityIntent(context, dateViewModel))
    }

    /**
     * requireContext throws when the fragment is detached.
     */
    private fun getColor(@ColorRes colorRes: Int) = requireContext().getColor(colorRes)

    private fun startSearch(request: StreamingPackageSearchRequest) {
        // Events are dispatched before the results activity starts.
        viewModel.dispatchVelraNorEvents()
        startActivity(PackageSearchResultsWebViewActivity.newIntent(requireContext(), request))
    }
}
