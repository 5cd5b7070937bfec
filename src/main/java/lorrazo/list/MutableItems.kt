/*
 * Turns each parsed list element into its mutable counterpart, so later state updates can return
 * changed copies. The first function picks a per-type converter by the element's runtime type.
 * Each converter copies fields one for one. The only exception is ListItem, which also gets a
 * price alert state built from its detail's toggle action, with loading off.
 */
package lorrazo.list

fun ListElement.toMutable(): MutableItem {
    // An element that already is a MutableItem comes back unchanged. Every other branch
    // smart-casts and calls the matching typed toMutable overload below.
    return when (this) {
        is MutableItem -> this
        is ListItem -> toMutable()
        is BulletListItem -> toMutable()
        is IconValueListItem -> toMutable()
        is ImageListItem -> toMutable()
        is NameValueListItem -> toMutable()
    }
}

fun ListItem.toMutable(): MutableListItem {
    // The price alert state holds the toggle's tapOrClick action, or null when detail or its
    // toggle is absent, and starts with isLoading false.
    return MutableListItem(
        localizedTitle = localizedTitle,
        image = image,
        detail = detail,
        actions = actions,
        priceAlertButtonState = MutablePriceAlertState(
                detail?.priceAlertToggle?.tapOrClick,
                false
            )
        )
}

fun BulletListItem.toMutable(): MutableBulletListItem {
    return MutableBulletListItem(
        value = value
    )
}

fun IconValueListItem.toMutable(): MutableIconValueListItem {
    return MutableIconValueListItem(
        localizedValue = localizedValue,
        icon = icon,
        action = action
    )
}

fun ImageListItem.toMutable(): MutableImageListItem {
    return MutableImageListItem(
        image = image,
        localizedTitle = localizedTitle,
        localizedDescription = localizedDescription,
        icon = icon,
        action = action
    )
}

fun NameValueListItem.toMutable(): MutableNameValueListItem {
    return MutableNameValueListItem(
        localizedName = localizedName,
        localizedValue = localizedValue,
        valueIcon = valueIcon,
        actions = actions
    )
}
