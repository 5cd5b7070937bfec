/*
 * Shows a bottom sheet from which a user asks for access to a trip. An activity-scoped view model
 * emits commands, and the sheet collects them while it is started. These commands open the login
 * challenge, run the access request through the auto-login gate, show the request-sent dialog or
 * finish the activity. A successful login result comes back through onActivityResult into the same
 * gated request, and any other login result closes the sheet.
 */
package com.pelratra.android.trips.share.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.databinding.TripShareRequestAccessToTripDialogBinding
import com.pelratra.android.trips.share.viewmodels.DataSharingCommand
import com.pelratra.android.trips.share.viewmodels.TripShareRequestAccessDialogViewModel
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TripShareRequestAccessDialog : BottomSheetDialogFragment() {

    /**
     * Backing field, set only between onCreateView and onDestroyView and null outside that window.
     */
    private var _binding: TripShareRequestAccessToTripDialogBinding? = null

    /**
     * Throws IllegalArgumentException when read before onCreateView or after onDestroyView, so
     * code that touches it must run while the view exists.
     */
    internal val binding: TripShareRequestAccessToTripDialogBinding
        get() = requireNotNull(_binding) { "Binding not initialized" }

    private val appConfig by inject<AppFeatureConfig>()
    private val loginChallengeLauncher by inject<LoginChallengeLauncher>()
    private val autoLoginGate by inject<AutoLoginGate>()
    private val coroutineDispatchers by inject<CoroutineDispatchers>()
    /**
     * Scoped to the host activity, so the view model is shared with other fragments of that
     * activity and outlives a recreated dialog.
     */
    private val dialogViewModel by viewModel<TripShareRequestAccessDialogViewModel>(ownerProducer = { requireActivity() })

    /**
     * Passes this fragment as the launcher, so the login result is delivered to this fragment's
     * onActivityResult.
     */
    internal fun loginForTripAccessRequest() {
        loginChallengeLauncher.launchLoginChallenge(
            this,
            LoginChallengeType.LOG_IN,
            LannenexLoginPayloadEventInvoker.TRIPS
        )
        // The dialog stays open so it receives the login result in onActivityResult.
    }

    /**
     * Gives the gate three suspending callbacks. The first disables the button, the second
     * re-enables it and forwards the request to the view model, and the third only re-enables it.
     * Each button write switches to the main dispatcher first.
     */
    internal fun onRequestTripAccess() {
        autoLoginGate.gateAutoLoginIfNeeded(
            this,
            { withContext(coroutineDispatchers.main) { binding.requestAccessBtn.isEnabled = false } },
            {
                withContext(coroutineDispatchers.main) { binding.requestAccessBtn.isEnabled = true }
                // Runs after the withContext block returns, so it runs in the gate's own context
                // rather than on the main dispatcher.
                dialogViewModel.onRequestTripAccess()
            },
            { withContext(coroutineDispatchers.main) { binding.requestAccessBtn.isEnabled = true } }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful login retries the request, and it goes back through the auto-login
        // gate. Any other login result closes the dialog; state may already be saved, and a
        // plain dismiss() would throw then.
        if (requestCode == requireContext().resources.getInteger(AppResources.IntegerIds.REQUEST_LOGIN_SIGNUP) &&
            resultCode == Activity.RESULT_OK) {
            onRequestTripAccess()
        } else if (requestCode == requireContext().resources.getInteger(AppResources.IntegerIds.REQUEST_LOGIN_SIGNUP)) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TripShareRequestAccessToTripDialogBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner
        // data-binding variable id of the dialog's view model
        binding.setVariable(56, dialogViewModel)

        // With the feature on, the cancel button is shown and the request button takes the
        // gap_zero dimension as its width. With the feature off, the close button is shown and the
        // request button wraps its content.
        if (appConfig.Feature_Trip_Sharing_V2()) {
            binding.cancelButton.visibility = View.VISIBLE
            binding.requestAccessBtn.layoutParams.width = resources.getDimension(AppResources.DimenResources.gap_zero).toInt()
        } else {
            binding.closeButton.visibility = View.VISIBLE
            binding.requestAccessBtn.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        val commandFlow = dialogViewModel.command
        val lifecycle = viewLifecycleOwner.lifecycle
        // repeatOnLifecycle stops collecting below STARTED and starts again on return, so commands
        // are handled only while the sheet is started. The scope belongs to the view lifecycle, so
        // collection ends when the view is destroyed.
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                commandFlow.collect { command ->
                    when (command) {
                        DataSharingCommand.LaunchTripShareRequestSent -> {
                            // Shown on the activity's fragment manager rather than this
                            // fragment's, so dismissing this sheet does not remove the new dialog.
                            TripShareRequestSentDialog().show(
                                requireActivity().supportFragmentManager,
                                "TripShareRequestSentDialog.TAG"
                            )
                            dismiss()
                        }
                        DataSharingCommand.RequestTripAccess -> onRequestTripAccess()
                        DataSharingCommand.LoginForTripAccessRequest -> loginForTripAccessRequest()
                        DataSharingCommand.CloseActivity -> requireActivity().finish()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Tag used by both findWith and show to find the single sheet.
         */
        const val TAG = "TripShareRequestAccessDialog.TAG"

        @JvmStatic
        fun findWith(fm: FragmentManager): TripShareRequestAccessDialog? =
            fm.findFragmentByTag(TAG) as TripShareRequestAccessDialog?

        @JvmStatic
        fun show(fm: FragmentManager) {
            // Adds a sheet only when none is found under TAG, which avoids stacking duplicates.
            if (findWith(fm) == null) {
                // Not cancelable, so back presses and outside taps do not close the sheet. It
                // closes only through its buttons, its commands or the login result.
                val dialog = TripShareRequestAccessDialog().apply { isCancelable = false }
                dialog.show(fm, TAG)
            }
        }
    }
}
