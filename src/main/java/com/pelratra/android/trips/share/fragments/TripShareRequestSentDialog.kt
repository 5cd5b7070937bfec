/*
 * Bottom sheet with a close button and a got-it button. Both dismiss the sheet and finish the
 * hosting activity, so leaving the sheet ends the whole screen. The view binding is held only
 * between onCreateView and onDestroyView.
 */
package com.pelratra.android.trips.share.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.databinding.TripShareRequestSentDialogBinding

class TripShareRequestSentDialog : BottomSheetDialogFragment() {

    private var binding: TripShareRequestSentDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout = TripShareRequestSentDialogBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep a destroyed view hierarchy alive; the next
        // onCreateView sets it again before onViewCreated reads it.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = requireNotNull(binding) { "binding is already cleared" }
        with(binding) {
            closeButton.setOnClickListener {
                dismiss()
                // activity is null once the fragment is detached, and then only the dismiss takes
                // effect.
                activity?.finish()
            }
            gotItButton.setOnClickListener {
                dismiss()
                activity?.finish()
            }
        }
    }

    companion object {
        const val TAG = "TripShareRequestSentDialog.TAG"
    }
}
