/*
 * Runs the form for creating a car price alert. The view model emits commands, and the fragment
 * turns them into activity launches or a car-type dialog. Results come back through
 * activity-result launchers and fragment-result listeners into the view model's handle methods.
 * The add button starts creation through the view model and passes a login launcher; a successful
 * login requests notification permission, and a result under the permission request key then
 * creates the alert. With the feature flag on, the request is built here and handed to the
 * activity-scoped view model; otherwise this fragment's view model creates the alert itself.
 */
package com.pelratra.android.pricealerts.params

import action.bindTo
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.ui.lifecycle.CommandBinder
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.BaseParamsBinding
import com.pelratra.android.dateselector.DateSelectorActivity
import com.pelratra.android.pricealerts.params.cars.PriceAlertCarTypesDialog
import com.pelratra.android.pricealerts.ui.PriceAlertViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PriceAlertAddCarAlertFragment : BaseFragment() {
    private var _binding: BaseParamsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding: BaseParamsBinding get() = _binding!!

    /**
     * Activity-result launchers are registered as field initializers, which AndroidX requires to
     * happen before the fragment starts. The lambda reads viewModel lazily, so its later
     * declaration order does not matter.
     */
    private val loginIntentResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.requestNotificationPermission()
        }
    }

    private val viewModel by viewModel<PriceAlertAddCarAlertViewModel>()
    private val appConfig by inject<AppFeatureConfig>()
    private val priceAlertV2ViewModel by activityViewModel<PriceAlertViewModel>()

    private fun openPickupLocationSmarty(intent: Intent) {
        pickupLocationLauncher.launch(intent)
    }

    private val pickupLocationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // Results that are cancelled or carry no data are ignored, so the current selection
            // stays unchanged.
            it.data?.also {
                viewModel.handlePickupLocationResult(it)
            }
        }
    }

    private fun openDropOffLocationSmarty(intent: Intent) {
        dropOffLocationLauncher.launch(intent)
    }

    private val dropOffLocationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.also {
                viewModel.handleDropOffLocationResult(it)
            }
        }
    }

    private val datesLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.also {
                    viewModel.handleDatePickerResult(it)
                }
            }
        }

    private fun selectCarTypes(carTypes: Set<String>) {
        PriceAlertCarTypesDialog.openDialog(carTypes, CAR_TYPES_REQUEST_KEY, childFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResultListener()

        // The dialog is opened on childFragmentManager, so the listener must be on that same
        // manager and keyed by CAR_TYPES_REQUEST_KEY. A missing "selections" list becomes an empty
        // set, and duplicate entries collapse in toSet.
        childFragmentManager.setFragmentResultListener(
            CAR_TYPES_REQUEST_KEY,
            this
        ) { _, bundle ->
            val list = bundle.getStringArrayList("selections") ?: emptyList()
            val types = list.toSet()
            viewModel.handleCarTypesPickerResult(types)
        }
    }

    // Creates the alert once the notification permission sheet reports back.
    private fun setResultListener() {
        // The listener is registered in onCreate rather than with the view, so it is in place
        // before any result can be delivered.
        childFragmentManager.setFragmentResultListener(
            "NotificationPermissionBottomSheetFragment.REQUEST_KEY",
            this
        ) { _, _ ->
            if (appConfig.Feature_Price_Alerts_Iris_V2()) {
                createExactCarPriceAlert()
            } else {
                viewModel.createPriceAlert()
            }
        }
    }

    private fun createExactCarPriceAlert() {
        val exactCaAlert = viewModel.createExactCarPriceAlertRequest()
        // A null request means no alert is created and nothing is reported here.
        exactCaAlert?.let(priceAlertV2ViewModel::createExactCarPriceAlert)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BaseParamsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view lifecycle is shorter than the fragment's, so the binding is dropped to avoid
        // holding a destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and are not duplicated when the view is recreated.
        viewModel.pickupLocationSelectCommand.observe(viewLifecycleOwner, ::openPickupLocationSmarty)
        viewModel.dropOffLocationSelectCommand.observe(viewLifecycleOwner, ::openDropOffLocationSmarty)
        viewModel.datesLaunchCommand.observe(viewLifecycleOwner) {
            val intent = DateSelectorActivity.getActivityIntent(requireActivity(), it)
            datesLauncher.launch(intent)
        }
        viewModel.carTypesClickCommand.observe(viewLifecycleOwner, ::selectCarTypes)
        viewModel.createPriceAlertCommand.observe(viewLifecycleOwner) {
            // Null emissions are skipped; non-null requests go to the same activity-scoped
            // creation path used when the feature flag is on.
            it?.let(priceAlertV2ViewModel::createExactCarPriceAlert)
        }

        binding.addButton.setOnClickListener {
            viewModel.onCreateClicked(requireActivity(), loginIntentResultLauncher)
        }

        viewModel.setupDefaults(requireContext())
        viewModel.action.bindTo(this)
        CommandBinder.bindTo(viewModel.snackbarMessageCommand, viewLifecycleOwner, binding.root, null)
    }

    companion object {
        /**
         * The same key is passed to the dialog and to the result listener, so the two values must
         * stay identical.
         */
        private const val CAR_TYPES_REQUEST_KEY = "PriceAlertAddCarAlertFragment.CAR_TYPES_REQUEST_KEY"
    }

}
