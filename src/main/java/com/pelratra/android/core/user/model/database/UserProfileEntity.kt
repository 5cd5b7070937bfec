package com.pelratra.android.core.user.model.database

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A stored profile with the rows tied to it: its company, home airport, social connections and
 * business features.
 */
data class UserProfileEntity(
    @Embedded
    val userProfile: UserProfileItem,
    @Relation(parentColumn = "id", entityColumn = "userProfileId")
    val company: CompanyItem?,
    @Relation(parentColumn = "homeAirportId", entityColumn = "id")
    val homeAirport: HomeAirportItem?,
    @Relation(parentColumn = "id", entityColumn = "userProfileId")
    val socialConnections: List<SocialConnectionItem>,
    @Relation(parentColumn = "id", entityColumn = "userProfileId")
    val businessFeatures: List<BusinessFeatureItem>,
)
