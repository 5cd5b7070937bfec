/*
 * Builds the NavDirections for every destination reachable from the catalog list, through
 * factories on the companion only. Two factories delegate to global actions in
 * ImagesNavigationDirections. The rest wrap an action id from R.id in ActionOnlyNavDirections,
 * which carries no arguments. Callers pass the result to a NavController, which throws if the
 * action id is not defined for the current destination in the navigation graph.
 */
package com.pelratra.android.admin.catalog.ui

import app.images.ImagesNavigationDirections
import app.images.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor blocks instances, so callers reach every factory through the companion.
 */
public class CatalogListDirections private constructor() {
  public companion object {
    /**
     * Delegating keeps the global action id defined in one place instead of repeating it here.
     */
    public fun actionGlobalToThemeSettings(): NavDirections =
        ImagesNavigationDirections.actionGlobalToThemeSettings()

    /**
     * This is also a global action, so it can be used from any destination in that graph and not
     * only from the catalog list.
     */
    public fun actionBSToBottomSheetDialogFragment(): NavDirections =
        ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()

    /**
     * ActionOnlyNavDirections reports this id as its actionId and an empty Bundle as its
     * arguments, so the target screen must not require any navigation arguments.
     */
    public fun fromCatalogListToProgressIndicators(): NavDirections =
        ActionOnlyNavDirections(R.id.from_catalog_list_to_progress_indicators)

    public fun fromCatalogListToRadioButtons(): NavDirections =
        ActionOnlyNavDirections(R.id.from_catalog_list_to_radio_buttons)
		
    public fun fromCatalogListToColors(): NavDirections =
        ActionOnlyNavDirections(R.id.from_catalog_list_to_colors)
		
    public fun fromCatalogListToDialogs(): NavDirections =
        ActionOnlyNavDirections(R.id.from_catalog_list_to_dialogs)
		
    public fun fromCatalogListToIcons(): NavDirections =
        ActionOnlyNavDirections(R.id.from_catalog_list_to_icons)
		
    public fun fromCatalogListToImages(): NavDirections =
        ActionOnlyNavDirections(R.id.from_catalog_list_to_images)
		
    public fun fromCatalogListToListItems(): NavDirections =
        ActionOnlyNavDirections(R.id.from_catalog_list_to_listItems)
		
    public fun fromCatalogListToMessages(): NavDirections =
        ActionOnlyNavDirections(R.id.from_catalog_list_to_messages)
		
    public fun fromCatalogListToButtonStyles(): NavDirections =
        ActionOnlyNavDirections(R.id.from_catalog_list_to_button_styles)
		
    public fun fromCatalogListToCardStyles(): NavDirections =
        ActionOnlyNavDirections(R.id.from_catalog_list_to_card_styles)
		
    public fun fromCatalogListToCharts(): NavDirections =
        ActionOnlyNavDirections(R.id.from_catalog_list_to_charts)
		
    /**
     * Only the action id identifies the target here; which fragment opens is decided by the
     * navigation graph, not by this factory's name.
     */
    public fun fromCatalogListToRecyclerViewLazyList(): NavDirections =
        ActionOnlyNavDirections(R.id.from_catalog_list_to_recycler_view_lazy_list)
		
    public fun fromCatalogListToText(): NavDirections =
        ActionOnlyNavDirections(R.id.from_catalog_list_to_text)
		
    public fun fromCatalogListToTextAppearance(): NavDirections =
        ActionOnlyNavDirections(R.id.from_catalog_list_to_text_appearance)
		
    public fun fromCatalogListToTextFields(): NavDirections =
        ActionOnlyNavDirections(R.id.from_catalog_list_to_text_fields)
		
    public fun fromCatalogListToTopAppBar(): NavDirections =
        ActionOnlyNavDirections(R.id.from_catalog_list_to_top_app_bar)
		
    public fun fromCatalogListToTypography(): NavDirections =
        ActionOnlyNavDirections(R.id.from_catalog_list_to_typography)
		
    public fun fromCatalogListToSwitch(): NavDirections =
        ActionOnlyNavDirections(R.id.from_catalog_list_to_switch)

    public fun fromCatalogListToChips(): NavDirections =
        ActionOnlyNavDirections(R.id.from_catalog_list_to_chips)

    public fun fromCatalogListToTabs(): NavDirections =
        ActionOnlyNavDirections(R.id.from_catalog_list_to_tabs)

    public fun fromCatalogListToBottomSheet(): NavDirections =
        ActionOnlyNavDirections(R.id.from_catalog_list_to_bottom_sheet)

    public fun fromCatalogListToTimePicker(): NavDirections =
        ActionOnlyNavDirections(R.id.from_catalog_list_to_time_picker)

    /**
     * A new catalog entry needs both a matching action in the navigation graph and a factory here
     * that uses the same R.id, or navigating to it fails at runtime.
     */
    public fun fromCatalogListToCheckbox(): NavDirections =
        ActionOnlyNavDirections(R.id.from_catalog_list_to_checkbox)

  }
}
