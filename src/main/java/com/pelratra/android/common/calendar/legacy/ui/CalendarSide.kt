/*
 * Names a calendar side: NONE, LEFT or RIGHT.
 */
package com.pelratra.android.common.calendar.legacy.ui

public enum class CalendarSide {
    NONE,
    LEFT,
    RIGHT
}
