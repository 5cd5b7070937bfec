/*
 * Seat-preference lookup screen. Its view model comes from Koin, scoped to the
 * travelersSeatSelectionFragment navigation graph, and is built with the seatType passed in the
 * navigation arguments.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import androidx.navigation.fragment.navArgs
import com.pelratra.android.appbase.R
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.core.parameter.parametersOf

internal class TravelersPwCSeatFragment : AbsTravelersPwCSimpleLookupFragment<String>() {

    private val safeArgs: TravelersSeatFragmentArgs by navArgs()

    /**
     * Scoped to that graph's back stack entry, so other destinations in the graph share this
     * instance; the seatType parameter is only used when the instance is first created.
     */
    override val viewModel: SeatPreferenceViewModel by koinNavGraphViewModel(R.id.travelersSeatSelectionFragment) {
        parametersOf(safeArgs.seatType)
    }
}
