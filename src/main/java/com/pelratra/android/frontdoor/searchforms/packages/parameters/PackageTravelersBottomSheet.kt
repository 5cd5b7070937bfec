/*
 * Shows a bottom sheet for choosing package travelers and links a sheet-scoped PackagePtcViewModel
 * to the activity-scoped search form model. Once the view exists, the form's ptc delegate is
 * handed to the sheet's model and the binding gets that model. Three model events are then
 * observed: a plain close, a close whose result goes to the form's search options, and a request
 * to open the child age picker, whose selection flows back into the sheet's model.
 */
package com.pelratra.android.frontdoor.searchforms.packages.parameters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.view.BaseBottomSheetDialogFragment
import com.pelratra.android.databinding.PackageTravelersBottomSheetBinding
import com.pelratra.android.frontdoor.searchforms.symetor.parameters.PackageSearchOptionsChildAgeDialogFragment
import com.pelratra.android.frontdoor.searchforms.packages.PackageSearchFormViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PackageTravelersBottomSheet : BaseBottomSheetDialogFragment() {
    private val viewModel: PackagePtcViewModel by viewModel()
    private var _binding: PackageTravelersBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any read outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private val packageFormViewModel: PackageSearchFormViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PackageTravelersBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to the destroyed view hierarchy while it
        // outlives its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the binding and observers are set up, so the sheet's model uses the same
        // delegate as the search form.
        viewModel.setPtcDelegate(packageFormViewModel.getPtcDelegate())

        binding.run {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@PackageTravelersBottomSheet.viewModel

            this@PackageTravelersBottomSheet.viewModel.closeDialogCommand.observe(viewLifecycleOwner) {
                // Allowing state loss lets the sheet close even when the event arrives after the
                // fragment state was saved.
                dismissAllowingStateLoss()
            }
            this@PackageTravelersBottomSheet.viewModel.closeDialogWithResult.observe(viewLifecycleOwner) {
                packageFormViewModel.updateSearchOptions(it)
                dismissAllowingStateLoss()
            }
            this@PackageTravelersBottomSheet.viewModel.showAgeSelectorDialogCommand.observe(viewLifecycleOwner) { (itemPosition, childNumber) ->
                with(packageFormViewModel.getPtcDelegate()) {
                    // childMaxAge is read from the delegate through with; the picker's result pair
                    // is split into root and leaf and passed to the sheet's model.
                    PackageSearchOptionsChildAgeDialogFragment.show(
                        requireFragmentManager(),
                        itemPosition,
                        childNumber,
                        childMaxAge,
                        viewLifecycleOwner
                    ) { (root, leaf) -> this@PackageTravelersBottomSheet.viewModel.onChildAgeSelected(root, leaf) }
                }
            }
        }
    }
}
