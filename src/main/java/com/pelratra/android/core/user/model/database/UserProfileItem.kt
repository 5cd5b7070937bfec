/*
 * Maps the Room table userProfiles, one row per stored profile. homeAirportId refers to a
 * homeAirports row: deleting that airport sets the field to null rather than removing the profile,
 * and a changed airport id is carried into it. Company, social connection and business feature
 * rows refer back to this id and are deleted with the profile.
 */
package com.pelratra.android.core.user.model.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The signed-in user's profile as stored; an id of 0 lets the database pick one.
 */
@Entity(
    tableName = "userProfiles",
    foreignKeys = [
        ForeignKey(
            entity = HomeAirportItem::class,
            parentColumns = ["id"],
            childColumns = ["homeAirportId"],
            onUpdate = ForeignKey.CASCADE,
            onDelete = ForeignKey.SET_NULL,
        ),
    ],
    indices = [Index("homeAirportId")],
)
/**
 * The last three columns have a SQL default of false, so a row inserted without them reads as
 * false.
 */
data class UserProfileItem(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val userProfileId: Long = 0L,
    val homeAirportId: Long? = null,
    val email: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val accountName: String? = null,
    val profilePicturePath: String? = null,
    val socialPictureUrl: String? = null,
    val preferredSiteAndLanguage: String? = null,
    val publicName: String? = null,
    val isBusinessMode: Boolean = false,
    val isK4BPTCSelectionAllowed: Boolean? = null,
    val isEmailChangeAllowed: Boolean? = null,
    @ColumnInfo(defaultValue = "false")
    val hasPasskey: Boolean = false,
    @ColumnInfo(defaultValue = "false")
    val hasPasswordSet: Boolean = false,
    @ColumnInfo(defaultValue = "false")
    val hasCompanyCardAssigned: Boolean = false,
)
