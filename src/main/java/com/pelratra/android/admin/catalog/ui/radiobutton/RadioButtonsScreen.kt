/*
 * Renders a catalog page of radio-style toggle rows: four fixed rows covering every mix of
 * selected and enabled, then a divider, then one row per supplied option. The fixed rows only
 * report taps through onItemAction with a label naming their state. Option rows change a local
 * selection instead and never call onItemAction.
 */
package com.pelratra.android.admin.catalog.ui.radiobutton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import resources.ThemeSettings.ThemeSettingKey
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.gutterSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.BrivelioListItemAction
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel

/**
 * options fills the lower list, and selectedOption marks the option row that starts selected.
 */
@Composable
fun RadioButtonsScreen(
    modifier: Modifier = Modifier,
    options: List<String> = emptyList(),
    selectedOption: String = "",
    onItemAction: (String) -> Unit = { },
) {
    // Read only on first composition; because remember has no key, a later change to
    // selectedOption leaves this value unchanged.
    var selected by remember { mutableStateOf(selectedOption) }
    // The medium theme gap pads every side of the list.
    LazyColumn(modifier = modifier.fillMaxWidth().padding(BrivelioThemeAccessors.gap.medium), verticalArrangement = Arrangement.Top) {
        // The fixed rows keep a constant isSelected, so tapping them changes nothing on screen.
        item {
            BrivelioListItemAction(
                ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionToggle(
                    title = stringResource(ThemeSettingKey.BRIVELIO_CATALOG_RADIO_BUTTON_SELECTED_ENABLED),
                    isEnabled = true,
                    isSelected = true,
                ),
                onClick = { onItemAction("selected enabled") }
            )
        }
        item {
            BrivelioListItemAction(
                ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionToggle(
                    title = stringResource(ThemeSettingKey.BRIVELIO_CATALOG_RADIO_BUTTON_SELECTED_DISABLED),
                    isEnabled = false,
                    isSelected = true,
                ),
                onClick = { onItemAction("selected disabled") }
            )
        }
        item {
            BrivelioListItemAction(
                ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionToggle(
                    title = stringResource(ThemeSettingKey.BRIVELIO_CATALOG_RADIO_BUTTON_NOT_SELECTED_ENABLED),
                    isEnabled = true,
                    isSelected = false,
                ),
                onClick = { onItemAction("not selected enabled") }
            )
        }
        item {
            BrivelioListItemAction(
                ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionToggle(
                    title = stringResource(ThemeSettingKey.BRIVELIO_CATALOG_RADIO_BUTTON_NOT_SELECTED_DISABLED),
                    isEnabled = false,
                    isSelected = false,
                ),
                onClick = { onItemAction("not selected disabled") }
            )
        }
        // A large spacer, the divider and a tiny spacer separate the fixed rows from the option
        // rows.
        gutterSpacer(SpacerSize.Large)
        item { Divider() }
        gutterSpacer(SpacerSize.Tiny)
        // A row is marked by string equality, so duplicates of the selected value are all marked,
        // and an empty list adds no rows. A tap assigns the option to selected, which recomposes
        // the list and moves the mark.
        items(options) { option ->
            BrivelioListItemAction(
                ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionToggle(
                    title = option,
                    isEnabled = true,
                    isSelected = selected == option
                ),
                onClick = { selected = option }
            )
        }
    }
}

@Composable
fun RadioButtonsScreenPreview() {
    // Seeded with "Item 2", so the second option row starts marked.
    RadioButtonsScreen(
        options = listOf("Item 1", "Item 2", "Item 3", "Item 4"),
        selectedOption = "Item 2",
    )
}
