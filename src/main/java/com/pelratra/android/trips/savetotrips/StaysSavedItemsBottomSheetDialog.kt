/*
 * Gives the stays saved-items sheet its own layout, filling the inherited binding field, and its
 * own view model, built from a Parcelable in the fragment arguments.
 */
package com.pelratra.android.trips.savetotrips

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.databinding.SaveToTripsSavedItemBinding
import com.pelratra.android.trips.savetotrips.saveditems.SavedItemsSearchSection
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

class StaysSavedItemsBottomSheetDialog : SavedItemsBottomSheetDialog() {

    override val viewModel: SavedItemsSearchSection by activityViewModel {
        // requireArguments throws if no arguments were set, and a missing key passes null as the
        // parameter.
        val arguments = requireArguments()
        parametersOf(arguments.getParcelable<Parcelable>("com.pelratra.android.trips.savetotrips.SavedItemsBottomSheetDialog.PARAMETER_BUNDLE"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Fills the binding field inherited from SavedItemsBottomSheetDialog.
        binding = SaveToTripsSavedItemBinding.inflate(inflater, container, false)
        return binding.root
    }
}
