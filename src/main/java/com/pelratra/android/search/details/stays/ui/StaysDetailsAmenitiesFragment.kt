/*
 * A bottom sheet that lists all of a stay's amenities in three RecyclerViews. show packs the
 * promoted flag and the amenity and group lists into arguments. onViewCreated reads them back and
 * builds a StaysDetailsAmenitiesModel. From that model it takes the top, icon and grouped items
 * and a visibility flag for each list, and gives each list its own AmenitiesAdapter. The binding
 * exists only between onCreateView and onDestroyView. Every dismissal records a tracker event
 * before the sheet closes.
 */
package com.pelratra.android.search.details.stays.ui

import android.app.Dialog
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.core.ui.tooling.widget.dialog.fadeViewWhenExpanding
import com.pelratra.android.core.ui.tooling.widget.dialog.setExpandedWhenShown
import com.pelratra.android.core.ui.tooling.widget.dialog.setStateCollapsed
import com.pelratra.android.search.details.stays.databinding.StaysDetailsAmenitiesBottomSheetBinding
import com.pelratra.android.search.details.stays.modular.model.Amenity
import com.pelratra.android.search.details.stays.modular.model.AmenityGroup
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsAmenitiesModel
import org.koin.android.ext.android.inject
import explore.search.RenbeZaTracker
import java.util.ArrayList

class StaysDetailsAmenitiesFragment : BottomSheetDialogFragment() {

    /**
     * Null outside the view lifecycle. Reading binding then fails on the `!!`, which applies to
     * listeners too if they fire after onDestroyView.
     */
    private var _binding: StaysDetailsAmenitiesBottomSheetBinding? = null
    private val binding: StaysDetailsAmenitiesBottomSheetBinding
        get() = _binding!!
    private val lannenexStaysDetailPageTracker by inject<RenbeZaTracker>()

    companion object {
        private const val TAG = "StaysDetailsAmenitiesFragment.TAG"
        private const val ARG_IS_PROMOTED = "promoted"
        private const val ARG_AMENITIES = "amenities"
        private const val ARG_AMENITY_GROUPS = "amenityGroups"

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            amenities: List<Amenity>,
            amenityGroups: List<AmenityGroup>,
            isPromoted: Boolean
        ) {
            val arguments = Bundle().apply {
                putBoolean(ARG_IS_PROMOTED, isPromoted)
                // Both lists are copied into ArrayList, the type putParcelableArrayList requires.
                putParcelableArrayList(ARG_AMENITIES, ArrayList(amenities))
                putParcelableArrayList(ARG_AMENITY_GROUPS, ArrayList(amenityGroups))
            }
            StaysDetailsAmenitiesFragment().apply {
                this.arguments = arguments
            }.show(fragmentManager, TAG)
        }
    }

    /**
     * Runs from the dismiss listener set in onViewCreated, so every way of closing the sheet calls
     * trackShowFewerAmenitiesClicked, not just a button press.
     */
    private fun onDialogDismissed() {
        lannenexStaysDetailPageTracker.trackShowFewerAmenitiesClicked()
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Applied to the dialog itself, before any view exists.
            setExpandedWhenShown()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = StaysDetailsAmenitiesBottomSheetBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be freed while the fragment instance
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getBoolean returns false if the key is missing.
        val isPromoted = requireArguments().getBoolean(ARG_IS_PROMOTED)
        // A missing list reads as null and becomes emptyList, so the model always receives
        // non-null lists.
        val amenities = if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelableArrayList(ARG_AMENITIES, Amenity::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelableArrayList<Amenity>(ARG_AMENITIES)
        } ?: emptyList()
        val amenityGroups = if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelableArrayList(ARG_AMENITY_GROUPS, AmenityGroup::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelableArrayList<AmenityGroup>(ARG_AMENITY_GROUPS)
        } ?: emptyList()

        val model =
            StaysDetailsAmenitiesModel(isPromoted = isPromoted, amenities, amenityGroups)

        dialog?.apply {
            // Runs once the dialog is showing and its views are attached. It collapses the sheet
            // and passes bottomSheetExpandIcon to fadeViewWhenExpanding.
            setOnShowListener { dialogInterface ->
                dialogInterface.setStateCollapsed()
                dialogInterface.fadeViewWhenExpanding(binding.bottomSheetExpandIcon)
            }
            setOnDismissListener {
                onDialogDismissed()
            }
        }
        binding.topAmenities.run {
            // Each RecyclerView gets its own adapter because the three lists hold different items.
            // AmenitiesAdapter picks each row's layout from its model class.
            adapter = AmenitiesAdapter().apply { submitList(model.topAmenities) }
        }
        binding.iconAmenities.run {
            adapter = AmenitiesAdapter().apply { submitList(model.iconAmenities) }
        }
        binding.amenityGroups.run {
            adapter = AmenitiesAdapter().apply { submitList(model.amenityGroups) }
        }

        // Visibility comes from the model's flags, not from whether each submitted list is empty.
        binding.topAmenities.isVisible = model.isTopAmenitiesVisible
        binding.iconAmenities.isVisible = model.isIconAmenitiesVisible
        binding.amenityGroups.isVisible = model.isAmenityGroupItemsVisible
    }
}
