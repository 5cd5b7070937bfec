/*
 * Shows the reset-password form. It creates ForgotPasswordViewModel with the email taken from the
 * hosting ResetPasswordActivity and binds it to the layout. It then turns the view model's
 * commands into UI actions: dialogs for no connection, unexpected errors and unknown emails,
 * hiding the keyboard, and, once the email is sent, moving on to the confirmation screen.
 */
package com.pelratra.android.login.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.R
import com.pelratra.android.common.uicomponents.SimpleDialog
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.ResetPasswordFragmentBinding
import app.android.extensions.hideKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ResetPasswordFragment : BaseFragment() {
    private lateinit var binding: ResetPasswordFragmentBinding
    private val viewModel: ForgotPasswordViewModel by viewModel {
        // params reads the host activity, so this only works after the fragment is attached, as it
        // is at first access in onActivityCreated.
        parametersOf(params.email)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ResetPasswordFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) { showNoInternetDialog() }
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) { showUnexpectedErrorDialog(false) }
        viewModel.hideKeyboardCommand.observe(viewLifecycleOwner) { activity?.hideKeyboard() }

        viewModel.emailSentCommand.observe(viewLifecycleOwner) {
            // Passes the same source on, so the confirmation screen's view model receives it.
            // Finishing this activity means going back does not return to the form.
            startActivity(ResetPasswordConfirmationActivity.createIntent(requireContext(), params.source))
            requireActivity().finish()
        }
        viewModel.noMatchingEmailCommand.observe(viewLifecycleOwner) {
            // An unknown email only shows a dialog and leaves the form open for another try.
            SimpleDialog.showDialog(parentFragmentManager, getString(R.string.LOGIN_SCREEN_MESSAGE_EMAIL_NO_MATCH))
        }
    }

    /**
     * The cast is done on every access and throws if the fragment is detached or hosted by a
     * different activity.
     */
    private val params: ResetPasswordActivity
        get() = activity as ResetPasswordActivity
}
