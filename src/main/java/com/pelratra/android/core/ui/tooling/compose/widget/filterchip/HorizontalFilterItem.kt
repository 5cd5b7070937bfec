/*
 * Data for one filter entry: a string key, optional value, display name, and active and expandable
 * flags.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.filterchip

data class HorizontalFilterItem(
    val key: String,
    val value: Any? = null,
    val name: String,
    val isActive: Boolean,
    val isExpandable: Boolean = true,
)
