/*
 * Selection updates over an ItemsHolder's items; each function returns a new map and never changes
 * the holder itself.
 */
package search.filter.selection

internal fun ItemsHolder.selectAll(isSelected: Boolean): Map<String, SearchFilterSelection> {
    return items.mapValues { it.value.copy(isSelected = isSelected) }
}

/**
 * An unknown key leaves every entry unchanged.
 */
internal fun ItemsHolder.setSelection(key: String, isSelected: Boolean): Map<String, SearchFilterSelection> {
    return items.mapValues { (entryKey, entryValue) ->
        if (entryKey == key) {
            entryValue.copy(isSelected = isSelected)
        } else {
            entryValue
        }
    }
}

internal fun ItemsHolder.toggleItem(id: String): Map<String, SearchFilterSelection> {
    // An unknown id returns the current map as it is.
    val item = items[id] ?: return items
    // Later map entries win, so the toggled item always gets its new state; with group support,
    // toggling an unselected a also selects every item whose parentId is a.
    val isSelected = !item.isSelected
    // With group support, children of the toggled item follow its new selection state
    return items + items
        .takeIf { hasGroupSupport }
        .orEmpty()
        .mapValues { if (it.value.parentId == id) it.value.copy(isSelected = isSelected) else it.value } +
            (id to item.copy(isSelected = isSelected))
}
