/*
 * Declares the UI catalog's navigation actions as a sealed tree of singletons, each carrying the
 * name string that NavigationAction exposes. CatalogList entries build that name from a shared
 * prefix plus their section, so Charts becomes "CatalogAction.CatalogList.Charts". The other three
 * branches pass their full names in. Because the tree is sealed, a when over CatalogAction can be
 * exhaustive.
 */
package app.lorlerex

import navigation.NavigationAction

/**
 * The UI catalog's moves: from the catalog list to one section, to the theme settings, to the
 * bottom sheet dialog, and from the top app bar section to its demo. [CatalogNavigator] turns each
 * into its direction.
 */
sealed class CatalogAction(override val name: String) : NavigationAction {

    /**
     * The section text is used only to build the name, so two entries given the same section would
     * share a name. Keep each section string distinct.
     */
    sealed class CatalogList(section: String) : CatalogAction("CatalogAction.CatalogList.$section") {
        data object Typography : CatalogList("Typography")
        data object TextAppearance : CatalogList("TextAppearance")
        data object TimePicker : CatalogList("TimePicker")
        data object Text : CatalogList("Text")
        data object Colors : CatalogList("Colors")
        data object Icons : CatalogList("Icons")
        data object Images : CatalogList("Images")
        data object ListItems : CatalogList("ListItems")
        data object ButtonStyles : CatalogList("ButtonStyles")
        data object CardStyles : CatalogList("CardStyles")
        data object Messages : CatalogList("Messages")
        data object TextFields : CatalogList("TextFields")
        data object Chips : CatalogList("Chips")
        data object Charts : CatalogList("Charts")
        data object BottomSheet : CatalogList("BottomSheet")
        data object Switch : CatalogList("Switch")
        data object Checkbox : CatalogList("Checkbox")
        data object RadioButtons : CatalogList("RadioButtons")
        data object ProgressIndicators : CatalogList("ProgressIndicators")
        data object Dialogs : CatalogList("Dialogs")
        data object Tabs : CatalogList("Tabs")
        data object TopAppBar : CatalogList("TopAppBar")
        data object RecyclerViewLazyList : CatalogList("RecyclerViewLazyList")
    }

    /**
     * Unlike CatalogList, these branches take the whole name, so a new entry must spell out its
     * full prefix itself.
     */
    sealed class Settings(name: String) : CatalogAction(name) {
        data object ThemeSettings : Settings("CatalogAction.Settings.ThemeSettings")
    }

    sealed class BottomSheetDialog(name: String) : CatalogAction(name) {
        data object BottomSheetDialogFragment : BottomSheetDialog("CatalogAction.BottomSheetDialog.BottomSheetDialogFragment")
    }

    sealed class TopAppBar(name: String) : CatalogAction(name) {
        data object Demo : TopAppBar("CatalogAction.TopAppBar.Demo")
    }
}
