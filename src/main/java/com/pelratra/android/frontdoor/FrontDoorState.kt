/*
 * Represents the front door as exactly one of three states: loading, holding DynamicItems, or
 * default; each overrides toString with a short label.
 */
package com.pelratra.android.frontdoor

sealed interface FrontDoorState {
    data object LoadingFrontDoorState : FrontDoorState {
        override fun toString(): String = "Loading"
    }

    data class FrontDoorItemsState(val items: DynamicItems) : FrontDoorState {
        override fun toString(): String = "FrontDoorItems(items=$items)"
    }

    data object DefaultFrontDoorState : FrontDoorState {
        override fun toString(): String = "Default"
    }
}
