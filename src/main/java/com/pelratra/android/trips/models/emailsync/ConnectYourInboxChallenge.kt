package com.pelratra.android.trips.models.emailsync

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

/**
 * One attempt to connect a mailbox: the platform whose sign-in page was opened, the time after
 * which a pending attempt counts as failed, and how far it got. The table holds at most one row,
 * the current attempt.
 */
@Entity(tableName = "trips_connect_your_inbox_challenge")
data class ConnectYourInboxChallenge(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val platform: ConnectYourInboxPlatform,
    val timeout: LocalDateTime,
    var status: ConnectYourInboxChallengeStatus = ConnectYourInboxChallengeStatus.Waiting,
    @ColumnInfo(name = "error_name") var errorName: String? = null,
)
