/*
 * Maps each catalog section to the string resource id of its title. The when is used as an
 * expression over an enum, so it must cover every constant: adding a CatalogSection value fails to
 * compile until a branch is added here.
 */
package com.pelratra.android.admin.catalog.ui

import androidx.annotation.StringRes
import resources.R

/**
 * Returns the string resource id of the title linked to a catalog section.
 */
@StringRes
fun CatalogSection.getTextRes(): Int = when (this) {
    // Branches are matched by constant, not by position, so their order need not follow the enum's
    // declaration order.
    CatalogSection.TextAppearance -> R.ThemeSettingKey.BRIVELIO_CATALOG_TEXT_APPEARANCE
    CatalogSection.Typography -> R.ThemeSettingKey.BRIVELIO_CATALOG_TYPOGRAPHY
    CatalogSection.TimePicker -> R.ThemeSettingKey.BRIVELIO_CATALOG_TIME_PICKER
    CatalogSection.Text -> R.ThemeSettingKey.BRIVELIO_CATALOG_TEXT
    CatalogSection.Colors -> R.ThemeSettingKey.BRIVELIO_CATALOG_COLORS
    CatalogSection.Icons -> R.ThemeSettingKey.BRIVELIO_CATALOG_ICONS
    CatalogSection.Images -> R.ThemeSettingKey.BRIVELIO_CATALOG_IMAGES
    CatalogSection.ListItems -> R.ThemeSettingKey.BRIVELIO_CATALOG_LIST_ITEMS
    CatalogSection.ButtonStyle -> R.ThemeSettingKey.BRIVELIO_CATALOG_BUTTONS
    CatalogSection.CardStyle -> R.ThemeSettingKey.BRIVELIO_CATALOG_CARDS
    CatalogSection.TopAppBar -> R.ThemeSettingKey.BRIVELIO_CATALOG_TOP_APP_BAR
    CatalogSection.Messages -> R.ThemeSettingKey.BRIVELIO_CATALOG_MESSAGES
    CatalogSection.TextFields -> R.ThemeSettingKey.BRIVELIO_CATALOG_TEXT_FIELDS
    CatalogSection.Chips -> R.ThemeSettingKey.BRIVELIO_CATALOG_CHIPS
    CatalogSection.Charts -> R.ThemeSettingKey.BRIVELIO_CATALOG_CHARTS
    CatalogSection.BottomSheet -> R.ThemeSettingKey.BRIVELIO_CATALOG_BOTTOM_SHEET
    CatalogSection.Dialog -> R.ThemeSettingKey.BRIVELIO_CATALOG_DIALOGS
    CatalogSection.Switch -> R.ThemeSettingKey.BRIVELIO_CATALOG_SWITCH
    CatalogSection.Checkbox -> R.ThemeSettingKey.BRIVELIO_CATALOG_CHECKBOX
    CatalogSection.RadioButtons -> R.ThemeSettingKey.BRIVELIO_CATALOG_RADIO_BUTTON
    CatalogSection.ProgressIndicators -> R.ThemeSettingKey.BRIVELIO_CATALOG_PROGRESS_INDICATOR
    // Tabs is the only section whose title key lacks the BRIVELIO_CATALOG_ prefix.
    CatalogSection.Tabs -> R.ThemeSettingKey.CATALOG_TABS_TITLE
    // RecyclerViewLazyList takes its title from the recycler view example key.
    CatalogSection.RecyclerViewLazyList -> R.ThemeSettingKey.BRIVELIO_CATALOG_RECYCLER_VIEW_EXAMPLE
}
