/*
 * Hosts the embedded car search form: it inflates a data-binding layout, gives that layout the
 * activity-scoped CarSearchFormViewModel, and turns the view model's LiveData commands into UI
 * actions. Those actions are opening the date picker or the pickup and drop-off Smarty screens,
 * showing or hiding the keyboard, closing, and starting a search. Results from the launched
 * screens go back into the view model through launchers registered at construction. Text typed
 * into the two location fields is debounced and sent to the view model. The binding exists only
 * between onCreateView and onDestroyView, so all binding setup waits until onActivityCreated.
 */
package com.pelratra.android.frontdoor.searchforms.car

import schedulers.SchedulersProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelratra.android.common.PermissionsDelegate
import com.pelratra.android.common.PermissionsHost
import com.pelratra.android.common.PermissionsRequestBundle
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.view.showSoftKeyboard
import com.pelratra.android.core.ui.tooling.view.textChanges
import com.pelratra.android.core.util.debounceText
import com.pelratra.android.core.util.RxErrorHandlers.rx3LogExceptions
import com.pelratra.android.databinding.CarSearchFormEmbeddedBinding
import com.pelratra.android.frontdoor.searchforms.SearchFormFragment
import app.user2.BooleanLiveData as ServerStaticPropertiesLiveData
import action.bindTo
import app.android.extensions.hideKeyboard
import activityresult.registerForStartActivityForResult
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.java.KoinJavaComponent

class CarSearchFormFragment : SearchFormFragment(), PermissionsHost {

    private var _binding: CarSearchFormEmbeddedBinding? = null
    /**
     * The non-null accessor throws if it is read before onCreateView or after onDestroyView,
     * because _binding is null outside that window.
     */
    private val binding: CarSearchFormEmbeddedBinding
        get() = _binding!!

    /**
     * Scoped to the activity, so this state is shared with anything else in the same activity that
     * requests this view model.
     */
    private val viewModel: CarSearchFormViewModel by activityViewModel()

    override val permissionsDelegate: PermissionsDelegate by inject()

    private val schedulersProvider: SchedulersProvider by inject()

    private val carSearchResultLauncher: CarSearchLauncher by inject()

    /**
     * A result with no data Intent is ignored, so the view model only receives date callbacks that
     * carry data.
     */
    private val dateCalendarLauncher = registerForStartActivityForResult { result ->
        result.data?.let {
            viewModel.onDateCallback(it)
        }
    }

    /**
     * The pickup launcher passes true as the second argument. The drop-off launcher omits it and
     * relies on the parameter's default.
     */
    private val smartyPickUpLauncher = registerForStartActivityForResult { viewModel.onSmartySelected(it, true) }

    private val smartyDropOffLauncher = registerForStartActivityForResult { viewModel.onSmartySelected(it) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner
        // data binding variable holding the view model
        binding.viewModel = viewModel

        // Every observer uses viewLifecycleOwner, so each one is removed when the view is
        // destroyed, even if the fragment itself survives.
        viewModel.action.bindTo(this)

        viewModel.showKeyboardCommand.observe(viewLifecycleOwner) {
            (activity as BaseActivity).currentFocus?.showSoftKeyboard()
        }
        viewModel.hideKeyboardCommand.observe(viewLifecycleOwner) {
            activity?.hideKeyboard()
        }
        viewModel.command.observe(viewLifecycleOwner) { command ->
            when (command) {
                is OpenDatePickerCommand -> openDatePicker(command)
                is OpenSmartyPickupCommand -> smartyPickUpLauncher.launch(command.intent)
                is OpenSmartyDropOffCommand -> smartyDropOffLauncher.launch(command.intent)
            }
        }
        viewModel.closeCommand.observe(viewLifecycleOwner) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        viewModel.startSearchCommand.observe(viewLifecycleOwner, ::startSearch)
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            showUnexpectedErrorDialog(true)
        }
        // Each emission of this globally injected LiveData first rereads the server properties and
        // then updates driver age visibility, so that the visibility is based on fresh values.
        KoinJavaComponent.get<ServerStaticPropertiesLiveData>(ServerStaticPropertiesLiveData::class.java)
            .observe(viewLifecycleOwner) {
                viewModel.readServerProperties()
                viewModel.updateDriverAgeVisibility()
            }

        binding.startSearch.setOnClickListener { viewModel.onStartSearchClick() }
        // This runs before setupObservers, so any form data it generates is in place before
        // text-change subscriptions begin forwarding input.
        viewModel.generateLannenexCarSearchFormDataIfNeeded()
        setupObservers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CarSearchFormEmbeddedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared here so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The delegate receives a callback into the view model as the action to take for location
        // permission, together with the raw request result.
        permissionsDelegate.onRequestPermissionsResult(
            activity as BaseActivity,
            PermissionsRequestBundle(
                { viewModel.doWithLocationPermission() },
                requestCode = requestCode,
                permissions = permissions,
                grantResults = grantResults
            )
        )
    }

    override fun onResume() {
        super.onResume()
        viewModel.generateActivityInfo(requireContext())
        permissionsDelegate.onResume()
        viewModel.refreshCloseIconDrawable()
        viewModel.restoreSearchParamsIfNeeded()
    }

    private fun openDatePicker(datePickerCommand: OpenDatePickerCommand) {
        dateCalendarLauncher.launch(datePickerCommand.intent)
    }

    private fun setupObservers() {
        setupTextChangeObserver(true, binding.location)
        // The first argument marks which field the text came from: true for pickup (location) and
        // false for drop-off.
        setupTextChangeObserver(false, binding.dropoff)
    }

    private fun setupTextChangeObserver(pickUp: Boolean, textView: TextView) {
        // Text changes are debounced, subscribed on the io scheduler and delivered on the main
        // scheduler before the view model sees them. Errors are logged rather than rethrown.
        val disposable = textView.textChanges()
            .debounceText()
            .map { it.toString() }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { text: String ->
                    viewModel.onSmartyTextChange(text, pickUp)
                },
                rx3LogExceptions()
            )

        // The subscription is handed to the base class, which owns the disposable from here on.
        addSubscription(disposable)
    }

    fun startSearch(command: CarStartSearchCommand) {
        // The events are dispatched first and the results screen is launched after, both inside
        // the block passed to doIfOnline.
        doIfOnline {
            viewModel.dispatchVelraNorEvents()
            carSearchResultLauncher.launch(
                requireActivity(),
                command.request,
                command.preFiltering,
                binding.transitionTarget,
                command.trackingSearchId
            )
        }
    }
}
