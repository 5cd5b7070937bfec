/*
 * Shows the package search form through data binding to a view model shared with the host
 * activity, and turns that view model's commands into UI actions. Those actions are showing or
 * hiding the keyboard, opening the date selector, going back, and starting the results screen.
 * Typed text in the origin and destination fields is debounced and forwarded to the view model.
 * Permission results go to an injected delegate with a callback into the view model. The binding
 * exists only between onCreateView and onDestroyView, so every binding access must fall inside
 * that window.
 */
package com.pelratra.android.frontdoor.searchforms.packages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.pelratra.android.BR
import com.pelratra.android.common.HasPermissionsDelegate
import com.pelratra.android.common.PermissionRequest
import com.pelratra.android.common.PermissionsDelegate
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.view.showSoftKeyboard
import com.pelratra.android.core.ui.tooling.view.textChanges
import com.pelratra.android.core.util.debounceText
import com.pelratra.android.core.util.RxErrorHandlers.rx3LogExceptions
import com.pelratra.android.databinding.PackageSearchFormBinding
import com.pelratra.android.dateselector.DateSelectorActivity
import com.pelratra.android.dateselector.DateSelectorViewModel
import com.pelratra.android.frontdoor.searchforms.SearchFormFragment
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest
import com.pelratra.android.elvavo.results.list.packages.PackageSearchResultsWebViewActivity
import schedulers.SchedulersProvider
import la.bindTo
import ma.hideKeyboard
import oa.registerForStartActivityForResult
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PackageSearchFormFragment : SearchFormFragment(), HasPermissionsDelegate {

    private var _binding: PackageSearchFormBinding? = null
    /**
     * This throws if it is read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel: PackageSearchFormViewModel by sharedViewModel()
    override val permissionsDelegate: PermissionsDelegate by inject()

    private val schedulersProvider: SchedulersProvider by inject()

    /**
     * A result without a data intent is dropped. Otherwise the data is passed to onDateSelected.
     */
    private val dateSelectorLauncher = registerForStartActivityForResult { result ->
        result.data?.also { viewModel.onDateSelected(it) }
    }

    private fun openDatePicker(dateSelectorViewModel: DateSelectorViewModel) {
        val intent = DateSelectorActivity.getActivityIntent(context, dateSelectorViewModel)
        dateSelectorLauncher.launch(intent)
    }

    private fun setupObservers() {
        setupTextChangeObserver(true, binding.origin)
        setupTextChangeObserver(false, binding.destination)
    }

    // Forwards debounced text of the origin or destination field to the view model
    private fun setupTextChangeObserver(isOrigin: Boolean, editText: EditText) {
        // The subscription is made on the io scheduler and results are delivered on main, so
        // onSmartyTextChange is called on the main thread. Stream errors are logged by
        // rx3LogExceptions.
        addSubscription(
            editText.textChanges()
                .debounceText()
                .map { it.toString() }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ viewModel.onSmartyTextChange(it, isOrigin) }, rx3LogExceptions())
        )
    }

    private fun startSearch(request: StreamingPackageSearchRequest) {
        // Events are dispatched before the results activity is launched.
        viewModel.dispatchVelraNorEvents()
        startActivity(PackageSearchResultsWebViewActivity.newIntent(requireContext(), request))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PackageSearchFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws until the next onCreateView.
        _binding = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The first argument is the action to run through the delegate, here
        // doWithLocationPermission.
        val permissionRequest = PermissionRequest(
            { viewModel.doWithLocationPermission() },
            requestCode = requestCode,
            permissions = permissions,
            grantResults = grantResults
        )
        // This cast throws if the fragment is not attached to a BaseActivity.
        permissionsDelegate.onRequestPermissionsResult(activity as BaseActivity, permissionRequest)
    }

    override fun onResume() {
        super.onResume()

        val currentContext = requireContext()
        // onResume runs each time the fragment returns to the foreground, so all of these refresh
        // steps repeat then.
        viewModel.generateActivityInfo(currentContext)

        permissionsDelegate.onResume()
        viewModel.refreshCloseIconDrawable()
        viewModel.restoreParamIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Using the view lifecycle makes the binding's LiveData observers stop when the view
            // is destroyed, not when the fragment is.
            lifecycleOwner = viewLifecycleOwner
            setVariable(BR.viewModel, viewModel)
        }

        viewModel.action.bindTo(this)

        viewModel.showKeyboardCommand.observe(viewLifecycleOwner) {
            val activity = activity as BaseActivity
            activity.currentFocus?.also { it.showSoftKeyboard() }
        }

        viewModel.hideKeyboardCommand.observe(viewLifecycleOwner) {
            activity?.hideKeyboard()
        }

        // A null DateSelectorViewModel emitted here would throw.
        viewModel.openDatePickerCommand.observe(viewLifecycleOwner) { openDatePicker(it!!) }

        viewModel.closeCommand.observe(viewLifecycleOwner) {
            // Going through the dispatcher lets any registered back callbacks run before the
            // default back handling.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        viewModel.startSearchCommand.observe(viewLifecycleOwner) { request ->
            doIfOnline { startSearch(request!!) }
        }

        viewModel.generateLannenexPackageSearchFormDataIfNeeded()
        // The text observers are attached last, after the binding already has the view model.
        setupObservers()
    }
}
