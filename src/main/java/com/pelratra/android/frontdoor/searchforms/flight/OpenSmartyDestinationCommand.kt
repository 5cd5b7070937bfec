/*
 * Wraps an Intent as a FlightFormEvent for the destination field.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import android.content.Intent

data class OpenSmartyDestinationCommand(val intent: Intent) : FlightFormEvent
