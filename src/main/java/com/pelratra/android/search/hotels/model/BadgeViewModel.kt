/*
 * Contract for badge click handling: one handler for its button, one for the badge.
 */
package com.pelratra.android.search.hotels.model

import android.view.View

interface BadgeViewModel {
    fun onBadgeButtonClick(view: View)
    fun onBadgeClick(view: View)
}
