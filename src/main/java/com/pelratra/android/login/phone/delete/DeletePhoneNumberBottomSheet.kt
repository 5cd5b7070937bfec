/*
 * Shows a bottom-sheet dialog that asks the user to confirm deleting a phone number, shown through
 * the companion's present with that number stored in the fragment arguments. The view model is
 * built from that argument, and the layout binds to it. Its two commands drive the sheet: decline
 * just dismisses, while confirm first notifies the hosting EnterPhoneNumberActivity and then
 * dismisses.
 */
package com.pelratra.android.login.phone.delete

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.core.ui.tooling.widget.dialog.setExpandedWhenShown
import com.pelratra.android.databinding.DeletePhoneNumberBottomSheetBinding
import com.pelratra.android.login.phone.EnterPhoneNumberActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DeletePhoneNumberBottomSheet : BottomSheetDialogFragment() {

    // binding related
    private var _binding: DeletePhoneNumberBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    // view model
    private val viewModel by viewModel<DeletePhoneNumberViewModel> {
        // Throws if the sheet was created without arguments, so present is the expected way to
        // open it.
        val phoneNumber = requireArguments().getString(EXTRA_PHONE_NUMBER)
        parametersOf(phoneNumber)
    }

    // life cycle
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)

        dialog.setExpandedWhenShown()

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DeletePhoneNumberBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree so the fragment holds no views after they are destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        viewModel
            .closeDialogCommand
            .observe(viewLifecycleOwner) { dismissAllowingStateLoss() }

        viewModel
            .deletePhoneNumberCommand
            .observe(viewLifecycleOwner) {
                (activity as EnterPhoneNumberActivity).onPhoneDeletionRequested()
                // The state-loss variant lets the dismiss go through even after the host's state
                // has been saved.
                dismissAllowingStateLoss()
            }
    }

    // launcher
    companion object {
        private const val EXTRA_PHONE_NUMBER = "EnterPhoneNumberActivity.EXTRA_PHONE_NUMBER"
        private const val TAG = "DeletePhoneNumberBottomSheet"

        @JvmStatic
        fun present(fragmentManager: FragmentManager, phoneNumber: String) {
            val bottomSheet = DeletePhoneNumberBottomSheet().apply {
                arguments = Bundle().apply { putString(EXTRA_PHONE_NUMBER, phoneNumber) }
            }

            bottomSheet.show(fragmentManager, TAG)
        }
    }
}
