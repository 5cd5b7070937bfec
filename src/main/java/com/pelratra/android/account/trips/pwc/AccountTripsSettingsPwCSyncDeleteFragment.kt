/*
 * Shows a notice dialog about disabling sync for the subscription passed in the fragment
 * arguments, with its layout bound to a view model that owns the screen state. The view model's
 * commands drive navigating back and showing the expected or unexpected error dialogs. A flow of
 * disable requests is collected only while the view is at least started. Each request is passed
 * through the auto-login gate, and the view model's disableAllowed is called only from the gate's
 * second callback.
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
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.databinding.PwcNoticeBindingBase
import com.pelratra.android.errors.ExpectedErrorDialog
import com.pelratra.android.errors.UnexpectedErrorDialog
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AccountTripsSettingsPwCSyncDeleteFragment : BaseAccountTripsSettingsPwcDialogFragment() {

    /**
     * The subscription Parcelable stored under ARGUMENT_SUBSCRIPTION becomes the view model's
     * construction parameter, and requireArguments throws if the fragment has no arguments.
     */
    private val viewModel by viewModel<SyncDeleteViewModel> { parametersOf(requireArguments().getParcelable<Parcelable>(ARGUMENT_SUBSCRIPTION)) }

    private var _binding: PwcNoticeBindingBase? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val autoLoginGate by inject<AutoLoginGate>()
    private val coroutineDispatchers by inject<CoroutineDispatchers>()

    companion object {
        const val ARGUMENT_SUBSCRIPTION = "subscription"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = PwcNoticeBindingBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.finishActivityCommand.observe(this) {
            // A finish command pops this destination off the navigation back stack rather than
            // finishing the hosting activity.
            findNavController().navigateUp()
        }

        viewModel.showExpectedErrorDialogCommand.observe(this) {
            // The message is force-unwrapped, so a null payload on this command throws.
            ExpectedErrorDialog.withMessage(it!!)
                .show(parentFragmentManager, "ExpectedErrorDialog.TAG")
        }

        viewModel.showUnexpectedErrorDialogCommand.observe(this) {
            val baseActivity = ContextUtils.castContextTo(requireActivity(), BaseActivity::class.java)
            UnexpectedErrorDialog.Builder(baseActivity).showWithPendingAction()
        }

        val disableAllowedCheckCommand = viewModel.disableAllowedCheckCommand
        val lifecycle = viewLifecycleOwner.lifecycle
        lifecycle.coroutineScope.launch {
            // The collect block is cancelled when the view drops below STARTED and relaunched when
            // it returns, so the binding is touched only while the view exists.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                disableAllowedCheckCommand.collect {
                    // The button stays disabled while the gate runs and is enabled again once it finishes
                    autoLoginGate.gateAutoLoginIfNeeded(
                        this@AccountTripsSettingsPwCSyncDeleteFragment,
                        {
                            // The button is changed only on the main dispatcher, whatever thread
                            // the gate invokes the callback on.
                            withContext(coroutineDispatchers.main) {
                                binding.disableButton.isEnabled = false
                            }
                        },
                        {
                            withContext(coroutineDispatchers.main) {
                                binding.disableButton.isEnabled = true
                            }
                            // Runs after the button is re-enabled, outside the switch to the main
                            // dispatcher.
                            viewModel.disableAllowed()
                        },
                        {
                            // The third callback re-enables the button without calling
                            // disableAllowed.
                            withContext(coroutineDispatchers.main) {
                                binding.disableButton.isEnabled = true
                            }
                        },
                    )
                }
            }
        }

        // Setting the model and the view lifecycle owner lets layout expressions read the view
        // model and follow its LiveData for the view's lifetime.
        binding.model = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
    }
}
