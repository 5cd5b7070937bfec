/*
 * Carries out each call of the profile DAO on a connection taken from the database. Reads prepare
 * their SQL, look columns up by name, build model items row by row and close the statement in a
 * finally block; writes hand each item or list to the insert or delete adapter for its type. The
 * two observed reads return flows that run their read again whenever a write touches one of the
 * tables they list. Profiles are read in two passes over one statement, with batched IN queries
 * filling per-relation maps in between, and the two update methods run the parent class's
 * delete-then-insert steps inside one transaction.
 */
package com.pelratra.android.core.user.database

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.pelratra.android.core.user.model.database.BusinessFeatureItem
import com.pelratra.android.core.user.model.database.CompanyItem
import com.pelratra.android.core.user.model.database.HomeAirportEntity
import com.pelratra.android.core.user.model.database.HomeAirportItem
import com.pelratra.android.core.user.model.database.SocialConnectionItem
import com.pelratra.android.core.user.model.database.UserProfileEntity
import com.pelratra.android.core.user.model.database.UserProfileItem
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * The Room implementation of [UserProfileDao], on the database's connections.
 */
@Suppress("ktlint:standard:class-signature", "UNCHECKED_CAST")
public class UserProfileDaoImpl(
    __db: RoomDatabase,
) : UserProfileDao() {
    /**
     * Every call goes through this database: createFlow, performSuspending and
     * performInTransactionSuspending get a connection from it, and the flows also watch it for
     * writes to their tables.
     */
    private val __db: RoomDatabase = __db

    /**
     * There is one adapter per item type and operation, each created once with the DAO and reused
     * by every later call of the matching method; the insert adapters can also return the new row
     * id.
     */
    private val __insertAdapterOfHomeAirportItem = HomeAirportInsertAdapter()
    private val __insertAdapterOfUserProfileItem = UserProfileInsertAdapter()
    private val __insertAdapterOfCompanyItem = CompanyInsertAdapter()
    private val __insertAdapterOfSocialConnectionItem = SocialConnectionInsertAdapter()
    private val __insertAdapterOfBusinessFeatureItem = BusinessFeatureInsertAdapter()
    /**
     * Delete adapters take whole items: handle deletes one and handleMultiple deletes a list, and
     * an empty list deletes nothing.
     */
    private val __deleteAdapterOfUserProfileItem = UserProfileDeleteAdapter()
    private val __deleteAdapterOfHomeAirportItem = HomeAirportDeleteAdapter()
    private val __deleteAdapterOfCompanyItem = CompanyDeleteAdapter()
    private val __deleteAdapterOfSocialConnectionItem = SocialConnectionDeleteAdapter()
    private val __deleteAdapterOfBusinessFeatureItem = BusinessFeatureDeleteAdapter()

    /**
     * The true flag runs each read in a transaction, because __readUserProfiles issues one query
     * for the profiles and up to four more for their rows, and all of them must see the same data.
     */
    override fun getActiveUserProfiles(): Flow<List<UserProfileEntity>> =
        // Every table a profile's rows come from, so a change to any of them runs the read again.
        createFlow(__db, true, arrayOf("userCompanies", "homeAirports", "userSocialConnections", "userBusinessFeatures", "userProfiles")) { _connection ->
            __readUserProfiles(_connection)
        }

    override fun getActiveHomeAirports(): Flow<List<HomeAirportEntity>> {
        // homeAirports.* keeps the airport's own id as column id, and the profile's id is renamed
        // userProfileId so the two ids do not clash.
        val _sql: String = "SELECT homeAirports.*, userProfiles.id AS userProfileId FROM homeAirports LEFT JOIN userProfiles ON userProfiles.homeAirportId = homeAirports.id"
        // This is a single statement, so the read needs no transaction (false); a write to either
        // table runs it again.
        return createFlow(__db, false, arrayOf("homeAirports", "userProfiles")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indexes are looked up by name once, before the loop; a column the query did not
                // return throws instead of reading the wrong one.
                val _columnIndexOfHomeAirportId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfAirportCode: Int = getColumnIndexOrThrow(_stmt, "airportCode")
                val _columnIndexOfAirportName: Int = getColumnIndexOrThrow(_stmt, "airportName")
                val _columnIndexOfAirportImagePath: Int = getColumnIndexOrThrow(_stmt, "airportImagePath")
                val _columnIndexOfUserProfileId: Int = getColumnIndexOrThrow(_stmt, "userProfileId")
                val _result: MutableList<HomeAirportEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _homeAirport = HomeAirportItem(
                        homeAirportId = _stmt.getLong(_columnIndexOfHomeAirportId),
                        airportCode = _stmt.getText(_columnIndexOfAirportCode),
                        airportName = _stmt.getText(_columnIndexOfAirportName),
                        airportImagePath = if (_stmt.isNull(_columnIndexOfAirportImagePath)) null else _stmt.getText(_columnIndexOfAirportImagePath),
                    )
                    // The LEFT JOIN gives NULL for an airport no profile points at.
                    val _userProfileId: Long? = if (_stmt.isNull(_columnIndexOfUserProfileId)) null else _stmt.getLong(_columnIndexOfUserProfileId)
                    // Example: airport 3 chosen by profile 7 gives (airport 3, 7), while an
                    // airport no profile points at gives (airport, null). Should two profiles
                    // point at the same airport, the join returns that airport twice.
                    _result.add(HomeAirportEntity(homeAirport = _homeAirport, userProfileId = _userProfileId))
                }
                _result as List<HomeAirportEntity>
            } finally {
                // The statement is closed in finally, so it is released even when a column lookup
                // or a read throws.
                _stmt.close()
            }
        }
    }

    /**
     * The read is read-only and in a transaction (true, true) for the same reason as in
     * getActiveUserProfiles: several queries must agree. updateUserProfile calls this to find what
     * to delete.
     */
    override suspend fun getUserProfiles(): List<UserProfileEntity> = performSuspending(__db, true, true) { _connection ->
        __readUserProfiles(_connection)
    }

    /**
     * Returns the airports whose id no profile's homeAirportId holds. The IS NOT NULL filter
     * matters, because NOT IN against a list that holds NULL matches no row at all. It is
     * read-only and one statement, so it runs without a transaction.
     */
    override suspend fun getHomeAirportsWithoutProfile(): List<HomeAirportItem> = performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM homeAirports WHERE id NOT IN (SELECT homeAirportId FROM userProfiles WHERE homeAirportId IS NOT NULL)"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Columns are read by name because SELECT * leaves their order to the table.
            val _columnIndexOfHomeAirportId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfAirportCode: Int = getColumnIndexOrThrow(_stmt, "airportCode")
            val _columnIndexOfAirportName: Int = getColumnIndexOrThrow(_stmt, "airportName")
            val _columnIndexOfAirportImagePath: Int = getColumnIndexOrThrow(_stmt, "airportImagePath")
            val _result: MutableList<HomeAirportItem> = mutableListOf()
            while (_stmt.step()) {
                _result.add(
                    HomeAirportItem(
                        homeAirportId = _stmt.getLong(_columnIndexOfHomeAirportId),
                        airportCode = _stmt.getText(_columnIndexOfAirportCode),
                        airportName = _stmt.getText(_columnIndexOfAirportName),
                        airportImagePath = if (_stmt.isNull(_columnIndexOfAirportImagePath)) null else _stmt.getText(_columnIndexOfAirportImagePath),
                    ),
                )
            }
            _result as List<HomeAirportItem>
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns the row id of the inserted airport, which updateUserProfile stores in the new
     * profile's homeAirportId.
     */
    override suspend fun insertHomeAirport(homeAirport: HomeAirportItem): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfHomeAirportItem.insertAndReturnId(_connection, homeAirport)
    }

    /**
     * The returned row id becomes the userProfileId of the company, social connection and business
     * feature rows inserted after it.
     */
    override suspend fun insertUserProfile(userProfile: UserProfileItem): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfUserProfileItem.insertAndReturnId(_connection, userProfile)
    }

    /**
     * Writes (false) each run in a transaction (true).
     */
    override suspend fun insertCompany(company: CompanyItem) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfCompanyItem.insert(_connection, company)
        }
    }

    override suspend fun insertSocialConnections(socialConnections: List<SocialConnectionItem>) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfSocialConnectionItem.insert(_connection, socialConnections)
        }
    }

    override suspend fun insertBusinessFeatures(businessFeatures: List<BusinessFeatureItem>) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfBusinessFeatureItem.insert(_connection, businessFeatures)
        }
    }

    /**
     * Deletes match on each item's primary key, so these methods are given the items as they were
     * read back from the table.
     */
    override suspend fun deleteUserProfile(userProfile: UserProfileItem) {
        performSuspending(__db, false, true) { _connection ->
            __deleteAdapterOfUserProfileItem.handle(_connection, userProfile)
        }
    }

    /**
     * updateUserProfile passes a one-item list and updateHomeAirport passes the airports no
     * profile uses; an empty list deletes nothing.
     */
    override suspend fun deleteHomeAirports(homeAirports: List<HomeAirportItem>) {
        performSuspending(__db, false, true) { _connection ->
            __deleteAdapterOfHomeAirportItem.handleMultiple(_connection, homeAirports)
        }
    }

    override suspend fun deleteCompany(company: CompanyItem) {
        performSuspending(__db, false, true) { _connection ->
            __deleteAdapterOfCompanyItem.handle(_connection, company)
        }
    }

    override suspend fun deleteSocialConnections(socialConnections: List<SocialConnectionItem>) {
        performSuspending(__db, false, true) { _connection ->
            __deleteAdapterOfSocialConnectionItem.handleMultiple(_connection, socialConnections)
        }
    }

    override suspend fun deleteBusinessFeatures(businessFeatures: List<BusinessFeatureItem>) {
        performSuspending(__db, false, true) { _connection ->
            __deleteAdapterOfBusinessFeatureItem.handleMultiple(_connection, businessFeatures)
        }
    }

    /**
     * The inherited steps run in one transaction, so a failure leaves the stored profile as it was.
     */
    override suspend fun updateUserProfile(userProfile: UserProfileEntity?) {
        // super@UserProfileDaoImpl calls the parent's body, which holds the delete and insert
        // steps; without the qualifier this override would call itself.
        performInTransactionSuspending(__db) { super@UserProfileDaoImpl.updateUserProfile(userProfile) }
    }

    override suspend fun updateHomeAirport(homeAirport: HomeAirportItem?) {
        // The lookup of unowned airports, their delete and the insert happen in one transaction,
        // so no other write can land between them.
        performInTransactionSuspending(__db) { super@UserProfileDaoImpl.updateHomeAirport(homeAirport) }
    }

    /**
     * All profiles with their rows; runs inside the caller's read transaction.
     */
    private fun __readUserProfiles(_connection: SQLiteConnection): List<UserProfileEntity> {
        // The same statement serves both passes, so the profile query runs twice on one
        // connection.
        val _sql: String = "SELECT * FROM userProfiles"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _columnIndexOfUserProfileId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfHomeAirportId: Int = getColumnIndexOrThrow(_stmt, "homeAirportId")
            val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
            val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
            val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
            val _columnIndexOfAccountName: Int = getColumnIndexOrThrow(_stmt, "accountName")
            val _columnIndexOfProfilePicturePath: Int = getColumnIndexOrThrow(_stmt, "profilePicturePath")
            val _columnIndexOfSocialPictureUrl: Int = getColumnIndexOrThrow(_stmt, "socialPictureUrl")
            val _columnIndexOfPreferredSiteAndLanguage: Int = getColumnIndexOrThrow(_stmt, "preferredSiteAndLanguage")
            val _columnIndexOfPublicName: Int = getColumnIndexOrThrow(_stmt, "publicName")
            val _columnIndexOfIsBusinessMode: Int = getColumnIndexOrThrow(_stmt, "isBusinessMode")
            val _columnIndexOfIsK4BPTCSelectionAllowed: Int = getColumnIndexOrThrow(_stmt, "isK4BPTCSelectionAllowed")
            val _columnIndexOfIsEmailChangeAllowed: Int = getColumnIndexOrThrow(_stmt, "isEmailChangeAllowed")
            val _columnIndexOfHasPasskey: Int = getColumnIndexOrThrow(_stmt, "hasPasskey")
            val _columnIndexOfHasPasswordSet: Int = getColumnIndexOrThrow(_stmt, "hasPasswordSet")
            val _columnIndexOfHasCompanyCardAssigned: Int = getColumnIndexOrThrow(_stmt, "hasCompanyCardAssigned")
            // First pass: the keys of every relation.
            val _collectionCompany: LongSparseArray<CompanyItem?> = LongSparseArray()
            val _collectionHomeAirport: LongSparseArray<HomeAirportItem?> = LongSparseArray()
            val _collectionSocialConnections: LongSparseArray<MutableList<SocialConnectionItem>> = LongSparseArray()
            val _collectionBusinessFeatures: LongSparseArray<MutableList<BusinessFeatureItem>> = LongSparseArray()
            while (_stmt.step()) {
                val _tmpKey: Long = _stmt.getLong(_columnIndexOfUserProfileId)
                // Every profile gets a company slot holding a null placeholder; it stays null when
                // no company row names the profile.
                _collectionCompany.put(_tmpKey, null)
                // The lists start empty, so a profile with no connections or features still finds
                // a list in the second pass, and the checkNotNull calls there hold.
                if (!_collectionSocialConnections.containsKey(_tmpKey)) {
                    _collectionSocialConnections.put(_tmpKey, mutableListOf())
                }
                if (!_collectionBusinessFeatures.containsKey(_tmpKey)) {
                    _collectionBusinessFeatures.put(_tmpKey, mutableListOf())
                }
                // Airports are keyed by the airport id, not the profile id, and only profiles that
                // point at an airport add a key.
                if (!_stmt.isNull(_columnIndexOfHomeAirportId)) {
                    _collectionHomeAirport.put(_stmt.getLong(_columnIndexOfHomeAirportId), null)
                }
            }
            // reset rewinds the statement so the second pass reads the profiles again. The
            // relation queries run on statements of their own, so this one stays open meanwhile.
            _stmt.reset()
            // Each fetch fills its map in place: nulls become items and empty lists gain rows. An
            // empty map makes no query.
            __fetchRelationshipUserCompanies(_connection, _collectionCompany)
            __fetchRelationshipHomeAirports(_connection, _collectionHomeAirport)
            __fetchRelationshipUserSocialConnections(_connection, _collectionSocialConnections)
            __fetchRelationshipUserBusinessFeatures(_connection, _collectionBusinessFeatures)
            // Second pass: the profiles, each with its rows.
            val _result: MutableList<UserProfileEntity> = mutableListOf()
            while (_stmt.step()) {
                // The id is read as nullable because a profile need not have a home airport; a
                // null id skips the airport lookup below.
                val _tmpUserProfileId: Long = _stmt.getLong(_columnIndexOfUserProfileId)
                val _tmpHomeAirportId: Long? = if (_stmt.isNull(_columnIndexOfHomeAirportId)) null else _stmt.getLong(_columnIndexOfHomeAirportId)
                // Flags are stored as integers, so any nonzero value reads as true, and a NULL in
                // the non-nullable flags reads as false.
                val _userProfile = UserProfileItem(
                    userProfileId = _tmpUserProfileId,
                    homeAirportId = _tmpHomeAirportId,
                    email = _stmt.getText(_columnIndexOfEmail),
                    firstName = _stmt.getTextOrNull(_columnIndexOfFirstName),
                    lastName = _stmt.getTextOrNull(_columnIndexOfLastName),
                    accountName = _stmt.getTextOrNull(_columnIndexOfAccountName),
                    profilePicturePath = _stmt.getTextOrNull(_columnIndexOfProfilePicturePath),
                    socialPictureUrl = _stmt.getTextOrNull(_columnIndexOfSocialPictureUrl),
                    preferredSiteAndLanguage = _stmt.getTextOrNull(_columnIndexOfPreferredSiteAndLanguage),
                    publicName = _stmt.getTextOrNull(_columnIndexOfPublicName),
                    isBusinessMode = _stmt.getLong(_columnIndexOfIsBusinessMode).toInt() != 0,
                    // These two keep three states: NULL reads back as null, not false.
                    isK4BPTCSelectionAllowed = if (_stmt.isNull(_columnIndexOfIsK4BPTCSelectionAllowed)) null else _stmt.getLong(_columnIndexOfIsK4BPTCSelectionAllowed).toInt() != 0,
                    isEmailChangeAllowed = if (_stmt.isNull(_columnIndexOfIsEmailChangeAllowed)) null else _stmt.getLong(_columnIndexOfIsEmailChangeAllowed).toInt() != 0,
                    hasPasskey = _stmt.getLong(_columnIndexOfHasPasskey).toInt() != 0,
                    hasPasswordSet = _stmt.getLong(_columnIndexOfHasPasswordSet).toInt() != 0,
                    hasCompanyCardAssigned = _stmt.getLong(_columnIndexOfHasCompanyCardAssigned).toInt() != 0,
                )
                // Example: profile 7 with homeAirportId 3 takes its company from key 7 and its
                // airport from key 3; a company or airport with no stored row stays null.
                _result.add(
                    UserProfileEntity(
                        userProfile = _userProfile,
                        company = _collectionCompany.get(_tmpUserProfileId),
                        homeAirport = _tmpHomeAirportId?.let { _collectionHomeAirport.get(it) },
                        socialConnections = checkNotNull(_collectionSocialConnections.get(_tmpUserProfileId)),
                        businessFeatures = checkNotNull(_collectionBusinessFeatures.get(_tmpUserProfileId)),
                    ),
                )
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reads a text column that may be NULL: NULL becomes null instead of going through getText.
     */
    private fun SQLiteStatement.getTextOrNull(index: Int): String? = if (isNull(index)) null else getText(index)

    /**
     * Prepares "SELECT [columns] FROM [table] WHERE [keyColumn] IN (?, ...)" with one bound key per
     * entry of [map].
     */
    private fun <V> __prepareRelationQuery(
        _connection: SQLiteConnection,
        columns: String,
        table: String,
        keyColumn: String,
        map: LongSparseArray<V>,
    ): SQLiteStatement {
        // Example: three keys for userBusinessFeatures give SELECT `id`,`name`,`userProfileId`
        // FROM `userBusinessFeatures` WHERE `userProfileId` IN (?,?,?).
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT ").append(columns).append(" FROM `").append(table).append("` WHERE `").append(keyColumn).append("` IN (")
        appendPlaceholders(_stringBuilder, map.size())
        _stringBuilder.append(")")
        val _stmt: SQLiteStatement = _connection.prepare(_stringBuilder.toString())
        // Parameters are numbered from 1, so key i binds to slot i + 1; keys go in the sparse
        // array's ascending order.
        for (_i in 0 until map.size()) {
            _stmt.bindLong(_i + 1, map.keyAt(_i))
        }
        // The caller owns the statement and must close it.
        return _stmt
    }

    /**
     * Fills each profile's null company placeholder with the row whose userProfileId matches.
     */
    private fun __fetchRelationshipUserCompanies(_connection: SQLiteConnection, _map: LongSparseArray<CompanyItem?>) {
        // No keys means no profiles, so no query runs.
        if (_map.isEmpty()) {
            return
        }
        // Past 999 keys, recursiveFetchLongSparseArray splits the map into smaller maps, runs this
        // method on each and copies the results back. The false flag says each value is one item,
        // not a list.
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, false) { _tmpMap -> __fetchRelationshipUserCompanies(_connection, _tmpMap) }
            return
        }
        val _stmt = __prepareRelationQuery(_connection, "`id`,`userProfileId`,`companyName`", "userCompanies", "userProfileId", _map)
        try {
            // getColumnIndex gives -1 for a column the result lacks; in that case nothing is
            // filled and the placeholders stay null.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "userProfileId")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
                // Only keys that were asked for are filled; if a profile had more than one company
                // row, the last one read would stay.
                if (_map.containsKey(_tmpKey)) {
                    // Positions 0 to 2 follow the column list given to __prepareRelationQuery.
                    _map.put(_tmpKey, CompanyItem(companyId = _stmt.getLong(0), userProfileId = _stmt.getLong(1), companyName = _stmt.getText(2)))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    private fun __fetchRelationshipHomeAirports(_connection: SQLiteConnection, _map: LongSparseArray<HomeAirportItem?>) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, false) { _tmpMap -> __fetchRelationshipHomeAirports(_connection, _tmpMap) }
            return
        }
        // Rows are keyed by the airport's own id in column 0, so no key-column lookup is needed.
        val _stmt = __prepareRelationQuery(_connection, "`id`,`airportCode`,`airportName`,`airportImagePath`", "homeAirports", "id", _map)
        try {
            while (_stmt.step()) {
                val _tmpKey: Long = _stmt.getLong(0)
                if (_map.containsKey(_tmpKey)) {
                    _map.put(
                        _tmpKey,
                        HomeAirportItem(
                            homeAirportId = _tmpKey,
                            airportCode = _stmt.getText(1),
                            airportName = _stmt.getText(2),
                            airportImagePath = _stmt.getTextOrNull(3),
                        ),
                    )
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Appends each profile's social connections to the empty list the first pass made for it.
     */
    private fun __fetchRelationshipUserSocialConnections(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<SocialConnectionItem>>) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size() > 999) {
            // The true flag says each value is a list of rows rather than a single item.
            recursiveFetchLongSparseArray(_map, true) { _tmpMap -> __fetchRelationshipUserSocialConnections(_connection, _tmpMap) }
            return
        }
        val _stmt = __prepareRelationQuery(_connection, "`id`,`name`,`userProfileId`,`status`", "userSocialConnections", "userProfileId", _map)
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "userProfileId")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                // Rows are appended to their profile's list; get returns null only for a key that
                // was not asked for, and such rows are skipped.
                val _tmpRelation: MutableList<SocialConnectionItem>? = _map.get(_stmt.getLong(_itemKeyIndex))
                _tmpRelation?.add(
                    SocialConnectionItem(
                        socialConnectionId = _stmt.getLong(0),
                        socialConnectionName = _stmt.getText(1),
                        userProfileId = _stmt.getLong(2),
                        socialConnectionStatus = _stmt.getText(3),
                    ),
                )
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Works as the social connection fetch does, for business features.
     */
    private fun __fetchRelationshipUserBusinessFeatures(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<BusinessFeatureItem>>) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, true) { _tmpMap -> __fetchRelationshipUserBusinessFeatures(_connection, _tmpMap) }
            return
        }
        val _stmt = __prepareRelationQuery(_connection, "`id`,`name`,`userProfileId`", "userBusinessFeatures", "userProfileId", _map)
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "userProfileId")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpRelation: MutableList<BusinessFeatureItem>? = _map.get(_stmt.getLong(_itemKeyIndex))
                // Positions follow the select list, so name is column 1 and userProfileId is
                // column 2, whatever order the constructor names them in.
                _tmpRelation?.add(
                    BusinessFeatureItem(
                        businessFeatureId = _stmt.getLong(0),
                        userProfileId = _stmt.getLong(2),
                        businessFeatureName = _stmt.getText(1),
                    ),
                )
            }
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * Every column maps to Long, Boolean or String, so no type converters are needed.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
