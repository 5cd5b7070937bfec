/*
 * Binds the confirmation layout to PhoneConfirmationViewModel, which is built from the host
 * activity's number and edit type, and maps its commands to UI actions. A successful confirmation
 * ends the flow with RESULT_OK and the number under EnterPhoneNumberActivity's result key. That
 * result reaches the original caller through the forwarded results. A resend request returns to
 * the entry screen with the number and type and again forwards the result.
 */
package com.pelratra.android.login.magiclink.phone

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.BaseFragment
import com.pelratra.android.databinding.PhoneConfirmationFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PhoneConfirmationFragment : BaseFragment() {

    private lateinit var binding: PhoneConfirmationFragmentBinding
    /**
     * Created lazily; a host other than PhoneConfirmationActivity makes the cast throw, and its
     * phoneNumber getter throws if the extra is absent.
     */
    private val viewModel: PhoneConfirmationViewModel by viewModel {
        (activity as PhoneConfirmationActivity).run {
            parametersOf(phoneNumber, editType)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PhoneConfirmationFragmentBinding.inflate(inflater, container, false)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            binding.root.fitsSystemWindows = true
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers follow the view's lifecycle, so commands stop being handled once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        viewModel.showNoInternetDialogCommand
            .observe(viewLifecycleOwner) { showNoInternetDialog() }
        viewModel.hideKeyboardCommand
            .observe(viewLifecycleOwner) { (activity as BaseActivity).hideKeyboard() }
        // The returned number comes from the command, not from the activity's extras.
        viewModel.closeCommand
            .observe(viewLifecycleOwner) { phoneNumber ->
                requireActivity().run {
                    setResult(Activity.RESULT_OK, Intent().apply {
                        // Uses the entry screen's public key, so callers read one key whether the
                        // number was confirmed or deleted.
                        putExtra(EnterPhoneNumberActivity.EXTRA_PHONE_NUMBER, phoneNumber)
                    })
                    finish()
                }
            }
        viewModel.resendCodeCommand
            .observe(viewLifecycleOwner) { (phoneNumber, editType) ->
                requireActivity().run {
                    // The entry screen is started before this one finishes, so the forwarded
                    // result skips the confirmation screen on its way back.
                    startActivity(
                        EnterPhoneNumberActivity.createIntent(requireContext(), phoneNumber, editType)
                            .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                    )
                    finish()
                }
            }
    }
}
