package com.pelratra.android.core.user.model.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A business feature of the user's company, as stored; removed with its profile. An id of 0
 * lets the database pick one.
 */
@Entity(
    tableName = "userBusinessFeatures",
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
data class BusinessFeatureItem(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val businessFeatureId: Long = 0L,
    val userProfileId: Long = 0L,
    @ColumnInfo(name = "name")
    val businessFeatureName: String,
)
