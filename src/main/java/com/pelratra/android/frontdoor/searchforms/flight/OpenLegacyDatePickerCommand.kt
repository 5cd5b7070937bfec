/*
 * Form event that carries the Intent for opening the legacy date picker.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import android.content.Intent

internal data class OpenLegacyDatePickerCommand(val intent: Intent) : FlightFormEvent
