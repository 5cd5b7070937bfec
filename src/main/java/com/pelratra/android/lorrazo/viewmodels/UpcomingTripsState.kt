/*
 * Holds the title, link text and media player state for upcoming trips.
 */
package com.pelratra.android.lorrazo.viewmodels

import com.pelratra.android.lorrazo.compose.MediaPlayerState

data class UpcomingTripsState(
    val title: String,
    val linkText: String,
    val mediaPlayerState: MediaPlayerState
)
