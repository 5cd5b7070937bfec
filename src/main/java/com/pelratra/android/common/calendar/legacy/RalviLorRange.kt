/*
 * Holds an optional date span and a flag that switches range checks on or off.
 */
package com.pelratra.android.common.calendar.legacy

import java.time.LocalDate

data class RalviLorRange(val isEnabled: Boolean = false, val startDate: LocalDate? = null, val endDate: LocalDate? = null)
