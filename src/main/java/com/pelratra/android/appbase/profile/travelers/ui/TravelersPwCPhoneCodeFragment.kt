/*
 * Supplies the phone-code lookup screen with a view model scoped to the travelersPhoneCodeFragment
 * navigation graph and built from the phone code passed in the navigation arguments.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import androidx.navigation.fragment.navArgs
import com.pelratra.android.appbase.R
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.core.parameter.parametersOf

/**
 * The fragment used for selecting country phone codes.
 */
class TravelersPwCPhoneCodeFragment : AbsTravelersPwCSimpleLookupFragment<Pair<String, String>>() {
    /**
     * Read lazily, so the arguments are only parsed when the view model's parameters are first
     * needed.
     */
    private val safeArgs: TravelersPwCPhoneCodeFragmentArgs by navArgs()

    override val viewModel: PhoneCountryCodeLookupViewModel by koinNavGraphViewModel(
        navGraphId = R.id.travelersPhoneCodeFragment,
        parameters = { parametersOf(safeArgs.phoneCode) }
    )
}
