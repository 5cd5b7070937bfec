package com.pelratra.android.appbase.profile.travelers.ui

import androidx.navigation.fragment.navArgs
import com.pelratra.android.appbase.R
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.core.parameter.parametersOf

class TravelersPwCCarTypeFragment : AbsTravelersPwCSimpleLookupFragment<String>() {

    private val safeArgs: TravelersCarTypeFragmentArgs by navArgs()

    // Shared with the car type selection nav graph, seeded with the currently selected car type
    override val viewModel: CarTypeViewModel by koinNavGraphViewModel(R.id.travelersCarTypeSelectionFragment) {
        // These parameters are used only when the graph-scoped view model is first created. Later
        // arguments do not reseed an existing instance.
        parametersOf(safeArgs.carType)
    }
}
