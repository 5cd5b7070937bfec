/*
 * Keeps at most one inbox-connection challenge in the Room challenges table, because setChallenge
 * empties the table before inserting. Reads return the first row, either once or as a Flow that
 * emits again when the table changes.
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
internal abstract class ConnectYourInboxChallengeDaoImpl : ChallengeDao {

    // Replaces any stored challenge with the given one and returns the new row id.
    override suspend fun setChallenge(challenge: Challenge): Long? {
        // Clearing first keeps a single row. Otherwise the LIMIT 1 queries, which have no ORDER
        // BY, could return any one of several rows.
        clear()
        return insert(challenge = challenge)
    }

    @Query("SELECT * FROM challenges LIMIT 1")
    abstract override suspend fun getCurrentChallenge(): Challenge?

    @Query("SELECT * FROM challenges LIMIT 1")
    abstract override fun getCurrentChallengeFlow(): Flow<Challenge?>

    @Query("DELETE FROM challenges")
    abstract suspend fun clear()

    /**
     * With REPLACE, an insert whose key already exists overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(challenge: Challenge): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract override suspend fun update(challenge: Challenge)
}
