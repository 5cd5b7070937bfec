package com.pelratra.android.search.hotels.filters.ui

import androidx.compose.runtime.Composable
import com.pelratra.android.search.hotels.R
import hotel.filter.config.IdentityFilterSelection

// Preview content for the property name identity filter with sample options.
internal object StayIdentityOptionComposables {
    internal val `lambda$400326674`: @Composable() () -> Unit = @Composable {
        // Five options use identifiers 1 to 5 with matching names under the property name hint.
        // The in-city checkbox is shown but unchecked. Selection changes are discarded, so the
        // preview stays unchanged.
        StayIdentityOptionFilter(
                title = R.string.SMARTY_PROPERTY_NAME_HINT,
                showInCityCheckbox = true,
                showInCity = false,
                identityFilterType = HotelGroupingType.PROPERTY_NAME,
                options = listOf(
                        IdentityFilterSelection(
                                identifier = "1",
                                title = "Name 1",
                        ),
                        IdentityFilterSelection(
                                identifier = "2",
                                title = "Name 2",
                        ),
                        IdentityFilterSelection(
                                identifier = "3",
                                title = "Name 3",
                        ),
                        IdentityFilterSelection(
                                identifier = "4",
                                title = "Name 4",
                        ),
                        IdentityFilterSelection(
                                identifier = "5",
                                title = "Name 5",
                        ),
                ),
                selectionChange = {},
        )
    }
}
