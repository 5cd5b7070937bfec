/*
 * Hosts the search form view and binds it to a view model scoped to the hosting activity. The
 * model's LiveData commands become Android actions here: showing or hiding the keyboard, launching
 * the date selector, going back, and starting the results web view. Text typed in the departure
 * and destination fields flows to the view model through Rx. Permission results and date selector
 * results flow back to the model through the injected delegate and the result launcher.
 */
package com.pelratra.android.frontdoor.searchforms.symetor

import action.bindTo
import activityresult.registerForStartActivityForResult
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.pelratra.android.common.PermissionsDelegate
import com.pelratra.android.common.PermissionsHost
import com.pelratra.android.common.PermissionsRequestBundle
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.view.RxViews
import com.pelratra.android.core.ui.tooling.view.showSoftKeyboard
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.databinding.SymeTorSearchFormFragmentBinding
import com.pelratra.android.dateselector.DateSelectorActivity
import com.pelratra.android.dateselector.DateSelectorViewModel
import com.pelratra.android.frontdoor.searchforms.SearchFormFragment
import com.pelratra.android.search.raldalix.model.SymeTorSearchRequest
import com.pelratra.android.elvavo.results.list.symetor.SymeTorSearchResultsWebViewActivity
import extensions.hideKeyboard
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import schedulers.SchedulersProvider

class SymeTorFormFragment : SearchFormFragment(), PermissionsHost {

    private var _binding: SymeTorSearchFormFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it at any other time throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    // Shared with the hosting activity
    private val viewModel by viewModel<SymeTorViewModel>(ownerProducer = { requireActivity() })

    override val permissionsDelegate: PermissionsDelegate by inject()

    private val schedulersProvider: SchedulersProvider by inject()

    /**
     * A result without a data intent is dropped; otherwise the intent goes to the view model. Both
     * openDatePicker and OpenDateSelectorEvent use this launcher.
     */
    private val dateSelectorLauncher = registerForStartActivityForResult { result ->
        result.data?.let { viewModel.onDateSelected(it) }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = SymeTorSearchFormFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference stops the fragment, which outlives its view, from holding the
        // destroyed view hierarchy.
        _binding = null
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The delegate judges the grant, and only on success does the view model continue its
        // location-dependent work. The host must be a BaseActivity, or the cast throws.
        permissionsDelegate.onRequestPermissionsResult(
                activity as BaseActivity, PermissionsRequestBundle(
                requestCode = requestCode,
                permissions = permissions,
                grantResults = grantResults,
                onPermissionsGranted = { viewModel.doWithLocationPermission() }
        )
        )
    }

    /**
     * isPickUp tells the view model which field changed: true for departure, false for
     * destination. An error reaching the handler is logged and, under Rx rules, ends that field's
     * stream.
     */
    private fun setupTextChangeObserver(isPickUp: Boolean, editText: EditText) {
        addSubscription(
                RxViews.textChanges(editText).map { it.toString() }
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe({ text ->
                            viewModel.onSmartyTextChange(text, isPickUp)
                        }, RxErrorHandlers.rx3LogExceptions())
        )
    }

    private fun openDatePicker(params: DateSelectorViewModel) {
        dateSelectorLauncher.launch(DateSelectorActivity.getActivityIntent(context, params))
    }

    private fun startSearch(request: SymeTorSearchRequest) {
        // View model events are dispatched before the results screen is started.
        viewModel.dispatchVelraNorEvents()
        startActivity(SymeTorSearchResultsWebViewActivity.newIntent(requireContext(), request))
    }

    override fun onResume() {
        super.onResume()
        // Each resume runs these steps in order: activity info is regenerated, the delegate
        // resumes, the close icon is refreshed and saved params are restored.
        viewModel.generateActivityInfo(requireContext())
        permissionsDelegate.onResume()
        viewModel.refreshCloseIconDrawable()
        viewModel.restoreParamsIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Data-bound expressions follow the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        viewModel.action.bindTo(this)

        // Observers use viewLifecycleOwner, so a recreated view does not add duplicate observers.
        // Only OpenDateSelectorEvent triggers an action; the two error events are just logged.
        viewModel.command.observe(viewLifecycleOwner) { event ->
            when (event) {
                is OpenDateSelectorEvent -> dateSelectorLauncher.launch(event.intent)
                is ErrorFormEvent,
                is OtherErrorFormEvent -> Logger.errorWithExtras(message = "Unsupported event") { addExtra("eventId", event) }
            }
        }

        viewModel.showKeyboardCommand.observe(viewLifecycleOwner) {
            (activity as BaseActivity).currentFocus?.let { view -> view.showSoftKeyboard() }
        }

        viewModel.hideKeyboardCommand.observe(viewLifecycleOwner) { activity?.hideKeyboard() }

        viewModel.openDatePickerCommand.observe(viewLifecycleOwner) { params -> openDatePicker(params!!) }

        viewModel.closeCommand.observe(viewLifecycleOwner) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // The search starts only when doIfOnline runs the block; a null request throws.
        viewModel.startSearchCommand.observe(viewLifecycleOwner) { request -> doIfOnline { startSearch(request!!) } }

        setupTextChangeObserver(true, binding.departure)
        setupTextChangeObserver(false, binding.destination)
    }

}
