/*
 * Supplies the flight saved-items sheet with a FlightSavedItemsPresenter as its view model and the
 * saved-item layout, and leaves the rest to the SavedItemsBottomSheetDialog base.
 */
package com.pelratra.android.trips.savetotrips

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.databinding.SaveToTripsSavedItemBinding
import com.pelratra.android.trips.savetotrips.saveditems.FlightSavedItemsPresenter
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

class FlightsSavedItemsBottomSheetDialog : SavedItemsBottomSheetDialog() {

    override val viewModel: FlightSavedItemsPresenter by activityViewModel {
        parametersOf(requireArguments().getParcelable<Parcelable>("com.pelratra.android.trips.savetotrips.SavedItemsBottomSheetDialog.PARAMETER_BUNDLE"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false keeps the layout unattached to the container, because the fragment returns
        // the root for its host to attach.
        binding = SaveToTripsSavedItemBinding.inflate(inflater, container, false)
        return binding.root
    }
}
