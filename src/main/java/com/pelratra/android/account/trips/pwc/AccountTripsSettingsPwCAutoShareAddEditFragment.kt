/*
 * Adds or edits an auto-share entry, with its layout data-bound to a view model built from a
 * parcelable argument. The view model's commands navigate back or show expected and unexpected
 * error dialogs. Each save check it emits passes through the auto-login gate. The gate's three
 * callbacks disable or re-enable the save button, and only the second one calls saveAllowed on the
 * view model. The binding exists only between onCreateView and onDestroyView.
 */
package com.pelratra.android.account.trips.pwc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.databinding.AccountTripsSettingsPwCAutoShareAddEditBinding
import com.pelratra.android.errors.ExpectedErrorDialog
import com.pelratra.android.errors.UnexpectedErrorDialog
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AccountTripsSettingsPwCAutoShareAddEditFragment : BaseAccountTripsSettingsPwcDialogFragment() {

    companion object {
        /**
         * Key for the fragment argument whose parcelable value becomes the view model's creation
         * parameter.
         */
        const val ARGUMENT_NEW_TRIPS_SHARES = "newTripsShare"
    }

    private var _binding: AccountTripsSettingsPwCAutoShareAddEditBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when the backing field is null.
     */
    private val binding: AccountTripsSettingsPwCAutoShareAddEditBinding get() = _binding!!

    private val viewModel: AutoShareAddEditViewModel by viewModel {
        // Runs when viewModel is first accessed; requireArguments throws if the fragment was
        // created without an arguments bundle.
        parametersOf(requireArguments().getParcelable(ARGUMENT_NEW_TRIPS_SHARES))
    }

    private val autoLoginGate by inject<AutoLoginGate>()
    private val coroutineDispatchers by inject<CoroutineDispatchers>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AccountTripsSettingsPwCAutoShareAddEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment no longer holds the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.finishActivityCommand.observe(this) {
            findNavController().navigateUp()
        }

        viewModel.showExpectedErrorDialogCommand.observe(this) {
            ExpectedErrorDialog.withMessage(it).show(parentFragmentManager, "ExpectedErrorDialog.TAG")
        }

        viewModel.showUnexpectedErrorDialogCommand.observe(this) {
            UnexpectedErrorDialog.Builder(
                ContextUtils.castContextTo(requireActivity(), BaseActivity::class.java)
            ).showWithPendingAction()
        }

        val saveAllowedCheckCommand = viewModel.saveAllowedCheckCommand
        val lifecycle = viewLifecycleOwner.lifecycle
        lifecycle.coroutineScope.launch {
            // Collection runs only while the view lifecycle is at least STARTED; it is cancelled
            // on stop and restarted from scratch on the next start.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                saveAllowedCheckCommand.collect {
                    // The save button stays disabled while the auto-login gate runs
                    autoLoginGate.gateAutoLoginIfNeeded(
                        this@AccountTripsSettingsPwCAutoShareAddEditFragment,
                        {
                            // Switches to the main dispatcher before touching the view.
                            withContext(coroutineDispatchers.main) {
                                binding.saveButton.isEnabled = false
                            }
                        },
                        {
                            withContext(coroutineDispatchers.main) {
                                binding.saveButton.isEnabled = true
                            }
                            // Only this callback forwards to the view model; the third one
                            // re-enables the button without saving.
                            viewModel.saveAllowed()
                        },
                        {
                            withContext(coroutineDispatchers.main) {
                                binding.saveButton.isEnabled = true
                            }
                        }
                    )
                }
            }
        }

        binding.apply {
            // Setting the view lifecycle owner lets data-bound observable values update the layout
            // while the view exists.
            model = viewModel
            lifecycleOwner = viewLifecycleOwner
        }
    }
}
