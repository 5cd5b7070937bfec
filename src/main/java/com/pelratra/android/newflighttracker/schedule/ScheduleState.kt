/*
 * Sealed base of the schedule states, so a when over them is exhaustive.
 */
package com.pelratra.android.newflighttracker.schedule

internal sealed class ScheduleState
