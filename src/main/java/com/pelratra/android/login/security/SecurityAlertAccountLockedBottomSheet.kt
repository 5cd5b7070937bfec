/*
 * Bottom sheet for a locked account that asks its view model to request an unlock. It reads an
 * email address and an encoded uid from its arguments and hands them to a Koin-provided
 * UnlockAccountRequestViewModel, which the layout binds to. The sheet reacts to three view-model
 * commands: show an error dialog, close, or succeed. On success it opens a confirmation sheet
 * carrying the same request key and drops that key from its own arguments. This stops onDismiss,
 * which otherwise posts an empty fragment result under the key to the parent fragment manager,
 * from reporting the result as well.
 */
package com.pelratra.android.login.security

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.widget.dialog.setExpandedWhenShown
import com.pelratra.android.databinding.SecurityAlertBottomSheetBinding
import com.pelratra.android.errors.UnexpectedErrorDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SecurityAlertAccountLockedBottomSheet : BottomSheetDialogFragment() {
    /**
     * Missing arguments or a missing key yield an empty string, so the view model always receives
     * two non-null strings.
     */
    private val emailAddress by lazy {
        arguments?.getString(ARG_EMAIL_ADDRESS).orEmpty()
    }
    private val encodedUid by lazy {
        arguments?.getString(ARG_ENCODED_UID).orEmpty()
    }
    /**
     * The parameters lambda runs only when the view model is first created, which is when the two
     * lazy arguments are read.
     */
    private val bottomSheetViewModel by viewModel<UnlockAccountRequestViewModel>(
        parameters = {
            parametersOf(emailAddress, encodedUid)
        }
    )
    private var _binding: SecurityAlertBottomSheetBinding? = null
    private val binding get() = requireNotNull(_binding) { "This property is only valid between onCreateView and onDestroyView" }

    /**
     * A plain getter rather than lazy, so each call rereads the arguments; that is how onDismiss
     * sees the removal made in the success observer.
     */
    private val fragmentRequestKey get() = arguments?.getString(ARG_FRAGMENT_REQUEST_KEY)

    private fun setupBinding() {
        // Using the view's lifecycle owner means the layout's data bindings stop updating once the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.bottomSheetViewModel = bottomSheetViewModel
    }

    private fun setupObservers() {
        // Observers are tied to the view lifecycle, so they are dropped in onDestroyView and
        // registered again on each onViewCreated.
        bottomSheetViewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            showUnexpectedErrorDialog()
        }
        bottomSheetViewModel.closeDialogCommand.observe(viewLifecycleOwner) {
            dismiss()
        }
        bottomSheetViewModel.showSuccessCommand.observe(viewLifecycleOwner) {
            with(UnlockAccountRequestConfirmationBottomSheet) {
                newInstance(fragmentRequestKey).show(parentFragmentManager)
            }
            // the confirmation sheet now reports the request key, so onDismiss must not
            arguments?.remove(ARG_FRAGMENT_REQUEST_KEY)
            dismiss()
        }
    }

    private fun showUnexpectedErrorDialog() {
        // Assumes the host activity is a BaseActivity; any other host makes this cast throw.
        UnexpectedErrorDialog.Builder(requireActivity() as BaseActivity).showWithPendingAction()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setExpandedWhenShown()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding exists only from here until onDestroyView clears it; accessing binding
        // outside that window throws.
        _binding = SecurityAlertBottomSheetBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the close command and a user swipe. Bundle.EMPTY
        // carries no data, so the listener learns only that the sheet closed. After a success the
        // key is already gone and nothing is posted.
        fragmentRequestKey?.let { key ->
            parentFragmentManager.setFragmentResult(key, Bundle.EMPTY)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBinding()
        setupObservers()
    }

    /**
     * Uses the fixed TAG, so callers need not supply one.
     */
    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    companion object {
        const val EXTRA_FRAGMENT_REQUEST_KEY = "SecurityAlertAccountLockedBottomSheet.REQUEST_KEY"
        private const val TAG = "SecurityAlertAccountLockedBottomSheet"
        /**
         * Argument keys read by this sheet; a caller must put the email, uid and optional request
         * key into its arguments before showing it.
         */
        const val ARG_EMAIL_ADDRESS = "login.security.ARG_EMAIL_ADDRESS"
        const val ARG_ENCODED_UID = "login.security.ARG_ENCODED_UID"
        const val ARG_FRAGMENT_REQUEST_KEY = "login.security.ARG_FRAGMENT_REQUEST_KEY"
    }
}
