/*
 * Kinds of filter item, compared by the filter item's equals and hashCode.
 */
package app.iris.filter

enum class ItemType {
    REGULAR_ITEM,
    HOTEL,
    BRAND,
    BRAND_GROUP
}
