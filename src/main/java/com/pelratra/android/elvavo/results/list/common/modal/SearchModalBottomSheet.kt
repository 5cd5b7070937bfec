/*
 * Shows a SearchModal in a bottom sheet bound to a Koin-provided view model. show() puts the modal
 * into the arguments bundle. The view model reads it from there lazily, on first access in
 * onViewCreated, after the binding has been inflated in onCreateView. The sheet dismisses itself
 * whenever closeDialogCommand emits.
 */
package com.pelratra.android.elvavo.results.list.common.modal

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.core.ui.tooling.widget.dialog.setExpandedWhenShown
import com.pelratra.android.databinding.SearchModalBottomSheetBinding
import com.pelratra.android.elvavo.model.SearchModal
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import searchmodal.SearchModalViewModel

class SearchModalBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: SearchModalBottomSheetBinding
    /**
     * requireArguments throws if the fragment was created without arguments; show() is the method
     * here that sets them.
     */
    private val viewModel: SearchModalViewModel by viewModel {
        parametersOf(
            requireArguments().getParcelable<SearchModal>(
                KEY_SEARCH_MODAL
            )
        )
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
    ): View {
        binding = SearchModalBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the view's lifecycle owner set, the layout's LiveData bindings update only while
        // the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        viewModel.closeDialogCommand.observe(viewLifecycleOwner) {
            // Allowing state loss avoids an IllegalStateException when the close command arrives
            // after the fragment's state has been saved.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "SearchModalBottomSheet"
        private const val KEY_SEARCH_MODAL = "SearchModalBottomSheet.KEY_SEARCH_MODAL"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, searchModal: SearchModal) {
            SearchModalBottomSheet()
                .apply {
                    arguments = Bundle().apply {
                        putParcelable(KEY_SEARCH_MODAL, searchModal)
                    }
                }
                .show(fragmentManager, TAG)
        }
    }
}
