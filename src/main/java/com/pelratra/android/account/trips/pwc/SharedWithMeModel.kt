/*
 * Holds the shared-with-me rows; with no argument the list is empty.
 */
package com.pelratra.android.account.trips.pwc

data class SharedWithMeModel(
    val items: List<SharedWithMeItemModel> = emptyList()
) {
    override fun toString(): String = "AccountTripsSettingsPwCSharedWithMeModel(items=$items)"
}
