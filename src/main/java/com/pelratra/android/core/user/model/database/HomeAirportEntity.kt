package com.pelratra.android.core.user.model.database

import androidx.room.Embedded

/**
 * A stored home airport and the id of the profile that points at it, or null when it belongs to no
 * profile (the one chosen while signed out).
 */
data class HomeAirportEntity(
    @Embedded
    val homeAirport: HomeAirportItem,
    val userProfileId: Long?,
)
