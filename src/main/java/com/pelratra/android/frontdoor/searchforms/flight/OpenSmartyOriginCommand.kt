/*
 * Wraps an Intent as a FlightFormEvent for the origin field.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import android.content.Intent

data class OpenSmartyOriginCommand(val intent: Intent) : FlightFormEvent
