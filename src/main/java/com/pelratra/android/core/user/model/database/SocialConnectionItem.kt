package com.pelratra.android.core.user.model.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A social account linked to the user's profile, and the link's status, as stored; removed with
 * its profile. An id of 0 lets the database pick one.
 */
@Entity(
    tableName = "userSocialConnections",
    foreignKeys = [
        ForeignKey(
            entity = UserProfileItem::class,
            parentColumns = ["id"],
            childColumns = ["userProfileId"],
            onUpdate = ForeignKey.CASCADE,
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("userProfileId")],
)
data class SocialConnectionItem(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val socialConnectionId: Long = 0L,
    @ColumnInfo(name = "name")
    val socialConnectionName: String,
    val userProfileId: Long = 0L,
    @ColumnInfo(name = "status")
    val socialConnectionStatus: String,
)
