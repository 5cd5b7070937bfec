package com.pelratra.android.appbase.profile.travelers.ui

import androidx.navigation.fragment.navArgs
import com.pelratra.android.appbase.AppResources
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.core.parameter.parametersOf

class TravelersPwCMealFragment : AbsTravelersPwCSimpleLookupFragment<String>() {
    private val safeArgs: TravelersPwCMealFragmentArgs by navArgs()

    // Shared with the meal selection back stack entry, created with the requested meal type
    override val viewModel: MealPreferenceLookupViewModel by koinNavGraphViewModel(AppResources.ViewIds.travelersMealSelectionFragment) {
        // Only applied when the scoped view model is first created; a later visit reuses it with
        // its original meal type.
        parametersOf(safeArgs.mealType)
    }
}
