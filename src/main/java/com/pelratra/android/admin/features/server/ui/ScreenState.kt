/*
 * Lists the states the server features screen can be in. Loading, offline and error carry no data,
 * and success carries the feature items to show.
 */
package com.pelratra.android.admin.features.server.ui

import com.pelratra.android.admin.features.common.ui.AdminFeatureItem

internal sealed interface ScreenState {
    /**
     * Each object overrides toString with a short label, so LoadingState prints "Loading" instead
     * of its default object name.
     */
    data object LoadingState : ScreenState {
        override fun toString() = "Loading"
    }

    data object OfflineState : ScreenState {
        override fun toString() = "Offline"
    }

    data object ErrorState : ScreenState {
        override fun toString() = "Error"
    }

    data class SuccessState(
        val items: List<AdminFeatureItem>,
    ) : ScreenState {
        /**
         * The items list is printed in full, so log output grows with the number of features.
         */
        override fun toString() = "Success(items=$items)"
    }
}
