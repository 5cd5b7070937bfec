/*
 * Embeds the car search form in a host screen and connects its layout to a CarSearchFormViewModel
 * scoped to the host activity. The view model emits commands that the fragment turns into activity
 * launches for pickup, drop-off and date selection. The results of those launches flow back into
 * the view model through the registered callbacks. A start-search command dispatches events and
 * opens the result launcher inside doIfOnline. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.pelratra.android.frontdoor.searchforms.car

import action.bindTo
import activityresult.registerForStartActivityForResult
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.PermissionsDelegate
import com.pelratra.android.common.PermissionsHost
import com.pelratra.android.common.PermissionsRequestBundle
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.CarSearchFormEmbeddedBinding
import com.pelratra.android.frontdoor.searchforms.SearchFormHost
import app.user2.BooleanLiveData as ServerStaticPropertiesLiveData
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CarSearchFormEmbeddedFragment : BaseFragment(), PermissionsHost, SearchFormHost {

    override val permissionsDelegate: PermissionsDelegate by inject()

    private val carSearchResultLauncher by inject<CarSearchLauncher>()

    private val serverStaticPropertiesLiveData: ServerStaticPropertiesLiveData by inject()

    /**
     * Obtained with activityViewModel, so this instance is shared with other fragments of the host
     * activity and outlives this fragment's view.
     */
    private val viewModel: CarSearchFormViewModel by activityViewModel()

    /**
     * The pickup callback passes true as the second argument while the drop-off callback uses the
     * default, which lets the view model tell the two selections apart.
     */
    private val smartyPickUpLauncher = registerForStartActivityForResult { viewModel.onSmartySelected(it, true) }
    private val smartyDropOffLauncher = registerForStartActivityForResult { viewModel.onSmartySelected(it) }
    /**
     * Results that carry no data intent, such as a dismissed picker, are ignored.
     */
    private val dateSelectorLauncher = registerForStartActivityForResult {
        it.data?.let { data -> viewModel.onDateCallback(data) }
    }

    private var _binding: CarSearchFormEmbeddedBinding? = null
    /**
     * Throws rather than returning null, so any access outside the view's lifetime fails at once.
     */
    private val binding get() =
        _binding ?: throw IllegalArgumentException("This property is only valid between onCreateView and onDestroyView.")

    /**
     * Null once the view is destroyed, so the search launcher can receive no transition target.
     */
    override val transitionTarget: View? get() = _binding?.transitionTarget

    private fun setupBinding() {
        viewModel.action.bindTo(this)
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again on the next onViewCreated.
        viewModel.command.observe(viewLifecycleOwner) {
            when (it) {
                is OpenSmartyPickupCommand -> smartyPickUpLauncher.launch(it.intent)
                is OpenSmartyDropOffCommand -> smartyDropOffLauncher.launch(it.intent)
                is OpenDatePickerCommand -> dateSelectorLauncher.launch(it.intent)
            }
        }
        viewModel.startSearchCommand.observe(viewLifecycleOwner, ::startSearch)
        serverStaticPropertiesLiveData.observe(viewLifecycleOwner) {
            viewModel.readServerProperties()
            viewModel.updateDriverAgeVisibility()
        }
    }

    private fun startSearch(startSearchCommand: CarStartSearchCommand) {
        doIfOnline {
            viewModel.dispatchVelraNorEvents()
            carSearchResultLauncher.launch(
                requireActivity(),
                startSearchCommand.request,
                startSearchCommand.preFiltering,
                transitionTarget,
                startSearchCommand.trackingSearchId
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return CarSearchFormEmbeddedBinding.inflate(inflater, container, false).also { _binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The host activity must be a BaseActivity or this cast fails. The location permission
        // action is handed to the delegate as the callback.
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

    /**
     * Runs on every resume, so these refresh steps repeat each time the user returns from a
     * launched picker or search screen.
     */
    override fun onResume() {
        super.onResume()
        permissionsDelegate.onResume()
        viewModel.generateActivityInfo(requireContext())
        viewModel.onBusinessTripSwitchVisibleUpdate()
        viewModel.restoreSearchParamsIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lifecycle owner is set so that LiveData expressions in the layout update with the
        // view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        setupBinding()
        viewModel.generateLannenexCarSearchFormDataIfNeeded()
        binding.startSearch.setOnClickListener { viewModel.onStartSearchClick() }
    }
}
