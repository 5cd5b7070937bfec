/*
 * Hotel filter UI commands: launch a supplied intent, open the disclaimer, or dismiss the current
 * dialog.
 */
package com.pelratra.android.search.hotels.filters.ui

import android.content.Intent
import command.UiCommand

internal sealed interface HotelFilterEvent : UiCommand {
    data class LaunchSmarty(val intent: Intent) : HotelFilterEvent

    data object OpenOmnibusDirectiveDisclaimer : HotelFilterEvent

    data object DismissDialog : HotelFilterEvent
}
