/*
 * Shows a bottom sheet for entering the driver's age, using its own DriverAgeViewModel and the
 * activity-scoped CarSearchFormViewModel. Once the view exists, the sheet gives its view model the
 * form's current age. It then follows that view model's commands to focus the input and show or
 * hide the keyboard. When a chosen value arrives, the sheet hands it to the form view model and
 * dismisses itself.
 */
package com.pelratra.android.frontdoor.searchforms.car.parameters

import action.bindTo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.view.BaseBottomSheetDialogFragment
import com.pelratra.android.core.ui.tooling.view.hideSoftKeyboard
import com.pelratra.android.core.ui.tooling.view.showSoftKeyboard
import com.pelratra.android.databinding.DriverAgeBottomSheetBinding
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DriverAgeBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so every later use goes through a
     * null-safe call.
     */
    private var binding: DriverAgeBottomSheetBinding? = null
    private val viewModel: DriverAgeViewModel by viewModel()
    private val carFormViewModel: CarSearchFormViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DriverAgeBottomSheetBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel

        viewModel.action.bindTo(this)

        viewModel.command.observe(viewLifecycleOwner) {
            when (it) {
                ShowKeyboardAction -> {
                    binding?.driverAge?.let { driverAge ->
                        driverAge.post {
                            driverAge.requestFocus()
                            driverAge.showSoftKeyboard()
                        }
                    }
                }

                HideKeyboardAction -> {
                    binding?.driverAge?.let { driverAge ->
                        driverAge.hideSoftKeyboard()
                    }
                }
            }
        }

        viewModel.closeDialogWithSelectedStopCommand.observe(viewLifecycleOwner) {
            carFormViewModel.updateDriverAge(it)
            // Allowing state loss lets the dismissal go through even if the fragment's state has
            // already been saved.
            dismissAllowingStateLoss()
        }

        viewModel.setDriverAge(carFormViewModel.driverAge)
    }
}
