/*
 * Binds the phone-entry layout to EnterPhoneNumberViewModel and turns the view model's commands
 * into navigation and dialogs. The view model is built from the phone number and edit type that
 * the host activity reads from its extras. When a code is to be confirmed, it hands off to the
 * confirmation screen and forwards the result, so the flow's original caller receives it. After a
 * deletion it returns RESULT_OK itself. Deletion requests reach the view model through the
 * activity's onPhoneDeletionRequested, which calls this fragment's.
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
import com.pelratra.android.databinding.EnterPhoneNumberFragmentBinding
import com.pelratra.android.login.magiclink.phone.dialog.DeletePhoneNumberDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EnterPhoneNumberFragment : BaseFragment() {

    private lateinit var binding: EnterPhoneNumberFragmentBinding
    /**
     * Created lazily on first access, so the cast runs only then; a host other than
     * EnterPhoneNumberActivity makes it throw.
     */
    private val viewModel: EnterPhoneNumberViewModel by viewModel {
        (activity as EnterPhoneNumberActivity).run {
            parametersOf(phoneNumber, editType)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EnterPhoneNumberFragmentBinding.inflate(inflater, container, false)
        // Only on API levels below 23 is the root told to fit the system windows.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            binding.root.fitsSystemWindows = true
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set before the view model is bound, so the layout's LiveData bindings update and stop
        // with the view rather than the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        viewModel.showNoInternetDialogCommand
            .observe(viewLifecycleOwner) { showNoInternetDialog() }
        viewModel.showUnexpectedErrorDialogCommand
            .observe(viewLifecycleOwner) { showUnexpectedErrorDialog(false) }
        viewModel.hideKeyboardCommand
            .observe(viewLifecycleOwner) { (activity as BaseActivity).hideKeyboard() }
        viewModel.closeCommand
            .observe(viewLifecycleOwner) { requireActivity().finish() }
        // The command's value is destructured into a number and edit type, which are passed on
        // unchanged.
        viewModel.openConfirmationCodeCommand
            .observe(viewLifecycleOwner) { (phoneNumber, editType) ->
                requireActivity().run {
                    // The confirmation screen hands its result back to this activity's caller
                    startActivity(
                        PhoneConfirmationActivity.createIntent(this, phoneNumber, editType)
                            .setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                    )
                    // Finishing removes the entry screen, so the forwarded result goes from the
                    // confirmation screen straight to this activity's caller.
                    finish()
                }
            }
        viewModel.showDeletePhoneDialogCommand
            .observe(viewLifecycleOwner) { phoneNumber -> DeletePhoneNumberDialog.present(parentFragmentManager, phoneNumber) }
        viewModel.closeAfterPhoneDeletionCommand
            .observe(viewLifecycleOwner) {
                requireActivity().run {
                    // Deletion skips confirmation: it reports RESULT_OK with an empty string under
                    // EnterPhoneNumberActivity's result key.
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra(EnterPhoneNumberActivity.EXTRA_PHONE_NUMBER, "")
                    })
                    finish()
                }
            }
    }

    /**
     * Called by the host activity; it only delegates to the view model.
     */
    fun onPhoneDeletionRequested() {
        viewModel.onPhoneDeletionRequested()
    }
}
