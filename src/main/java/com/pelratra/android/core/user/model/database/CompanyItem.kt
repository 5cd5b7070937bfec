package com.pelratra.android.core.user.model.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A company the user belongs to, as stored; removed with its profile. An id of 0 lets the
 * database pick one.
 */
@Entity(
    tableName = "userCompanies",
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
data class CompanyItem(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val companyId: Long = 0L,
    val userProfileId: Long = 0L,
    val companyName: String,
)
