/*
 * Shows the carbon emission details in a bottom sheet dialog. The ViewModel is created through
 * Koin from the Parcelable stored under KEY_CARBON_EMISSION_DATA in the fragment arguments.
 * requireArguments throws if no arguments were set, and CarbonEmissionBottomSheetScreen sets them.
 * The layout is data-bound to the ViewModel with the view lifecycle as owner, and the sheet
 * dismisses itself when closeBottomSheetCommand fires.
 */
package com.pelratra.android.search.flight.ui.results

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.search.flight.databinding.CarbonEmissionBottomSheetBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CarbonEmissionBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG: String = "CarbonEmissionBottomSheetFragment.TAG"
        const val KEY_CARBON_EMISSION_DATA = "KEY_CARBON_EMISSION_DATA"
    }

    /**
     * Holds the binding only between onCreateView and onDestroyView, and binding throws outside
     * that window.
     */
    private var _binding: CarbonEmissionBottomSheetBinding? = null

    private val binding: CarbonEmissionBottomSheetBinding
        get() = _binding!!

    private val viewModel: CarbonEmissionBottomSheetViewModel by viewModel {
        val bundle = requireArguments()
        parametersOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(KEY_CARBON_EMISSION_DATA, Parcelable::class.java)
            } else {
                bundle.getParcelable<Parcelable>(KEY_CARBON_EMISSION_DATA)
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = CarbonEmissionBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        updateViewModel()
    }

    private fun updateViewModel() {
        viewModel.closeBottomSheetCommand.observe(viewLifecycleOwner) {
            // Dismissal allowing state loss means a command that arrives after state is saved does
            // not throw.
            dismissAllowingStateLoss()
        }
    }
}
