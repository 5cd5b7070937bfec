package com.pelratra.android.frontdoor.searchforms.symetor

import android.content.Intent

/** Opens the date and time selector with the intent given. */
data class OpenLegacyCalendarEvent(val intent: Intent) : SymeTorFormEvent

/** Opens the location search for the pick-up place. */
data class OpenOriginSearchEvent(val intent: Intent) : SymeTorFormEvent

/** Opens the location search for the drop-off place. */
data class OpenDestinationSearchEvent(val intent: Intent) : SymeTorFormEvent
