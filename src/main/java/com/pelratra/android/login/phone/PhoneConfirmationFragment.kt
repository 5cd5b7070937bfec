/*
 * Runs the phone code confirmation screen inside PhoneConfirmationActivity, building its view
 * model from that activity's phone number and edit type. The layout binds straight to the view
 * model. The view model then drives the screen through commands observed for the view's lifetime:
 * a no-internet dialog, hiding the keyboard, closing, and resending the code. Closing hands the
 * number and edit type back to the caller as an OK result, while resending reopens number entry.
 */
package com.pelratra.android.login.phone

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.android.extensions.hideKeyboard
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.PhoneConfirmationBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PhoneConfirmationFragment : BaseFragment() {

    private var _binding: PhoneConfirmationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModel<PhoneVerificationViewModel> {
        // This runs lazily on first use of viewModel, in onViewCreated. The cast throws if the
        // fragment is hosted by any other activity.
        val phoneConfirmationActivity = activity as PhoneConfirmationActivity
        parametersOf(phoneConfirmationActivity.phoneNumber, phoneConfirmationActivity.editType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PhoneConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the view hierarchy, since the fragment can outlive
        // its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so LiveData used in layout expressions updates the views, and stops doing so when
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) { showNoInternetDialog() }
        viewModel.hideKeyboardCommand.observe(viewLifecycleOwner) { activity?.hideKeyboard() }
        // The command's value is destructured into the confirmed phone number and its edit type.
        viewModel.closeCommand.observe(viewLifecycleOwner) { (phoneNumber, editType) ->
            requireActivity().apply {
                val intent = Intent().apply {
                    putExtra("EnterPhoneNumberActivity.EXTRA_PHONE_NUMBER", phoneNumber)
                    putExtra("EnterPhoneNumberActivity.EXTRA_EDIT_TYPE", editType)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        viewModel.resendCodeCommand.observe(viewLifecycleOwner) { (phoneNumber, editType) ->
            requireActivity().apply {
                // Resending reopens number entry and finishes this screen, so back does not return
                // here. The result is forwarded, so the number confirmed there reaches this
                // screen's caller.
                startActivity(
                    EnterPhoneNumberActivity.createIntent(requireContext(), phoneNumber, editType, false)
                        .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                )
                finish()
            }
        }
    }
}
