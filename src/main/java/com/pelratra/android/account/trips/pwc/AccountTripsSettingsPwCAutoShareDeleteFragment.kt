/*
 * A dialog fragment that inflates the AmenityGroup2 layout, binds the view model to it and turns
 * the view model's commands into navigation and error dialogs. Each emission of
 * deleteAllowedCheckCommand is passed to AutoLoginGate with three callbacks that switch the delete
 * button off or on. Only the second callback goes on to call deleteAllowed. The view model is
 * built from the Parcelable argument stored under ARGUMENT_NEW_TRIPS_SHARES.
 */
package com.pelratra.android.account.trips.pwc

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.castContextTo
import com.pelratra.android.databinding.AmenityGroup2
import com.pelratra.android.errors.ExpectedErrorDialog
import com.pelratra.android.errors.UnexpectedErrorDialog
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AccountTripsSettingsPwCAutoShareDeleteFragment : BaseAccountTripsSettingsPwcDialogFragment() {

    private var _binding: AmenityGroup2? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is null outside that
     * window and the !! throws.
     */
    private val binding get() = _binding!!

    /**
     * Created lazily on first access. requireArguments throws if the fragment has no arguments
     * bundle, and the Parcelable is null if the key is missing.
     */
    private val viewModel: AutoShareDeleteViewModel by viewModel {
        parametersOf(
            requireArguments().getParcelable<Parcelable>(ARGUMENT_NEW_TRIPS_SHARES),
        )
    }

    private val autoLoginGate: AutoLoginGate by inject()
    private val coroutineDispatchers: CoroutineDispatchers by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AmenityGroup2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old view hierarchy be released, because the fragment can
        // outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any emission closes this screen by going up one navigation destination.
        viewModel.finishActivityCommand.observe(this) {
            findNavController().navigateUp()
        }
        // message!! throws if the view model emits a null message.
        viewModel.showExpectedErrorDialogCommand.observe(this) { message ->
            ExpectedErrorDialog.withMessage(message!!)
                .show(parentFragmentManager, "ExpectedErrorDialog.TAG")
        }
        viewModel.showUnexpectedErrorDialogCommand.observe(this) {
            UnexpectedErrorDialog.Builder(
                castContextTo(requireActivity(), BaseActivity::class.java)
            ).showWithPendingAction()
        }

        val deleteAllowedCheckCommand = viewModel.deleteAllowedCheckCommand
        val lifecycle = viewLifecycleOwner.lifecycle

        lifecycle.coroutineScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled on stop and
            // started again on the next start.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                deleteAllowedCheckCommand.collect {
                    // Disable the button while the login check runs, re-enable it afterwards
                    autoLoginGate.gateAutoLoginIfNeeded(
                        this@AccountTripsSettingsPwCAutoShareDeleteFragment,
                        {
                            // The button change is switched to the main dispatcher, so the view is
                            // updated on the main thread whichever thread runs the callback.
                            withContext(coroutineDispatchers.main) {
                                binding.deleteButton.isEnabled = false
                            }
                        },
                        {
                            withContext(coroutineDispatchers.main) {
                                binding.deleteButton.isEnabled = true
                            }
                            // The button is re-enabled before deleteAllowed is called, and no
                            // other callback here calls it.
                            viewModel.deleteAllowed()
                        },
                        {
                            withContext(coroutineDispatchers.main) {
                                binding.deleteButton.isEnabled = true
                            }
                        }
                    )
                }
            }
        }

        // With model and lifecycleOwner set, the layout's binding expressions can read the view
        // model and follow its lifecycle-aware data while the view is alive.
        binding.model = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
    }

    companion object {
        /**
         * Must match the key used when the arguments bundle for this fragment is built.
         */
        const val ARGUMENT_NEW_TRIPS_SHARES = "newTripsShare"
    }
}
