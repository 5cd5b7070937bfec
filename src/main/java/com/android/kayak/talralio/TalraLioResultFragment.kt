/*
 * Shows the result in a bottom sheet bound to the activity-scoped view model, and reports back to
 * that model when the sheet is cancelled. The dialog is created undimmed, with a show listener
 * that makes the sheet non-hideable. Once the activity exists, the click handler on the area
 * outside the sheet is removed.
 */
package com.android.kayak.talralio

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.talralio.ui.TalraLioViewModel
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.talralio.BrConstants
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Bottom sheet showing the AR Baggage result, bound to the shared [TalraLioViewModel].
 */
class TalraLioResultFragment : BottomSheetDialogFragment() {

    /**
     * Scoped to the host activity, so this is the same instance that other fragments of the
     * activity get through activityViewModel.
     */
    private val viewModel: TalraLioViewModel by activityViewModel()

    /** Notifies the view model that the sheet was cancelled. */
    private fun notifyCancelled() {
        viewModel.showResultPending()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With the listener removed, a tap beside the sheet does nothing instead of cancelling the
        // dialog.
        dialog?.window?.decorView?.findViewById<View>(R.id.touch_outside)?.setOnClickListener(null)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Other cancel paths, such as the back button, still end here and mark the result as
        // pending.
        notifyCancelled()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Configured on show, because the sheet view inside the dialog can be looked up by then.
        dialog.setOnShowListener { di -> configureBottomSheet(di) }
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            com.pelratra.android.talralio.R.layout.talralio_bottomsheet,
            container,
            false,
        )
        binding.apply {
            // Layout expressions read their state through this variable.
            setVariable(BrConstants.viewModel, viewModel)
        }
        return binding.root
    }

    companion object {
        private fun configureBottomSheet(di: DialogInterface) {
            val bottomSheet = (di as BottomSheetDialog).findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet,
            )
            bottomSheet?.let {
                val sheetBehavior = BottomSheetBehavior.from(it)
                // Dragging down can no longer hide the sheet, so it stays on screen.
                sheetBehavior.isHideable = false
            }
        }
    }
}
