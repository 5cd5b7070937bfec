/*
 * Models a selection change on a StayFilterOption, either toggling a single entry by id or
 * applying one selected flag through All.
 */
package com.pelratra.android.search.hotels.filters.ui

sealed interface OptionFilterSelection {

    val optionFilter: StayFilterOption

    data class ToggleSingle(
        val id: String,
        override val optionFilter: StayFilterOption,
    ) : OptionFilterSelection

    data class All(
        val isSelected: Boolean,
        override val optionFilter: StayFilterOption,
    ) : OptionFilterSelection
}
