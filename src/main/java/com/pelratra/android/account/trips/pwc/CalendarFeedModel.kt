/*
 * Holds what a calendar feed section shows: the link text, visibility of the instructions and
 * reset-link controls, and four View callbacks that default to doing nothing. Each onXClicked
 * method forwards its View to the matching callback, so a layout can bind to a method rather than
 * a lambda property.
 */
package com.pelratra.android.account.trips.pwc

import android.view.View

data class CalendarFeedModel(
    val feedLink: CharSequence = "",
    val isReadInstructionsVisible: Boolean = false,
    val isResetLinkVisible: Boolean = false,
    val readInstructionsAction: (View) -> (Unit) = {},
    val resetLinkAction: (View) -> (Unit) = {},
    val feedLinkAction: (View) -> (Unit) = {},
    val feedLinkCopyAction: (View) -> (Unit) = {}
) {
    // With the default model this runs an empty lambda, so the click is ignored.
    fun onReadInstructionsClicked(view: View) = readInstructionsAction(view)
    fun onResetLinkClicked(view: View) = resetLinkAction(view)
    fun onFeedLinkClicked(view: View) = feedLinkAction(view)
    fun onFeedLinkCopyClicked(view: View) = feedLinkCopyAction(view)

    override fun toString(): String =
        "AccountTripsSettingsPwCCalendarFeedModel(feedLink=$feedLink, isReadInstructionsVisible=" +
            "$isReadInstructionsVisible, isResetLinkVisible=$isResetLinkVisible, readInstructionsAction=" +
            "$readInstructionsAction, resetLinkAction=$resetLinkAction, feedLinkAction=$feedLinkAction" +
            ", feedLinkCopyAction=$feedLinkCopyAction)"
}
