/*
 * Orders items by the natural String order of their country names; every item must be a
 * CountryChoiceItem, or the cast throws.
 */
package com.pelratra.android.appbase.profile.travelers.ui

internal class CountryNameComparator : Comparator<SelectableItemModel> {
    override fun compare(o1: SelectableItemModel, o2: SelectableItemModel): Int {
        return compareValues((o1 as CountryChoiceItem).countryName, (o2 as CountryChoiceItem).countryName)
    }
}
