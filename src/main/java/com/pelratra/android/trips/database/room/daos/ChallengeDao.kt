/*
 * Room access to a stored inbox challenge, read once or as a Flow that emits again whenever the
 * challenge table changes.
 */
package com.pelratra.android.trips.database.room.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelratra.android.trips.models.emailsync.ConnectYourInboxChallenge as Challenge
import kotlinx.coroutines.flow.Flow

@Dao
interface ChallengeDao {

    @Suppress("AndroidUnresolvedRoomSqlReference")
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun setChallenge(challenge: Challenge): Long?

    @Update
    suspend fun update(challenge: Challenge)

    /**
     * The query has no filter, so for a single-object result Room yields the first row, or null
     * when the table is empty.
     */
    @Query("SELECT * FROM challenge")
    fun getCurrentChallengeFlow(): Flow<Challenge?>

    @Query("SELECT * FROM challenge")
    suspend fun getCurrentChallenge(): Challenge?

}
