/*
 * Lets the user enter or edit a phone number, with a view model built from the host activity's
 * number, edit type and verified flag. The fragment binds the view model to the layout, then
 * observes its command LiveData and turns each into a UI action: error dialogs, hiding the
 * keyboard, finishing, opening code confirmation or showing the delete sheet. Both sending a code
 * and deleting the number pass through AutoLoginGate before the matching view model method runs.
 */
package com.pelratra.android.login.phone

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.android.extensions.hideKeyboard
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.BasePhoneNumberInputBinding
import com.pelratra.android.login.phone.delete.DeletePhoneNumberBottomSheet
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EnterPhoneNumberFragment : BaseFragment() {

    private var _binding: BasePhoneNumberInputBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    internal val binding get() = _binding!!

    private val viewModel: PhoneNumberEditViewModel by viewModel {
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        val activity = activity as EnterPhoneNumberActivity
        parametersOf(activity.phoneNumber, activity.editType, activity.isVerified)
    }
    private val coroutineDispatchers: CoroutineDispatchers by inject()
    private val autoLoginGate: AutoLoginGate by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        BasePhoneNumberInputBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets data-bound LiveData in the layout follow the view lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        viewModel.init()

        viewModel.countryCodesAdapter.observe(viewLifecycleOwner) { adapter ->
            binding.spinner.adapter = adapter
        }

        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) {
            showNoInternetDialog()
        }

        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            showUnexpectedErrorDialog(false)
        }

        viewModel.hideKeyboardCommand.observe(viewLifecycleOwner) {
            activity?.hideKeyboard()
        }

        viewModel.closeCommand.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }

        viewModel.openConfirmationCodeCommand.observe(viewLifecycleOwner) { (phoneNumber, editType) ->
            val activity = requireActivity()
            // The command carries a pair, destructured into the number and edit type handed to the
            // confirmation screen.
            val intent = PhoneConfirmationActivity.createIntent(activity, phoneNumber, editType)
                .apply {
                    // This activity finishes right away, so the flag makes the confirmation
                    // activity's result go to whoever started this one.
                    flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                }
            activity.startActivity(intent)
            activity.finish()
        }

        viewModel.showDeletePhoneDialogCommand.observe(viewLifecycleOwner) { phoneNumber ->
            DeletePhoneNumberBottomSheet.present(parentFragmentManager, phoneNumber)
        }

        viewModel.closeAfterPhoneDeletionCommand.observe(viewLifecycleOwner) {
            val activity = requireActivity()
            val intent = Intent().apply {
                putExtra("EnterPhoneNumberActivity.EXTRA_PHONE_NUMBER", "")
            }

            // Returns RESULT_OK with the phone number extra to the caller before closing.
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }

        // The button is disabled before the gate runs and re-enabled on both success and failure,
        // so repeated taps cannot start a second gate while one is pending.
        binding.sendCodeButton.setOnClickListener {
            autoLoginGate.gateAutoLoginIfNeeded(
                fragment = this,
                preGateAction = {
                    withContext(coroutineDispatchers.main) {
                        binding.sendCodeButton.isEnabled = false
                    }
                },
                successAction = {
                    withContext(coroutineDispatchers.main) {
                        binding.sendCodeButton.isEnabled = true
                        viewModel.onSendCodeClickClick()
                    }
                },
                failureCleanupAction = {
                    withContext(coroutineDispatchers.main) {
                        binding.sendCodeButton.isEnabled = true
                    }
                },
            )
        }
    }

    /**
     * Has no pre-gate or failure action because no UI state is changed before the gate, so nothing
     * needs restoring.
     */
    fun onPhoneDeletionRequested() {
        autoLoginGate.gateAutoLoginIfNeeded(
            fragment = this,
            successAction = {
                withContext(coroutineDispatchers.main) {
                    viewModel.onPhoneDeletionRequested()
                }
            },
        )
    }
}
