/*
 * Models list rows as a closed set of two variants sharing a position and display text.
 */
package com.pelratra.android.admin.catalog.ui.recyclerview

sealed interface CatalogItem {
    val position: Int
    val text: String

    data class Compose(override val position: Int, override val text: String) : CatalogItem
    data class Layout(override val position: Int, override val text: String) : CatalogItem
}
