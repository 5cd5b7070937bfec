/*
 * Names the catalog sections; each constant serves as a list entry id and selects its title
 * through getTextRes.
 */
package com.pelratra.android.admin.catalog.ui

/**
 * Identifier for each catalog title inside the list.
 */
enum class CatalogSection {
    TextAppearance,
    TimePicker,
    Typography,
    Text,
    Colors,
    Icons,
    Images,
    ListItems,
    ButtonStyle,
    CardStyle,
    TopAppBar,
    Messages,
    TextFields,
    Chips,
    Charts,
    BottomSheet,
    Dialog,
    Switch,
    Checkbox,
    RadioButtons,
    RecyclerViewLazyList,
    Tabs,
    ProgressIndicators
}
