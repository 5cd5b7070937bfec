/*
 * Shows a bottom sheet dialog that lists nearby landmarks passed in through the fragment
 * arguments. The companion show method packs the landmarks into the arguments bundle and shows the
 * sheet. setExpandedWhenShown is applied when the dialog is created. After the view is inflated,
 * onViewCreated registers a show listener that collapses the sheet and fades the expand icon, then
 * turns the stored landmarks into view models for the binding.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.core.ui.tooling.widget.dialog.fadeViewWhenExpanding
import com.pelratra.android.core.ui.tooling.widget.dialog.setExpandedWhenShown
import com.pelratra.android.core.ui.tooling.widget.dialog.setStateCollapsed
import com.pelratra.android.databinding.HotelDetailsNearbyBottomSheetBinding
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularNearbyLandmark

class HotelDetailsNearbyBottomSheet : BottomSheetDialogFragment() {

    private var _binding: HotelDetailsNearbyBottomSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only use it while the view
     * exists.
     */
    private val binding get() = _binding!!

    private fun setupItems() {
        // anything that is not an array of landmarks counts as no landmarks
        val landmarks = requireArguments().getParcelableArray(KEY_LANDMARKS)
            ?.filterIsInstance<HotelModularNearbyLandmark>()
        // A null list given to show stores a null array, which orEmpty turns into an empty item
        // list.
        binding.items = landmarks
            .orEmpty()
            .map { it.toHotelDetailsNearbyLandmarkViewModel() }
    }

    // region lifecycle methods

    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(
        savedInstanceState
    ).also {
        it.setExpandedWhenShown()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HotelDetailsNearbyBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view hierarchy be released while the fragment
        // itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog already exists because onCreateDialog runs before onCreateView, and the
        // listener reads binding only once the sheet is shown.
        dialog?.setOnShowListener {
            it.setStateCollapsed()
            it.fadeViewWhenExpanding(binding.bottomSheetExpandIcon)
        }

        // Binds LiveData observation to the view lifecycle rather than the fragment's lifecycle.
        binding.setLifecycleOwner(viewLifecycleOwner)
        setupItems()
    }

    // endregion

    companion object {

        private const val TAG = "HotelDetailsNearbyBottomSheet"

        private const val KEY_LANDMARKS = "HotelDetailsNearbyBottomSheetLandmarks"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, landMarkItems: List<HotelModularNearbyLandmark>?) {
            HotelDetailsNearbyBottomSheet().also {
                it.arguments = Bundle().apply {
                    // putParcelableArray needs an array, so the list is copied into one; a null
                    // list stores null.
                    putParcelableArray(KEY_LANDMARKS, landMarkItems?.toTypedArray())
                }
            }.show(fragmentManager, TAG)
        }
    }
}
