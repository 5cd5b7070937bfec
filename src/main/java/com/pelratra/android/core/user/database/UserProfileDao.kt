package com.pelratra.android.core.user.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.pelratra.android.core.user.model.database.BusinessFeatureItem
import com.pelratra.android.core.user.model.database.CompanyItem
import com.pelratra.android.core.user.model.database.HomeAirportEntity
import com.pelratra.android.core.user.model.database.HomeAirportItem
import com.pelratra.android.core.user.model.database.SocialConnectionItem
import com.pelratra.android.core.user.model.database.UserProfileEntity
import com.pelratra.android.core.user.model.database.UserProfileItem
import kotlinx.coroutines.flow.Flow

/**
 * Reads and replaces the stored user profile (with its company, home airport, social connections
 * and business features) and the home airport chosen while signed out.
 */
@Dao
abstract class UserProfileDao {

    /**
     * The stored profiles with their rows, again on every change to any of the five tables.
     */
    @Transaction
    @Query("SELECT * FROM userProfiles")
    abstract fun getActiveUserProfiles(): Flow<List<UserProfileEntity>>

    /**
     * Every stored home airport with the id of the profile pointing at it (null for none), again on
     * every change to either table.
     */
    @Query(
        "SELECT homeAirports.*, userProfiles.id AS userProfileId FROM homeAirports " +
            "LEFT JOIN userProfiles ON userProfiles.homeAirportId = homeAirports.id",
    )
    abstract fun getActiveHomeAirports(): Flow<List<HomeAirportEntity>>

    @Transaction
    @Query("SELECT * FROM userProfiles")
    abstract suspend fun getUserProfiles(): List<UserProfileEntity>

    @Query(
        "SELECT * FROM homeAirports WHERE id NOT IN " +
            "(SELECT homeAirportId FROM userProfiles WHERE homeAirportId IS NOT NULL)",
    )
    abstract suspend fun getHomeAirportsWithoutProfile(): List<HomeAirportItem>

    @Insert
    abstract suspend fun insertHomeAirport(homeAirport: HomeAirportItem): Long

    @Insert
    abstract suspend fun insertUserProfile(userProfile: UserProfileItem): Long

    @Insert
    abstract suspend fun insertCompany(company: CompanyItem)

    @Insert
    abstract suspend fun insertSocialConnections(socialConnections: List<SocialConnectionItem>)

    @Insert
    abstract suspend fun insertBusinessFeatures(businessFeatures: List<BusinessFeatureItem>)

    @Delete
    abstract suspend fun deleteUserProfile(userProfile: UserProfileItem)

    @Delete
    abstract suspend fun deleteHomeAirports(homeAirports: List<HomeAirportItem>)

    @Delete
    abstract suspend fun deleteCompany(company: CompanyItem)

    @Delete
    abstract suspend fun deleteSocialConnections(socialConnections: List<SocialConnectionItem>)

    @Delete
    abstract suspend fun deleteBusinessFeatures(businessFeatures: List<BusinessFeatureItem>)

    /**
     * Replaces the stored profile and its rows with [userProfile]; null just removes them. The home
     * airport chosen while signed out is left alone.
     */
    @Transaction
    open suspend fun updateUserProfile(userProfile: UserProfileEntity?) {
        getUserProfiles().forEach { stored ->
            deleteBusinessFeatures(stored.businessFeatures)
            deleteSocialConnections(stored.socialConnections)
            stored.company?.let { deleteCompany(it) }
            deleteUserProfile(stored.userProfile)
            stored.homeAirport?.let { deleteHomeAirports(listOf(it)) }
        }
        if (userProfile == null) {
            return
        }
        val homeAirportId = userProfile.homeAirport?.let { insertHomeAirport(it) }
        val userProfileId = insertUserProfile(userProfile.userProfile.copy(homeAirportId = homeAirportId))
        userProfile.company?.let { insertCompany(it.copy(userProfileId = userProfileId)) }
        insertSocialConnections(userProfile.socialConnections.map { it.copy(userProfileId = userProfileId) })
        insertBusinessFeatures(userProfile.businessFeatures.map { it.copy(userProfileId = userProfileId) })
    }

    /**
     * Replaces the home airport that belongs to no profile with [homeAirport]; null just removes it.
     */
    @Transaction
    open suspend fun updateHomeAirport(homeAirport: HomeAirportItem?) {
        deleteHomeAirports(getHomeAirportsWithoutProfile())
        homeAirport?.let { insertHomeAirport(it) }
    }
}
