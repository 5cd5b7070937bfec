/*
 * Shows a bottom sheet for entering a driver age and passes the chosen value back to an
 * activity-scoped cars search form model. The sheet's own DriverAgeViewModel drives the layout
 * through data binding and emits commands. Keyboard commands show or hide the soft keyboard on the
 * driverAge field. A close command carries the selected age, which is handed to the shared form
 * model before the sheet dismisses itself. The sheet starts from the form's current age, set at
 * the end of onViewCreated.
 */
package com.pelratra.android.elvavo.results.list.car

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import action.bindTo
import com.pelratra.android.common.view.BaseBottomSheetDialogFragment
import com.pelratra.android.core.ui.tooling.view.hideSoftKeyboard
import com.pelratra.android.core.ui.tooling.view.showSoftKeyboard
import com.pelratra.android.databinding.DriverAgeBottomSheetBinding
import com.pelratra.android.frontdoor.searchforms.car.parameters.DriverAgeViewModel
import com.pelratra.android.frontdoor.searchforms.car.parameters.HideKeyboardAction
import com.pelratra.android.frontdoor.searchforms.car.parameters.ShowKeyboardAction
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class InlineDriverAgeBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view is not held after it is gone
     * and later calls fall through the null checks.
     */
    private var binding: DriverAgeBottomSheetBinding? = null
    private val viewModel: DriverAgeViewModel by viewModel()
    /**
     * Scoped to the activity, so the selected age outlives this dismissed sheet.
     */
    private val inlineFormViewModel: InlineCarsSearchFormViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DriverAgeBottomSheetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets binding expressions observe LiveData only while the view is alive.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel

        viewModel.action.bindTo(this)

        viewModel.command.observe(viewLifecycleOwner) { command ->
            when (command) {
                HideKeyboardAction -> binding?.driverAge?.hideSoftKeyboard()
                ShowKeyboardAction -> binding?.driverAge?.let {
                    // Deferring to a later UI-thread pass lets focus and the keyboard request
                    // apply once the view is attached.
                    it.post {
                        it.requestFocus()
                        it.showSoftKeyboard()
                    }
                }
            }
        }
        viewModel.closeDialogWithSelectedStopCommand.observe(viewLifecycleOwner) { driverAge ->
            inlineFormViewModel.changedDriverAge(driverAge)
            // Avoids an exception if the fragment's state has already been saved.
            dismissAllowingStateLoss()
        }

        viewModel.setDriverAge(inlineFormViewModel.driverAge)
    }

}
