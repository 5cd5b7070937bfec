/*
 * Shows a bottom sheet for contacting an airline that is passed in through the fragment arguments.
 * The airline is handed to ContactAirlineViewModel, which supplies the call button label and emits
 * dial or website actions through `action`. Those actions are bound to this fragment. Each button
 * click triggers its action and then dismisses the sheet. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.pelratra.android.trips.details.ui.contactairline

import action.bindTo
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.core.ui.tooling.widget.dialog.setExpandedWhenShown
import com.pelratra.android.trips.details.data.TripDirectoryAirline
import com.pelratra.android.trips.details.databinding.ContactAirlineBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactAirlineBottomSheet : BottomSheetDialogFragment() {

    private val viewModel: ContactAirlineViewModel by viewModel()

    /**
     * Cleared in onDestroyView so the destroyed view hierarchy is not kept alive; code after that
     * point must go through `binding?`.
     */
    private var binding: ContactAirlineBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setExpandedWhenShown()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ContactAirlineBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = requireArguments()
        // The typed getParcelable overload is only available from API 33
        val airline = if (Build.VERSION.SDK_INT >= 33) {
            // The key must match the one ShowContactAirlineDialogAction writes into the arguments.
            bundle.getParcelable("keyContactAirline", TripDirectoryAirline::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<TripDirectoryAirline>("keyContactAirline")
        }
        // Without an airline the view model never gets a value, so the label stays unset and both
        // clicks only dismiss the sheet.
        if (airline != null) {
            viewModel.updateAirline(airline)
        }
        // Bound before the click listeners exist, so any action set by a click is delivered to
        // this fragment.
        viewModel.action.bindTo(this)
        binding?.apply {
            viewModel.callAirlineText.observe(viewLifecycleOwner) {
                textCallAirline.setText(it)
            }
            textCallAirline.setOnClickListener {
                viewModel.callAirline()
                // Dismisses even when no action was emitted, for example when the airline has no
                // phone number.
                dismiss()
            }
            textVisitWebsite.setOnClickListener {
                viewModel.openWebsite()
                dismiss()
            }
        }
    }
}
