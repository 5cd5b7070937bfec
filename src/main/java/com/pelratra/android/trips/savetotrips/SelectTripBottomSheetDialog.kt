/*
 * A bottom sheet that inflates a data-binding layout, binds it to a view model shared with the
 * host activity, and closes itself whenever that view model's closeAction emits. Its dismiss
 * override also reports the close to the view model through onDialogDismissed. The sheet opens
 * fully expanded and is dismissed when the fragment stops.
 */
package com.pelratra.android.trips.savetotrips

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.core.ui.tooling.widget.dialog.setExpandedWhenShown
import com.pelratra.android.databinding.DialogBindingBase
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SelectTripBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so this dialog and the activity share one view model instance.
     */
    private val viewModel: SelectTripBottomSheetViewModel by activityViewModel()
    private lateinit var binding: DialogBindingBase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogBindingBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tied to the view lifecycle, so the observer is removed with the view; any emission
        // closes the sheet through the overridden dismiss.
        viewModel.closeAction.observe(viewLifecycleOwner, Observer { dismiss() })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SelectTripBottomSheetDialog.viewModel
        }
    }

    override fun onStop() {
        // Allowing state loss avoids the exception a plain dismiss can raise once the host state
        // has been saved.
        dismissAllowingStateLoss()
        super.onStop()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).also {
        it.setExpandedWhenShown()
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after the superclass has closed the sheet.
        viewModel.onDialogDismissed()
    }

    companion object {
        const val TAG = "com.pelratra.android.trips.savetotrips.SelectTripBottomSheetDialog"
    }
}
