package com.pelratra.android.trips.summaries

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Animates the trips list's rows as they are added, removed, moved and changed.
 */
class TripsItemAnimator : DefaultItemAnimator()
