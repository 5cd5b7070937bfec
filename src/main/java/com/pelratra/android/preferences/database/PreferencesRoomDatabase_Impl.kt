/*
 * Supplies the concrete PreferencesRoomDatabase that Room drives. createOpenDelegate returns the
 * object Room calls back to create a fresh version-7 schema, to run hooks around migrations, to
 * turn on foreign keys for each opened connection and to check the live tables against the
 * expected layout. createAutoMigrations gives Room the steps 2 to 3 through 6 to 7, which join
 * MIGRATION_1_2 from the builder. createAllTables, dropAllTables, clearAllTables and the
 * invalidation tracker each list the same five tables, so adding a table means updating every
 * list. The DAO is built from this database the first time it is requested.
 */
package com.pelratra.android.preferences.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.pelratra.android.core.user.database.UserProfileDao
import com.pelratra.android.core.user.database.UserProfileDaoImpl

import kotlin.reflect.KClass

@Suppress("ktlint:standard:class-naming", "NAME_SHADOWING")
class PreferencesRoomDatabase_Impl :
    PreferencesRoomDatabase() {
    /**
     * Built on first access and reused afterwards. Kotlin's default lazy is synchronized, so
     * concurrent first calls still create only one UserProfileDaoImpl bound to this database.
     */
    private val _userProfileDao: Lazy<UserProfileDao> = lazy { UserProfileDaoImpl(this) }

    /**
     * Room takes the returned delegate and calls back into it while opening the database.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        // 7 is the target schema version and must equal Migration6To7's end version. The first
        // hash string is the same value written into room_master_table in createAllTables, and
        // Room compares the stored value on later opens.
        val _openDelegate = object : RoomOpenDelegate(7, "800314c7bb58fdb9d44433ab7d90533b","c08f6f471234b378093ed2cbfc31c075") {
            // Runs for a brand-new database file and builds the version-7 layout directly, without
            // going through any Migration.
            override fun createAllTables(connection: SQLiteConnection) {
                // userProfiles is referenced here before its CREATE near the end. SQLite checks
                // foreign-key parents when rows are written, not when a table is created, so this
                // order works.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `userBusinessFeatures` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `userProfileId` INTEGER NOT NULL, FOREIGN KEY(`userProfileId`) REFERENCES `userProfiles`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_userBusinessFeatures_userProfileId` ON `userBusinessFeatures` (`userProfileId`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `userCompanies` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userProfileId` INTEGER NOT NULL, `companyName` TEXT NOT NULL, FOREIGN KEY(`userProfileId`) REFERENCES `userProfiles`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_userCompanies_userProfileId` ON `userCompanies` (`userProfileId`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `homeAirports` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `airportCode` TEXT NOT NULL, `airportName` TEXT NOT NULL, `airportImagePath` TEXT)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `userSocialConnections` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `userProfileId` INTEGER NOT NULL, `status` TEXT NOT NULL, FOREIGN KEY(`userProfileId`) REFERENCES `userProfiles`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_userSocialConnections_userProfileId` ON `userSocialConnections` (`userProfileId`)")
                // A fresh install gets the four later columns in place at once. Validation
                // compares columns by name, so accountName can sit after lastName here even though
                // ALTER TABLE appended it last in a migrated file.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `userProfiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `homeAirportId` INTEGER, `email` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `accountName` TEXT, `profilePicturePath` TEXT, `socialPictureUrl` TEXT, `preferredSiteAndLanguage` TEXT, `publicName` TEXT, `isBusinessMode` INTEGER NOT NULL, `isK4BPTCSelectionAllowed` INTEGER, `isEmailChangeAllowed` INTEGER, `hasPasskey` INTEGER NOT NULL DEFAULT false, `hasPasswordSet` INTEGER NOT NULL DEFAULT false, `hasCompanyCardAssigned` INTEGER NOT NULL DEFAULT false, FOREIGN KEY(`homeAirportId`) REFERENCES `homeAirports`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_userProfiles_homeAirportId` ON `userProfiles` (`homeAirportId`)")
                // Room keeps the schema identity hash in this table. INSERT OR REPLACE overwrites
                // the row with that id instead of adding a second one.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '800314c7bb58fdb9d44433ab7d90533b')")
            }

            // Runs before the migration steps and removes Room's full-text sync triggers. The
            // empty shadow-table map in createInvalidationTracker shows that this database
            // declares no full-text tables.
            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            // Nothing runs after migrations here. The EmptyAutoMigrationSpec hook that
            // Migration2To3 calls is separate from this one.
            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Used when Room rebuilds the schema destructively, as with the downgrade fallback set
            // in getInstance. room_master_table is not dropped.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `userBusinessFeatures`")
                connection.execSQL("DROP TABLE IF EXISTS `userCompanies`")
                connection.execSQL("DROP TABLE IF EXISTS `homeAirports`")
                connection.execSQL("DROP TABLE IF EXISTS `userSocialConnections`")
                connection.execSQL("DROP TABLE IF EXISTS `userProfiles`")
            }

            // No extra statements after first creation; every table comes from createAllTables.
            override fun onCreate(connection: SQLiteConnection) {

            }

            override fun onOpen(connection: SQLiteConnection) {
                connection.execSQL("PRAGMA foreign_keys = ON")
                // Lets the invalidation tracker prepare this connection, so writes to the tracked
                // tables can notify observers.
                internalInitInvalidationTracker(connection)
            }

            // Builds the expected TableInfo for each of the five tables, reads the live one with
            // TableInfo.read and returns at the first table that differs, so each open reports at
            // most one mismatch. A failing result names the entity class and shows the expected
            // and found descriptions.
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsUserBusinessFeatures = mutableMapOf<String, TableInfo.Column>()
                // Column arguments begin with the name, the declared type, the NOT NULL flag, the
                // primary-key position (1 for id, 0 for other columns) and the default value text.
                _columnsUserBusinessFeatures.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsUserBusinessFeatures.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                _columnsUserBusinessFeatures.put("userProfileId", TableInfo.Column("userProfileId", "INTEGER", true, 0, null, 1))
                val _foreignKeysUserBusinessFeatures = mutableSetOf<TableInfo.ForeignKey>()
                // ForeignKey arguments are the parent table, the on-delete action, the on-update
                // action, the child columns and the parent columns.
                _foreignKeysUserBusinessFeatures.add(TableInfo.ForeignKey("userProfiles", "CASCADE", "CASCADE", listOf("userProfileId"), listOf("id")))
                val _indicesUserBusinessFeatures = mutableSetOf<TableInfo.Index>()
                // Each index entry gives a name, a non-unique flag, the indexed columns and their
                // sort order. The names must match the CREATE INDEX statements in createAllTables
                // and MIGRATION_1_2.
                _indicesUserBusinessFeatures.add(TableInfo.Index("index_userBusinessFeatures_userProfileId", false, listOf("userProfileId"), listOf("ASC")))
                val _infoUserBusinessFeatures = TableInfo("userBusinessFeatures", _columnsUserBusinessFeatures, _foreignKeysUserBusinessFeatures, _indicesUserBusinessFeatures)
                // Reads the columns, foreign keys and indices that this table actually has on the
                // connection, and the next line compares them with the expected values.
                val _existingUserBusinessFeatures = TableInfo.read(connection, "userBusinessFeatures")
                if (_infoUserBusinessFeatures != _existingUserBusinessFeatures) {
                    return RoomOpenDelegate.ValidationResult(false, "userBusinessFeatures(com.pelratra.android.core.user.model.database.BusinessFeatureItem).\n Expected:\n" + _infoUserBusinessFeatures + "\n Found:\n" + _existingUserBusinessFeatures)
                }
                val _columnsUserCompanies = mutableMapOf<String, TableInfo.Column>()
                _columnsUserCompanies.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsUserCompanies.put("userProfileId", TableInfo.Column("userProfileId", "INTEGER", true, 0, null, 1))
                _columnsUserCompanies.put("companyName", TableInfo.Column("companyName", "TEXT", true, 0, null, 1))
                val _foreignKeysUserCompanies = mutableSetOf<TableInfo.ForeignKey>()
                _foreignKeysUserCompanies.add(TableInfo.ForeignKey("userProfiles", "CASCADE", "CASCADE", listOf("userProfileId"), listOf("id")))
                val _indicesUserCompanies = mutableSetOf<TableInfo.Index>()
                _indicesUserCompanies.add(TableInfo.Index("index_userCompanies_userProfileId", false, listOf("userProfileId"), listOf("ASC")))
                val _infoUserCompanies = TableInfo("userCompanies", _columnsUserCompanies, _foreignKeysUserCompanies, _indicesUserCompanies)
                val _existingUserCompanies = TableInfo.read(connection, "userCompanies")
                if (_infoUserCompanies != _existingUserCompanies) {
                    return RoomOpenDelegate.ValidationResult(false, "userCompanies(com.pelratra.android.core.user.model.database.CompanyItem).\n Expected:\n" + _infoUserCompanies + "\n Found:\n" + _existingUserCompanies)
                }
                val _columnsHomeAirports = mutableMapOf<String, TableInfo.Column>()
                _columnsHomeAirports.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsHomeAirports.put("airportCode", TableInfo.Column("airportCode", "TEXT", true, 0, null, 1))
                _columnsHomeAirports.put("airportName", TableInfo.Column("airportName", "TEXT", true, 0, null, 1))
                // airportImagePath is the only nullable column in homeAirports, matching the TEXT
                // without NOT NULL in both CREATE statements.
                _columnsHomeAirports.put("airportImagePath", TableInfo.Column("airportImagePath", "TEXT", false, 0, null, 1))
                val _foreignKeysHomeAirports = mutableSetOf<TableInfo.ForeignKey>()
                // homeAirports has no foreign keys or indices, so both expected sets stay empty
                // and the live table must have none either.
                val _indicesHomeAirports = mutableSetOf<TableInfo.Index>()
                val _infoHomeAirports = TableInfo("homeAirports", _columnsHomeAirports, _foreignKeysHomeAirports, _indicesHomeAirports)
                val _existingHomeAirports = TableInfo.read(connection, "homeAirports")
                if (_infoHomeAirports != _existingHomeAirports) {
                    return RoomOpenDelegate.ValidationResult(false, "homeAirports(com.pelratra.android.core.user.model.database.HomeAirportItem).\n Expected:\n" + _infoHomeAirports + "\n Found:\n" + _existingHomeAirports)
                }
                val _columnsUserSocialConnections = mutableMapOf<String, TableInfo.Column>()
                _columnsUserSocialConnections.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsUserSocialConnections.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                _columnsUserSocialConnections.put("userProfileId", TableInfo.Column("userProfileId", "INTEGER", true, 0, null, 1))
                _columnsUserSocialConnections.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
                val _foreignKeysUserSocialConnections = mutableSetOf<TableInfo.ForeignKey>()
                _foreignKeysUserSocialConnections.add(TableInfo.ForeignKey("userProfiles", "CASCADE", "CASCADE", listOf("userProfileId"), listOf("id")))
                val _indicesUserSocialConnections = mutableSetOf<TableInfo.Index>()
                _indicesUserSocialConnections.add(TableInfo.Index("index_userSocialConnections_userProfileId", false, listOf("userProfileId"), listOf("ASC")))
                val _infoUserSocialConnections = TableInfo("userSocialConnections", _columnsUserSocialConnections, _foreignKeysUserSocialConnections, _indicesUserSocialConnections)
                val _existingUserSocialConnections = TableInfo.read(connection, "userSocialConnections")
                if (_infoUserSocialConnections != _existingUserSocialConnections) {
                    return RoomOpenDelegate.ValidationResult(false, "userSocialConnections(com.pelratra.android.core.user.model.database.SocialConnectionItem).\n Expected:\n" + _infoUserSocialConnections + "\n Found:\n" + _existingUserSocialConnections)
                }
                val _columnsUserProfiles = mutableMapOf<String, TableInfo.Column>()
                _columnsUserProfiles.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsUserProfiles.put("homeAirportId", TableInfo.Column("homeAirportId", "INTEGER", false, 0, null, 1))
                _columnsUserProfiles.put("email", TableInfo.Column("email", "TEXT", true, 0, null, 1))
                _columnsUserProfiles.put("firstName", TableInfo.Column("firstName", "TEXT", false, 0, null, 1))
                _columnsUserProfiles.put("lastName", TableInfo.Column("lastName", "TEXT", false, 0, null, 1))
                // accountName, added by Migration3To4, is nullable and has no default, so rows
                // migrated from version 3 read NULL.
                _columnsUserProfiles.put("accountName", TableInfo.Column("accountName", "TEXT", false, 0, null, 1))
                _columnsUserProfiles.put("profilePicturePath", TableInfo.Column("profilePicturePath", "TEXT", false, 0, null, 1))
                _columnsUserProfiles.put("socialPictureUrl", TableInfo.Column("socialPictureUrl", "TEXT", false, 0, null, 1))
                _columnsUserProfiles.put("preferredSiteAndLanguage", TableInfo.Column("preferredSiteAndLanguage", "TEXT", false, 0, null, 1))
                _columnsUserProfiles.put("publicName", TableInfo.Column("publicName", "TEXT", false, 0, null, 1))
                _columnsUserProfiles.put("isBusinessMode", TableInfo.Column("isBusinessMode", "INTEGER", true, 0, null, 1))
                _columnsUserProfiles.put("isK4BPTCSelectionAllowed", TableInfo.Column("isK4BPTCSelectionAllowed", "INTEGER", false, 0, null, 1))
                _columnsUserProfiles.put("isEmailChangeAllowed", TableInfo.Column("isEmailChangeAllowed", "INTEGER", false, 0, null, 1))
                // The default text false mirrors the DEFAULT false clause in createAllTables and
                // in Migration4To5 through Migration6To7, so fresh and migrated files both carry
                // it.
                _columnsUserProfiles.put("hasPasskey", TableInfo.Column("hasPasskey", "INTEGER", true, 0, "false", 1))
                _columnsUserProfiles.put("hasPasswordSet", TableInfo.Column("hasPasswordSet", "INTEGER", true, 0, "false", 1))
                _columnsUserProfiles.put("hasCompanyCardAssigned", TableInfo.Column("hasCompanyCardAssigned", "INTEGER", true, 0, "false", 1))
                val _foreignKeysUserProfiles = mutableSetOf<TableInfo.ForeignKey>()
                // Traced against the SQL ON UPDATE CASCADE ON DELETE SET NULL, the argument order
                // gives SET NULL for delete and CASCADE for update.
                _foreignKeysUserProfiles.add(TableInfo.ForeignKey("homeAirports", "SET NULL", "CASCADE", listOf("homeAirportId"), listOf("id")))
                val _indicesUserProfiles = mutableSetOf<TableInfo.Index>()
                _indicesUserProfiles.add(TableInfo.Index("index_userProfiles_homeAirportId", false, listOf("homeAirportId"), listOf("ASC")))
                val _infoUserProfiles = TableInfo("userProfiles", _columnsUserProfiles, _foreignKeysUserProfiles, _indicesUserProfiles)
                val _existingUserProfiles = TableInfo.read(connection, "userProfiles")
                // Any difference, such as a missing hasCompanyCardAssigned column, returns an
                // invalid result that names UserProfileItem.
                if (_infoUserProfiles != _existingUserProfiles) {
                    return RoomOpenDelegate.ValidationResult(false, "userProfiles(com.pelratra.android.core.user.model.database.UserProfileItem).\n Expected:\n" + _infoUserProfiles + "\n Found:\n" + _existingUserProfiles)
                }
                // Reached only when all five tables match.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * Deletes the rows of the five tables and keeps their schema. The true flag reflects the
     * foreign keys these tables declare.
     */
    public override fun clearAllTables() {
        super.performClear(true, "userBusinessFeatures", "userCompanies", "homeAirports", "userSocialConnections", "userProfiles")
    }

    /**
     * The spec map is not read. The steps are returned in version order and combined with
     * MIGRATION_1_2 from getInstance, so a version-1 file runs 1 to 2 and then each step up to 7,
     * while a version-4 file starts at Migration4To5.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val list = ArrayList<Migration>()
        // Migration2To3 creates its own EmptyAutoMigrationSpec, which fits with
        // getRequiredAutoMigrationSpecClasses requiring none.
        list.add(Migration2To3())
        list.add(Migration3To4())
        list.add(Migration4To5())
        list.add(Migration5To6())
        list.add(Migration6To7())
        return list
    }

    /**
     * Tracks the same five tables. The empty maps mean there are no full-text shadow tables and no
     * views to map back to base tables.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "userBusinessFeatures", "userCompanies", "homeAirports", "userSocialConnections", "userProfiles")
    }

    /**
     * Returns an empty set, so the builder does not have to supply any AutoMigrationSpec instance.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * Maps UserProfileDao to the converter classes that UserProfileDaoImpl reports, so Room knows
     * which converters that DAO needs.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>,List<KClass<*>>> {
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap.put(UserProfileDao::class, UserProfileDaoImpl.getRequiredConverters())
        return _typeConvertersMap
    }

     /**
      * Returns the single DAO held by _userProfileDao and builds it on the first call.
      */
     override fun userProfileDao(): UserProfileDao = _userProfileDao.value

}
