/*
 * Shows a bottom sheet telling the user that their unlock request was sent, and opens it expanded.
 * Both of its buttons just dismiss it. Callers build it with newInstance and show it through the
 * companion's show extension, which always uses a fixed tag. On every dismissal, if a request key
 * was given, an empty fragment result is posted to the parent fragment manager so the caller can
 * react. The view binding exists only between onCreateView and onDestroyView.
 */
package com.pelratra.android.login.security

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.core.ui.tooling.widget.dialog.setExpandedWhenShown
import com.pelratra.android.databinding.UnlockAccountRequestConfirmationBinding

/**
 * This confirmation dialog informs the user that their unlock request has been sent.
 */
internal class UnlockAccountRequestConfirmationBottomSheet : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_FRAGMENT_REQUEST_KEY = "login.security.ARG_FRAGMENT_REQUEST_KEY"
        private const val TAG = "UnlockAccountRequestConfirmationBottomSheet"

        /**
         * The request key may be null, and then onDismiss posts no result.
         */
        fun newInstance(
            requestKey: String?,
        ): UnlockAccountRequestConfirmationBottomSheet {
            val bottomSheet = UnlockAccountRequestConfirmationBottomSheet()
            bottomSheet.arguments = bundleOf(
                ARG_FRAGMENT_REQUEST_KEY to requestKey,
            )
            return bottomSheet
        }

        /**
         * Calls DialogFragment.show with the fixed TAG, so callers pass only the fragment manager.
         */
        fun UnlockAccountRequestConfirmationBottomSheet.show(fragmentManager: FragmentManager) =
            show(fragmentManager, TAG)
    }

    private var _binding: UnlockAccountRequestConfirmationBinding? = null
    /**
     * Non-null accessor over _binding that throws if it is used before onCreateView or after
     * onDestroyView.
     */
    private val binding: UnlockAccountRequestConfirmationBinding
        get() = _binding ?: throw IllegalArgumentException("This property is only valid between onCreateView and onDestroyView")

    /**
     * Read from the arguments on each access, so the key is still available after the fragment is
     * recreated from its saved arguments.
     */
    private val fragmentRequestKey: String?
        get() = arguments?.getString(ARG_FRAGMENT_REQUEST_KEY)

    private fun setupBinding() {
        // Data-bound values in the layout then follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    private fun setupViews() {
        // One listener is shared by both buttons. It only dismisses; the result is sent from
        // onDismiss.
        val buttonClickListener = View.OnClickListener {
            dismiss()
        }
        binding.closeButton.setOnClickListener(buttonClickListener)
        binding.actionButton.setOnClickListener(buttonClickListener)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setExpandedWhenShown()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = UnlockAccountRequestConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view is not held while the fragment instance lives
        // on.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, whether from a button or not, so the listener gets one empty
        // result each time the sheet closes.
        fragmentRequestKey?.let {
            parentFragmentManager.setFragmentResult(it, Bundle.EMPTY)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding setup runs before the listeners are attached, and both need the view inflated in
        // onCreateView.
        setupBinding()
        setupViews()
    }
}
