/*
 * Supplies a preview lambda that lays out StayLocationFilter inside a Box padded 16 dp on every
 * side. The sample state has a location name, no distance options and an "Any distance" label. Its
 * "only hotels in city" checkbox is unchecked and disabled, and events are dropped.
 */
package com.pelratra.android.search.hotels.filters.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel

// Preview content for the location filter inside a padded box.
internal object StayLocationComposables {
    internal val `lambda$365452622`: @Composable() () -> Unit = @Composable {
        // With propagateMinConstraints false, the Box does not pass its minimum size down to the
        // filter.
        Box(
                modifier = Modifier
                        .padding(16.dp),
                propagateMinConstraints = false,
        ) {
            StayLocationFilter(
                    state = HotelsFilterState.Content.LocationFilter(
                            selectedLocationName = "Location",
                            distances = emptyList(),
                            selectedDistanceText = "Any distance",
                            onlyHotelsInCity = ListItemModel.BrivelioListItemModelAction.ListItemCheckable.CheckboxItem(
                                    title = "Only hotels in city",
                                    isChecked = false,
                                    isEnabled = false,
                            ),
                    ),
                    eventSink = {},
            )
        }
    }
}
