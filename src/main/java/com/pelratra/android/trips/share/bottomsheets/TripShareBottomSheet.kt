/*
 * Shows a trip's sharing options in a bottom sheet and turns command events from a view model
 * shared with the activity into UI actions: nested bottom sheets, a clipboard copy, a share
 * intent, snackbars, an error dialog and starting an activity. The trip details travel in the
 * fragment arguments set by newInstance and reach the view model as a Koin parameter. onCreateView
 * inflates the binding, onViewCreated binds the view model and then registers observers against
 * the view lifecycle, and onDestroyView clears the binding. The companion hands the showing of the
 * sheet to a host activity or fragment as a pending action.
 */
package com.pelratra.android.trips.share.bottomsheets

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.account.trips.tripshares.TripsNewTripSharesActivity
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.widget.dialog.setExpandedWhenShown
import com.pelratra.android.databinding.FellowTravelersBindingBase
import com.pelratra.android.errors.UnexpectedErrorDialog
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.share.controllers.TripShareIntents
import com.pelratra.android.trips.share.viewmodels.ShareTripLinkData
import com.pelratra.android.trips.share.viewmodels.TripShareViewModel2
import com.pelratra.android.trips.share.bottomsheets.TripShareChangeAccessBottomSheet.Companion.show
import com.pelratra.android.trips.share.bottomsheets.TripShareViaEmailBottomSheet.Companion.show
import com.pelratra.android.trips.share.bottomsheets.TripShareFellowTravelersBottomSheet.Companion.show
import com.pelratra.android.trips.share.bottomsheets.TripShareTravelerAccessBottomSheet.Companion.show
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

/**
 * Root bottom sheet for sharing a trip.
 */
class TripShareBottomSheet : BottomSheetDialogFragment() {

    /**
     * Holds the binding only from onCreateView until onDestroyView, when it is set back to null.
     */
    private var _binding: FellowTravelersBindingBase? = null
    /**
     * Throws outside that window; the observers are tied to viewLifecycleOwner, which is how the
     * snackbar handler stays within it.
     */
    private val binding: FellowTravelersBindingBase
        get() = _binding ?: throw IllegalArgumentException("This property is only valid between onCreateView and onDestroyView")

    // Shared with the activity so the nested share bottom sheets use the same view model
    private val sharedViewModel: TripShareViewModel2 by activityViewModel {
        // Koin uses these parameters only when it creates the activity-scoped view model; if the
        // activity already holds one, these trip details are ignored. requireArguments throws if
        // the sheet was built without newInstance.
        parametersOf(requireArguments().getParcelable<TripDetails>(KEY_TRIP_DETAILS))
    }

    private fun setupObservers() {
        with(sharedViewModel) {
            // Each observer lasts as long as the view lifecycle and is registered again each time
            // onViewCreated runs.
            showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) {
                showUnexpectedErrorDialog()
            }
            closeDialogCommand.observe(viewLifecycleOwner) {
                dismiss()
            }
            changeShareAccessCommand.observe(viewLifecycleOwner) {
                // Nested sheets go on childFragmentManager, so they are children of this sheet.
                val dialog = TripShareChangeAccessBottomSheet.newInstance()
                dialog.show(childFragmentManager)
            }
            copyTripLinkCommand.observe(viewLifecycleOwner) {
                // The payload destructures in order, so its first component becomes the clip label
                // and its second becomes the copied text.
                val (label, tripLink) = it
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText(label, tripLink)
                clipboard.setPrimaryClip(clipData)
                // The view model is called back only after the clip has been set.
                onCopyLinkComplete()
            }
            shareTripLinkCommand.observe(viewLifecycleOwner) {
                // This cast throws ClassCastException if the host activity is not a BaseActivity.
                val baseActivity = requireActivity() as BaseActivity
                TripShareIntents.shareTrip(baseActivity, it.tripName, it.tripURL, it.isBusinessTrip)
            }
            inviteByEmailCommand.observe(viewLifecycleOwner) {
                val dialog = TripShareViaEmailBottomSheet.newInstance()
                dialog.show(childFragmentManager)
            }
            showFellowTravelersCommand.observe(viewLifecycleOwner) {
                val dialog = TripShareFellowTravelersBottomSheet.newInstance()
                dialog.show(childFragmentManager)
            }
            showFellowTravelerAccessCommand.observe(viewLifecycleOwner) {
                // The payload is force-unwrapped, so a null value throws NullPointerException.
                val dialog = TripShareTravelerAccessBottomSheet.newInstance(it!!)
                dialog.show(childFragmentManager)
            }
            snackbarMessageCommand.observe(viewLifecycleOwner) {
                // The sheet's root view anchors the snackbar.
                Snackbar.make(binding.root, it.message, it.duration.length).show()
            }
            autoShareTripCommand.observe(viewLifecycleOwner) {
                startActivity(Intent(requireContext(), TripsNewTripSharesActivity::class.java))
            }
        }
    }

    private fun setupViews() {
        binding.viewModel = sharedViewModel
        binding.lifecycleOwner = viewLifecycleOwner
    }

    private fun showUnexpectedErrorDialog() {
        // Like the companion methods, this hands the dialog to the activity as a pending action
        // instead of showing it directly.
        UnexpectedErrorDialog.Builder(requireActivity() as BaseActivity)
            .showWithPendingAction()
    }

    /**
     * The dialog from the superclass gets setExpandedWhenShown applied before it is returned.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).also {
        it.setExpandedWhenShown()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment attaches the returned root itself.
        _binding = FellowTravelersBindingBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called after super, this clears the reference; any later binding access throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is bound to the layout before the observers are registered.
        setupViews()
        setupObservers()
    }

    companion object {
        /**
         * Both show paths use this as the fragment tag.
         */
        private const val TAG = "TripShareBottomSheet"
        private const val KEY_TRIP_DETAILS: String = "TripShareBottomSheet.KEY_TRIP_DETAILS"

        @JvmStatic
        fun showWithPendingAction(activity: BaseActivity, tripDetails: TripDetails) {
            val dialog = newInstance(tripDetails)
            // The instance is created now, but show runs only when the activity executes the
            // pending action.
            activity.addPendingAction {
                dialog.show(activity.supportFragmentManager, TAG)
            }
        }

        @JvmStatic
        fun showWithPendingAction(fragment: BaseFragment, tripDetails: TripDetails) {
            val dialog = newInstance(tripDetails)
            // Shown through the host fragment's childFragmentManager, which makes the sheet a
            // child of that fragment.
            fragment.addPendingAction {
                dialog.show(fragment.childFragmentManager, TAG)
            }
        }

        @JvmStatic
        fun newInstance(tripDetails: TripDetails) = TripShareBottomSheet().apply {
            // The sharedViewModel delegate reads these arguments later, when the view model is
            // first accessed.
            arguments = Bundle().apply {
                putParcelable(KEY_TRIP_DETAILS, tripDetails)
            }
        }
    }
}
