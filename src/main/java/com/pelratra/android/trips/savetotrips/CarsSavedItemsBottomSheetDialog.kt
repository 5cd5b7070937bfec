/*
 * Supplies the car saved-items sheet with its view model and layout, and leaves everything else to
 * the SavedItemsBottomSheetDialog base it extends.
 */
package com.pelratra.android.trips.savetotrips

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.databinding.SaveToTripsSavedItemBinding
import com.pelratra.android.trips.savetotrips.saveditems.CarSaveToTripsViewModel as CarSavedItemsViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

class CarsSavedItemsBottomSheetDialog : SavedItemsBottomSheetDialog() {

    /**
     * The view model is resolved lazily from the host activity's store, so one instance is shared
     * across that activity. The argument parcelable, which is null if the key is absent, is only
     * passed to a newly created instance.
     */
    override val viewModel: CarSavedItemsViewModel by activityViewModel {
        parametersOf(requireArguments().getParcelable<Parcelable>("com.pelratra.android.trips.savetotrips.SavedItemsBottomSheetDialog.PARAMETER_BUNDLE"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SaveToTripsSavedItemBinding.inflate(inflater, container, false)
        return binding.root
    }
}
