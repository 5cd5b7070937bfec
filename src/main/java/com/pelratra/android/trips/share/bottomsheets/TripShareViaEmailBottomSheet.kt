/*
 * Shows a bottom sheet for sharing a trip by email, where each entered address becomes its own
 * inflated view in the sheet's container. Each of those views is also listed in the
 * travellersEmailAddressesFlow helper's referencedIds array, always ahead of that array's last id.
 * TripShareViewModel drives the layout through commands observed here: add, remove, highlight and
 * navigate up. Invitations go through a lambda handed to that view model. The lambda passes
 * through AutoLoginGate and, on success, calls the activity-scoped TripShareViewModel2 on the main
 * dispatcher. The binding exists only between onCreateView and onDestroyView.
 */
package com.pelratra.android.trips.share.bottomsheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.view.showSoftKeyboard
import com.pelratra.android.core.ui.tooling.widget.dialog.setExpandedWhenShown
import com.pelratra.android.databinding.EmailTextBindingBase
import com.pelratra.android.databinding.ShareAccessBindingBase
import com.pelratra.android.errors.UnexpectedErrorDialog
import com.pelratra.android.trips.share.viewmodels.TripShareViewModel
import com.pelratra.android.trips.share.viewmodels.TripShareViewModel2
import com.pelratra.core.coroutines.CoroutineDispatchers
import app.extensions.falseIfNull
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TripShareViaEmailBottomSheet : BottomSheetDialogFragment() {

    /**
     * Cleared in onDestroyView so the fragment does not hold the old view hierarchy after its view
     * is destroyed.
     */
    private var _binding: ShareAccessBindingBase? = null

    private val binding: ShareAccessBindingBase
        get() = requireNotNull(_binding) { "This property is only valid between onCreateView and onDestroyView" }

    private val autoLoginGate: AutoLoginGate by inject()

    private val coroutineDispatchers: CoroutineDispatchers by inject()

    private val sharedViewModel by activityViewModel<TripShareViewModel2>()

    /**
     * The view model receives a function taking the emails, the widget flag and two callbacks.
     * Each call goes through gateAutoLoginIfNeeded, and the sharing step runs only in its
     * successAction. That step switches to the main dispatcher and calls requireContext(), which
     * throws if the fragment is no longer attached by then.
     */
    private val viewModel by viewModel<TripShareViewModel>(
        parameters = {
            parametersOf({ emails: List<String>, widget: Boolean, onInviteSuccess: () -> Unit, onInviteError: () -> Unit ->
                autoLoginGate.gateAutoLoginIfNeeded(
                    this@TripShareViaEmailBottomSheet,
                    successAction = {
                        withContext(coroutineDispatchers.main) {
                            sharedViewModel.onTripSharedViaEmails(
                                emails,
                                widget,
                                onInviteSuccess,
                                onInviteError,
                                requireContext()
                            )
                        }
                    }
                )
            })
        }
    )

    private val appConfig: AppFeatureConfig by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setExpandedWhenShown()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ShareAccessBindingBase.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupViews binds both view models and the lifecycle owner before the observers are
        // registered. setupData triggers the suggestions fetch last, after every observer is in
        // place.
        setupViews()
        setupObservers()
        setupData()
    }

    private fun addTravellerEmail(travelerEmail: String) {
        // Needs a fresh id because the flow helper tracks its children only by id, so each
        // inflated address view must have a unique one.
        val travellerEmailLayoutBinding = EmailTextBindingBase.inflate(
            layoutInflater,
            binding.bottomSheetContent,
            false
        ).also { it.root.id = View.generateViewId() }

        travellerEmailLayoutBinding.emailAddress = travelerEmail

        binding.bottomSheetContent.addView(travellerEmailLayoutBinding.root)

        // Insert the new email before the last referenced view
        val flowMap = binding.travellersEmailAddressesFlow.referencedIds
        // With referencedIds [a, b, E], lastIndex is 2, so the new id is inserted at 2, giving [a,
        // b, new, E] and keeping E last.
        binding.travellersEmailAddressesFlow.referencedIds =
            flowMap.toMutableList()
                .apply { add(flowMap.lastIndex, travellerEmailLayoutBinding.root.id) }.toIntArray()

        binding.travellerEmailEditText.text.clear()
    }

    private fun getLastTravellerIndex(): Int? {
        val flowMap = binding.travellersEmailAddressesFlow.referencedIds

        // The last referenced id is never an address, so at least two ids mean at least one
        // address exists. [a, E] yields 0, and [E] yields null.
        return if (flowMap.size > 1) flowMap.lastIndex - 1 else null
    }

    private fun highlightLastTravellerEmail(shouldHighlight: Boolean) {
        // The selected state marks the last address view, and the text cursor is hidden while it
        // is highlighted. With no addresses, the cursor is always shown.
        getLastTravellerIndex()?.let {
            binding.bottomSheetContent.findViewById<View>(binding.travellersEmailAddressesFlow.referencedIds[it])?.isSelected =
                shouldHighlight
            binding.travellerEmailEditText.isCursorVisible = !shouldHighlight
        } ?: run {
            binding.travellerEmailEditText.isCursorVisible = true
        }
    }

    private fun removeLastTravellerEmail(charsAfterRemove: String) {
        getLastTravellerIndex()?.let { index ->

            val flowMap = binding.travellersEmailAddressesFlow.referencedIds
            // flowMap still holds the array from before the removal, so flowMap[index] below finds
            // the view whose id was just dropped.
            binding.travellersEmailAddressesFlow.referencedIds =
                flowMap.toMutableList().apply { removeAt(index) }.toIntArray()

            binding.bottomSheetContent.removeView(binding.bottomSheetContent.findViewById<View>(flowMap[index]))

            // Replaces the field text with the characters left over and puts the cursor at their
            // end.
            binding.travellerEmailEditText.setText(charsAfterRemove)
            binding.travellerEmailEditText.setSelection(charsAfterRemove.length)
        }
    }

    private fun setupData() {
        viewModel.fetchRecentTravelersSuggestions()
    }

    private fun setupObservers() {
        // Observing with viewLifecycleOwner ties every subscription to the current view, so none
        // of them fires after onDestroyView.
        sharedViewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            showUnexpectedErrorDialog()
        }

        viewModel.navigateUpCommand.observe(viewLifecycleOwner) {
            dismiss()
        }

        viewModel.highlightLastTravellerEmailCommand.observe(viewLifecycleOwner) {
            // A null value is treated as false, which removes the highlight.
            highlightLastTravellerEmail(it.falseIfNull())
        }

        viewModel.removeLastTravellerEmailCommand.observe(viewLifecycleOwner) {
            // A null value restores an empty field.
            removeLastTravellerEmail(it ?: "")
        }

        viewModel.addTravellerEmailCommand.observe(viewLifecycleOwner) {
            addTravellerEmail(it ?: "")
        }
    }

    private fun setupViews() {
        binding.sharedViewModel = sharedViewModel
        binding.viewModel = viewModel

        binding.lifecycleOwner = viewLifecycleOwner

        // Posting defers the keyboard request until the container has been attached and processed
        // by its message queue.
        binding.bottomSheetContent.post {
            binding.travellerEmailEditText.showSoftKeyboard()
        }

        binding.travellersEmailAddressesFlow.setOnClickListener {
            binding.travellerEmailEditText.showSoftKeyboard()
        }

        // When this flag is on, the access dropdown is disabled and made non-clickable, and its
        // background is removed.
        if (appConfig.Feature_Trip_Sharing_View_Only()) {
            binding.tripAccessControlDropdown.apply {
                isEnabled = false
                isClickable = false
                background = null
            }
        }
    }

    private fun showUnexpectedErrorDialog() {
        // The cast throws if the hosting activity is not a BaseActivity.
        UnexpectedErrorDialog.Builder(requireActivity() as BaseActivity).showWithPendingAction()
    }

    companion object {

        private const val TAG = "TripShareViaEmailBottomSheet"

        @JvmStatic
        fun newInstance(): TripShareViaEmailBottomSheet {
            return TripShareViaEmailBottomSheet()
        }

        /**
         * This is declared inside the companion, so callers must import it. It shows the sheet
         * under TAG, which allows looking the fragment up by that tag.
         */
        fun TripShareViaEmailBottomSheet.show(fragmentManager: FragmentManager) =
            this.show(fragmentManager, TAG)
    }
}
