/*
 * Shows a bottom-sheet legend for a list of case ranges. `show` copies the ranges into the
 * fragment's arguments. The view model is built lazily from those arguments, so it must not be
 * touched before they are set. The inflated layout is bound to that view model. Its close command,
 * observed for the view's lifetime, dismisses the sheet.
 */
package com.pelratra.android.explore.covid

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.core.ui.tooling.widget.dialog.setExpandedWhenShown
import com.pelratra.android.databinding.ExploreCovidBaseBinding as ExploreMapLegendBottomSheetBinding
import com.pelratra.android.explore.net.CasesRange
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ExploreMapLegendBottomSheet : BottomSheetDialogFragment() {

    private var _binding: ExploreMapLegendBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws on
     * the `!!`.
     */
    private val binding: ExploreMapLegendBottomSheetBinding get() = _binding!!

    private val viewModel: ExploreMapLegendViewModel by viewModel<ExploreMapLegendViewModel> {
        // Throws if the fragment was created without the ranges argument, as happens when it is
        // not opened through `show`.
        parametersOf(requireArguments().getParcelableArrayList<CasesRange>(KEY_CASES_RANGE)!!)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setExpandedWhenShown()
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ExploreMapLegendBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            this.viewModel = this@ExploreMapLegendBottomSheet.viewModel
        }
        // Dismisses while allowing state loss, so a close event that arrives after the state is
        // saved does not throw.
        viewModel.closeDialogCommand.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
    }

    companion object {
        private const val TAG = "FrontDoorBagsBottomSheet"
        private const val KEY_CASES_RANGE = "KEY_CASES_RANGE"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, casesRange: List<CasesRange>) {
            val dialogFragment = ExploreMapLegendBottomSheet()
            dialogFragment.arguments = Bundle().apply {
                // The Bundle API takes an ArrayList, so any List is copied into one.
                putParcelableArrayList(KEY_CASES_RANGE, ArrayList(casesRange))
            }
            dialogFragment.show(fragmentManager, TAG)
        }
    }
}
