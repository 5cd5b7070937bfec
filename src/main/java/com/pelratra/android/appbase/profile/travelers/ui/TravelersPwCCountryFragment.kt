package com.pelratra.android.appbase.profile.travelers.ui

import androidx.navigation.fragment.navArgs
import com.pelratra.android.appbase.R
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.core.parameter.parametersOf

internal class TravelersPwCCountryFragment : AbsTravelersPwCSimpleLookupFragment<String>() {

    private val safeArgs: CountryFragmentArgs by navArgs()

    // Shared with the country nav graph, seeded with the selected country and the screen title
    override val viewModel: CountryLookupViewModel by koinNavGraphViewModel(R.id.travelersCountryFragment) {
        // parametersOf is positional, so the view model receives the country code first and then
        // the title resource id.
        parametersOf(safeArgs.countryCode, safeArgs.titleResId)
    }
}
