/*
 * Maps each CatalogAction to a generated navigation direction and navigates with it, leaving any
 * other action unhandled. Most destinations start from the catalog list, while theme settings and
 * the bottom sheet dialog use global actions and the demo starts from the top app bar screen.
 */
package app.lorlerex

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.images.ImagesNavigationDirections as CatalogNavigationDirections
import navigation.NavigationAction
import navigation.Navigator
import navigation.navigateSafe
import com.pelratra.android.admin.catalog.ui.CatalogListDirections
import com.pelratra.android.admin.catalog.ui.topappbar.TopAppBarDirections

class CatalogNavigator : Navigator {

    /**
     * Returns false for actions that are not a CatalogAction, without touching the NavController,
     * so the caller learns the action was not handled here.
     */
    override fun navigate(navController: NavController, action: NavigationAction): Boolean {
        if (action !is CatalogAction) {
            return false
        }
        // This when is used as an expression with no else, so it must cover every CatalogAction
        // case, and a new action fails to compile until it gets a branch here.
        val direction = when (action) {
            CatalogAction.CatalogList.Typography -> CatalogListDirections.fromCatalogListToTypography()
            CatalogAction.CatalogList.TextAppearance -> CatalogListDirections.fromCatalogListToTextAppearance()
            CatalogAction.CatalogList.TimePicker -> CatalogListDirections.fromCatalogListToTimePicker()
            CatalogAction.CatalogList.Text -> CatalogListDirections.fromCatalogListToText()
            CatalogAction.CatalogList.Colors -> CatalogListDirections.fromCatalogListToColors()
            CatalogAction.CatalogList.Icons -> CatalogListDirections.fromCatalogListToIcons()
            CatalogAction.CatalogList.Images -> CatalogListDirections.fromCatalogListToImages()
            CatalogAction.CatalogList.ListItems -> CatalogListDirections.fromCatalogListToListItems()
            CatalogAction.CatalogList.ButtonStyles -> CatalogListDirections.fromCatalogListToButtonStyles()
            CatalogAction.CatalogList.CardStyles -> CatalogListDirections.fromCatalogListToCardStyles()
            CatalogAction.CatalogList.Messages -> CatalogListDirections.fromCatalogListToMessages()
            CatalogAction.CatalogList.TextFields -> CatalogListDirections.fromCatalogListToTextFields()
            CatalogAction.CatalogList.Chips -> CatalogListDirections.fromCatalogListToChips()
            CatalogAction.CatalogList.Charts -> CatalogListDirections.fromCatalogListToCharts()
            // The global actions come from ImagesNavigationDirections, imported under the alias
            // CatalogNavigationDirections.
            CatalogAction.Settings.ThemeSettings -> CatalogNavigationDirections.actionGlobalToThemeSettings()
            CatalogAction.CatalogList.BottomSheet -> CatalogListDirections.fromCatalogListToBottomSheet()
            CatalogAction.BottomSheetDialog.BottomSheetDialogFragment -> CatalogNavigationDirections.actionBSToBottomSheetDialogFragment()
            CatalogAction.CatalogList.Switch -> CatalogListDirections.fromCatalogListToSwitch()
            CatalogAction.CatalogList.Checkbox -> CatalogListDirections.fromCatalogListToCheckbox()
            CatalogAction.CatalogList.RadioButtons -> CatalogListDirections.fromCatalogListToRadioButtons()
            CatalogAction.CatalogList.ProgressIndicators -> CatalogListDirections.fromCatalogListToProgressIndicators()
            CatalogAction.CatalogList.RadioButtons -> CatalogListDirections.fromCatalogListToRadioButtons()
            CatalogAction.CatalogList.Dialogs -> CatalogListDirections.fromCatalogListToDialogs()
            CatalogAction.CatalogList.Tabs -> CatalogListDirections.fromCatalogListToTabs()
            CatalogAction.CatalogList.TopAppBar -> CatalogListDirections.fromCatalogListToTopAppBar()
            // This is the only action here that leaves from the top app bar screen rather than the
            // catalog list.
            CatalogAction.TopAppBar.Demo -> TopAppBarDirections.fromTopAppBarToDemo()
            CatalogAction.CatalogList.RecyclerViewLazyList -> CatalogListDirections.fromCatalogListToRecyclerViewLazyList()
        }
        // Passes empty default options, so no animations, pop behaviour or launch flags are set.
        navController.navigateSafe(direction, NavOptions.Builder().build())
        // Reports the action as handled once the direction is passed on, whatever navigateSafe
        // does with it.
        return true
    }
}
