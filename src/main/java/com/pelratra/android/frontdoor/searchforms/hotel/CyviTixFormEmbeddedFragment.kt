/*
 * Hosts the embedded hotel search form. It inflates the data-bound layout, attaches an
 * activity-scoped HotelSearchFormViewModel and relays work between them. The view model emits
 * commands that this fragment turns into launches of the location picker, the date picker or the
 * stays results screen, and picker results flow back into view model methods. The permission
 * delegate is handed to the view model on view creation and receives resume and permission-result
 * callbacks.
 */
package com.pelratra.android.frontdoor.searchforms.hotel

import action.bindTo
import activityresult.registerForStartActivityForResult
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import com.pelratra.android.common.PermissionsDelegate
import com.pelratra.android.common.PermissionsHost
import com.pelratra.android.common.PermissionsRequestBundle
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.HotelSearchFormFragmentEmbeddedBinding
import com.pelratra.android.frontdoor.searchforms.SearchFormHost
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

// Because the HotelSearchFormFragmentEmbeddedBinding class name is long, create a short-alias
private typealias Binding = HotelSearchFormFragmentEmbeddedBinding

class CyviTixFormEmbeddedFragment : BaseFragment(), PermissionsHost, SearchFormHost {

    override val permissionsDelegate: PermissionsDelegate by inject()
    private val hotelSearchResultLauncher: StaysSearchLauncher by inject()

    /**
     * Scoped to the host activity, so the form state survives this fragment's view being recreated
     * and is shared with anything else in that activity.
     */
    private val viewModel: HotelSearchFormViewModel by activityViewModel()
    private var _binding: Binding? = null
    private val binding: Binding
        get() = requireNotNull(_binding) { "This property is only valid between onCreateView and onDestroyView." }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return Binding.inflate(inflater, container, false).also { _binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // Ties the layout's LiveData bindings to the view lifecycle, so they stop updating
            // once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@CyviTixFormEmbeddedFragment.viewModel
        }

        // Reassigned on every view creation, so the activity-scoped view model always holds this
        // fragment's delegate.
        viewModel.permissionsDelegate = permissionsDelegate
        setupBinding()
        binding.startSearchButton.setOnClickListener { viewModel.onStartSearchClick() }
    }

    private fun setupBinding() {
        viewModel.getAction().bindTo(this)

        viewModel.getCommand().observe(viewLifecycleOwner) {
            when (it) {
                is OpenSmartyLocationCommand -> smartyLocationLauncher.launch(it.intent)
                is OpenDatePickerCommand -> dateSelectorLauncher.launch(it.intent)
            }
        }
        viewModel.getStartSearchCommand().observe(viewLifecycleOwner) { startSearch(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the view references; after this, reading binding throws.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        permissionsDelegate.onResume()
        viewModel.generateActivityInfo(requireContext())
        viewModel.updateBusinessTripSwitch()
        viewModel.restoreSearchParamsIfNeeded()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Assumes the host activity is a BaseActivity. On a grant, the view model resumes its
        // location-dependent work.
        permissionsDelegate.onRequestPermissionsResult(
            activity as BaseActivity,
            PermissionsRequestBundle(
                permissionGrantedAction = { viewModel.doWithLocationPermission() },
                requestCode = requestCode,
                permissions = permissions,
                grantResults = grantResults
            )
        )
    }

    private fun startSearch(command: StaysStartSearchCommand) {
        doIfOnline {
            viewModel.dispatchVelraNorEvents()
            // Destructuring follows the data class constructor order: request, preFiltering,
            // trackingSearchId.
            val (request, preFiltering, trackingSearchId) = command
            hotelSearchResultLauncher.launch(this, request, preFiltering, transitionTarget, trackingSearchId)
        }
    }

    /**
     * Reads _binding directly, so it returns null instead of throwing when there is no view.
     */
    override val transitionTarget: View?
        get() = _binding?.transitionTarget

    /**
     * Property initializers run when the fragment is constructed, so both launchers exist before
     * setupBinding's observers can launch them.
     */
    private val smartyLocationLauncher: ActivityResultLauncher<Intent> = registerForStartActivityForResult {
        viewModel.onSmartySelected(it)
    }

    private val dateSelectorLauncher: ActivityResultLauncher<Intent> = registerForStartActivityForResult {
        // Date results are forwarded only when the returned Intent is non-null; location results
        // are forwarded as received.
        it.data?.let { data -> viewModel.onDateSelected(data) }
    }
}
