/*
 * Holds one calendar day's label and the flags that CalendarDayDescriptionType reads to build its
 * content description.
 */
package com.pelratra.android.common.calendar.legacy.ui

data class CalendarDayDescriptionData(val dateLabel: String, val isDeparture: Boolean = false, val isReturn: Boolean = false, val isDotted: Boolean = false, val isSelected: Boolean = false, val isSameDayTravel: Boolean = false)
