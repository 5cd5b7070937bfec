/*
 * Shows a reminder bottom sheet, opened expanded, whose layout is data-bound to
 * SavedTripsReminderViewModel. After setup, the view model drives everything. Its commands dismiss
 * the sheet or start sign-in with this fragment, and its trip name and days-left values fill the
 * subtitle and description.
 */
package com.pelratra.android.frontdoor.searchforms

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.dialog.setExpandedWhenShown
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.databinding.ReminderBottomSheetBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReminderOnSavedResultsBottomSheet : BottomSheetDialogFragment() {
    private var _binding: ReminderBottomSheetBinding? = null
    /**
     * Reading this outside the span from onCreateView to onDestroyView throws with this message,
     * because _binding is null there.
     */
    private val binding get() = requireNotNull(_binding) { "This property is only valid between onCreateView and onDestroyView" }
    private val i18NUtils by inject<I18NUtils>()
    private val viewModel by viewModel<SavedTripsReminderViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setExpandedWhenShown()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ReminderBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.also {
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
            // init runs after the view model and lifecycle owner are attached to the binding, so
            // values it publishes can reach the layout.
            viewModel.init()
        }
        // Observers use the view lifecycle, so they stop with the view. dismissAllowingStateLoss
        // still dismisses after the state is saved, where a plain dismiss would throw.
        viewModel.cancelDialogCommand.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
        viewModel.signInCommand.observe(viewLifecycleOwner) { viewModel.signInButtonClicked(this) }
        viewModel.tripNameLiveData.observe(viewLifecycleOwner) { tripName ->
            binding.subtitle.text = getString(
                AppResources.StringResources.FREEMIUM_NOTIFICATION_BOTTOM_SHEET_SUBTITLE,
                tripName
            )
        }
        // daysLeft serves as both the plural selector and the format argument, so 1 picks the
        // singular text showing 1.
        viewModel.messageDaysLeft.observe(viewLifecycleOwner) { daysLeft ->
            binding.description.text =
                i18NUtils.getQuantityString(AppResources.PluralResources.FREEMIUM_NOTIFICATION_BOTTOM_SHEET_DAYS, daysLeft, daysLeft)
        }
    }

    companion object {
        private const val TAG = "ReminderOnSavedResultsBottomSheet"
        fun show(fragmentManager: FragmentManager) {
            ReminderOnSavedResultsBottomSheet().show(fragmentManager, TAG)
        }
    }
}
