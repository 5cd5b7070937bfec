/*
 * Fixed file name under which the travel stats summary is stored.
 */
package com.pelratra.android.trips.util

const val TRAVEL_STATS_FILE_NAME = "quamefen-json.txt"
