/*
 * Implements the MainDatabase schema on top of Room: it creates, migrates, validates, clears and
 * tracks eleven SQLite tables, and hands out one lazily built DAO object per DAO type. While a
 * connection opens, the base class uses the delegate from createOpenDelegate to build every table
 * for a new file, or to run the migrations from createAutoMigrations for an older one.
 * onValidateSchema then compares each table's real shape with the expected one. On each open,
 * onOpen turns on foreign keys and starts the invalidation tracker. The table names in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables
 * have to stay in step with each other.
 */
package com.pelratra.android.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.pelratra.android.core.server.data.database.ServerConfigDao
import com.pelratra.android.core.server.data.database.ServerConfigDaoImpl
import com.pelratra.android.core.server.data.database.ServerDao
import com.pelratra.android.core.server.data.database.ServerDaoImpl
import com.pelratra.android.notification.center.network.database.AccountNotificationDao
import com.pelratra.android.notification.center.network.database.AccountNotificationDao_Impl
import com.pelratra.android.pricealerts.db.PriceAlertDao
import com.pelratra.android.pricealerts.db.PriceAlertDao_Impl
import com.pelratra.android.search.cars.db.CarSearchRemoteKeyDao
import com.pelratra.android.search.cars.db.CarSearchRemoteKeyDaoImpl
import com.pelratra.android.search.cars.db.CarSearchResultAdCrossRefDao
import com.pelratra.android.search.cars.db.CarSearchResultAdDao
import com.pelratra.android.search.hotels.data.local.SearchDao
import com.pelratra.android.search.hotels.data.local.CyviTixDaoImpl
import com.pelratra.android.search.hotels.db.CyviTixRemoteKeyDao
import com.pelratra.android.search.hotels.db.CyviTixRemoteKeyDaoImpl
import com.pelratra.android.search.hotels.db.CyviTixResultDao
import com.pelratra.android.search.hotels.db.CyviTixResultDaoImpl
import kotlin.reflect.KClass

/**
 * Concrete MainDatabase whose base class drives the create, migrate, validate and open steps
 * through the delegate returned by createOpenDelegate, and whose DAO accessors are the entry
 * points the rest of the app uses.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER")
class MainDatabase_Impl : MainDatabase() {
    /**
     * Each DAO field is a Kotlin lazy, so its implementation is built on the first call to the
     * matching accessor at the end of the class and then reused. The default lazy mode
     * synchronizes that first build, so concurrent first callers get the same instance. Every
     * implementation receives this database as its constructor argument.
     */
    private val _accountNotificationDao: Lazy<AccountNotificationDao> = lazy {
        AccountNotificationDao_Impl(this)
    }

    private val _serverDao: Lazy<ServerDao> = lazy {
        ServerDaoImpl(this)
    }

    private val _serverConfigDao: Lazy<ServerConfigDao> = lazy {
        ServerConfigDaoImpl(this)
    }

    /**
     * The CarSearchResultAdDao interface is backed by CarSearchResultAdCrossRefDao, whose name
     * lacks the Impl suffix the other implementations carry; getRequiredTypeConverterClasses pairs
     * the two the same way.
     */
    private val _carSearchResultDao: Lazy<CarSearchResultAdDao> = lazy {
        CarSearchResultAdCrossRefDao(this)
    }

    private val _carSearchRemoteKeyDao: Lazy<CarSearchRemoteKeyDao> = lazy {
        CarSearchRemoteKeyDaoImpl(this)
    }

    /**
     * The CyviTix result and remote key DAOs are built just like the car pair above, each from
     * this database.
     */
    private val _cyviTixResultDao: Lazy<CyviTixResultDao> = lazy {
        CyviTixResultDaoImpl(this)
    }

    private val _cyviTixRemoteKeyDao: Lazy<CyviTixRemoteKeyDao> = lazy {
        CyviTixRemoteKeyDaoImpl(this)
    }

    private val _priceAlertDao: Lazy<PriceAlertDao> = lazy {
        PriceAlertDao_Impl(this)
    }

    /**
     * SearchDao, from the hotels data.local package, is backed by CyviTixDaoImpl and is reached
     * through cyviTixDao rather than through an accessor named after the interface.
     */
    private val _cyviTixDao: Lazy<SearchDao> = lazy {
        CyviTixDaoImpl(this)
    }

    /**
     * Returns the migration objects in a fresh list and never reads the autoMigrationSpecs map. A
     * Room Migration carries its own start and end version. The base class chains entries by those
     * numbers to bring an older file up to version 20, so the order of the add calls does not
     * choose the path.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val autoMigrations = mutableListOf<Migration>()
        autoMigrations.add(Migration1To2())
        autoMigrations.add(CreateReservationFeedMigration())
        autoMigrations.add(AccountNotificationTypeMigration())
        autoMigrations.add(CreateServersMigration())
        autoMigrations.add(AccountNotificationPayloadMigration())
        autoMigrations.add(CreateReservationTableMigration())
        autoMigrations.add(AddConfirmationCodeMigration())
        autoMigrations.add(ReservationMessageMigration())
        autoMigrations.add(GroupsMigration())
        autoMigrations.add(Migration10To11())
        autoMigrations.add(Migration12To13())
        autoMigrations.add(Migration13To14())
        autoMigrations.add(Migration15To16())
        autoMigrations.add(Migration16To17())
        autoMigrations.add(Migration17To18())
        autoMigrations.add(Migration18To19())
        return autoMigrations
    }

    /**
     * Returns an empty set, so the base class has no AutoMigrationSpec types to look up in the
     * builder's spec map. This matches createAutoMigrations, which ignores that map.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecs: MutableSet<KClass<out AutoMigrationSpec>> =
                mutableSetOf()
        return _autoMigrationSpecs
    }

    /**
     * Builds the delegate the base class calls while it opens the database. createAllTables runs
     * for a new file. For an older file, onPreMigrate and onPostMigrate run around the migrations,
     * and onValidateSchema checks the migrated tables. onOpen runs on every open.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        // Version 20 is the number older files are migrated up to. The first hash is the identity
        // that createAllTables writes into room_master_table, and the base class compares the
        // stored value with it on open. The second hash is the legacy identity value passed to the
        // same check.
        val _delegate: RoomOpenDelegate = object : RoomOpenDelegate(20,
                "48ca62f2e950be527be43cfb5ba5637e", "f7a882326294b35840de47b4dfb6089a") {
            // Uses IF NOT EXISTS on every statement, so running it against a file that already
            // holds some of these tables leaves them untouched. stay_searches is created before
            // the two tables whose foreign keys point at it.
            override fun createAllTables(connection: SQLiteConnection) {
                // Notification rows are keyed by their text id. isRead is a nullable INTEGER, so a
                // row may hold NULL there as well as a number.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `AccountNotification` (`id` TEXT NOT NULL, `localizedTypeTitle` TEXT, `localizedTitle` TEXT, `localizedContent` TEXT, `tapAction` TEXT NOT NULL, `typeTitleTextColor` TEXT, `isRead` INTEGER, `createdOn` TEXT NOT NULL, `notificationType` TEXT, `payload` TEXT, PRIMARY KEY(`id`))")
                // Most columns here have SQL defaults, which apply only when an insert leaves the
                // column out. They give an empty type, a timestamp of 0 and '{}' for the two JSON
                // columns. The two flags default to the keyword false, which SQLite stores as the
                // integer 0.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `price_alerts` (`alertId` TEXT NOT NULL, `type` TEXT NOT NULL DEFAULT '', `subType` TEXT, `creationTimestamp` INTEGER NOT NULL DEFAULT 0, `isExpired` INTEGER NOT NULL DEFAULT false, `isPaused` INTEGER NOT NULL DEFAULT false, `currencyCode` TEXT, `bestPrice` INTEGER, `previousPrice` INTEGER, `priceLimit` INTEGER, `formattedPriceDelta` TEXT, `detailsJson` TEXT NOT NULL DEFAULT '{}', `deliveryTypesJson` TEXT NOT NULL DEFAULT '{}', PRIMARY KEY(`alertId`))")
                // The integer flag columns default to 0, except session_info_update_required,
                // which defaults to 1. A row inserted without that column therefore starts with
                // the value 1.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `servers` (`id` INTEGER NOT NULL, `country_code` TEXT NOT NULL DEFAULT '', `language_code` TEXT, `name` TEXT, `personal_host` TEXT NOT NULL DEFAULT '', `business_host` TEXT, `enterprise_business_host` TEXT, `production` INTEGER NOT NULL DEFAULT 0, `custom` INTEGER NOT NULL DEFAULT 0, `business` INTEGER NOT NULL DEFAULT 0, `enterprise` INTEGER NOT NULL DEFAULT 0, `environment` TEXT, `company_id` TEXT, `session_info_update_required` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`))")
                // Each server_configs row pairs an id with a required config text; loading
                // defaults to 0.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `server_configs` (`id` INTEGER NOT NULL, `loading` INTEGER NOT NULL DEFAULT 0, `server_config` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // An AUTOINCREMENT id means SQLite never reuses a row id, even after deletes.
                // resultId has no unique constraint, so the same result can appear in several
                // rows.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `car_search_result_ad_cross_ref` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resultId` TEXT NOT NULL, `isAd` INTEGER NOT NULL, `carSearchResult` TEXT, `carDraleVik` TEXT)")
                // Remote key rows hold nullable previous and next page numbers keyed by id, so
                // either side can be stored as NULL.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `car_search_remote_key` (`id` INTEGER NOT NULL, `prevPage` INTEGER, `nextPage` INTEGER, PRIMARY KEY(`id`))")
                // Has the same layout as the car cross-reference table, with cyviTixResult and
                // stayAd as its two nullable text columns.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `stay_search_result_ad_cross_ref` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resultId` TEXT NOT NULL, `isAd` INTEGER NOT NULL, `cyviTixResult` TEXT, `stayAd` TEXT)")
                // Has the same shape as car_search_remote_key but is kept as a separate table for
                // stays.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `stay_search_remote_key` (`id` INTEGER NOT NULL, `prevPage` INTEGER, `nextPage` INTEGER, PRIMARY KEY(`id`))")
                // stay_searches is the parent of the two tables below, and search_key is its
                // AUTOINCREMENT key. When an insert omits last_update, SQLite fills it with the
                // current UTC time as text in YYYY-MM-DD HH:MM:SS form.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `stay_searches` (`search_key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT, `filtered_count` INTEGER, `total_count` INTEGER, `available_results_count` INTEGER, `price_mode` TEXT, `status` TEXT, `payload` TEXT NOT NULL, `search_start_error` TEXT, `last_update` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP)")
                // search_key is both the primary key and the foreign key, so each stay search has
                // at most one request row. With foreign keys on, deleting a stay_searches row
                // deletes its request, and changing the parent's search_key rewrites the child's
                // value.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `stay_search_requests` (`search_key` INTEGER NOT NULL, `filter_params` TEXT NOT NULL, `changed_filter_params` TEXT, `sort_params` TEXT, `image_details` TEXT, `ad_search_params` TEXT, `user_search_params` TEXT, `metadata` TEXT, PRIMARY KEY(`search_key`), FOREIGN KEY(`search_key`) REFERENCES `stay_searches`(`search_key`) ON UPDATE CASCADE ON DELETE CASCADE )")
                // Items take their own AUTOINCREMENT key and point at a parent search through
                // search_key, with the same cascade rules. One search can therefore own many
                // items, and they are removed along with it.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `stay_search_items` (`item_key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_key` INTEGER NOT NULL, `result_id` TEXT NOT NULL, `content` TEXT, FOREIGN KEY(`search_key`) REFERENCES `stay_searches`(`search_key`) ON UPDATE CASCADE ON DELETE CASCADE )")
                // Without an index on the child column, each cascade from stay_searches would scan
                // all of stay_search_items. The index also serves lookups of one search's items.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `i_stays_item_search_key` ON `stay_search_items` (`search_key`)")
                // The index is non-unique, so the same result_id can be stored for several
                // searches, or several times within one search.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `i_stays_item_result_id` ON `stay_search_items` (`result_id`)")
                // Room's bookkeeping table is created here but is left out of dropAllTables, the
                // invalidation tracker and clearAllTables.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Row 42 holds the identity hash that later opens compare with the delegate's.
                // INSERT OR REPLACE overwrites an earlier row with that id instead of failing on
                // the primary key.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '48ca62f2e950be527be43cfb5ba5637e')")
            }

            // Drops exactly the eleven entity tables that createAllTables creates. IF EXISTS keeps
            // each statement from failing on a file where that table was never created.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `AccountNotification`")
                connection.execSQL("DROP TABLE IF EXISTS `price_alerts`")
                connection.execSQL("DROP TABLE IF EXISTS `servers`")
                connection.execSQL("DROP TABLE IF EXISTS `server_configs`")
                connection.execSQL("DROP TABLE IF EXISTS `car_search_result_ad_cross_ref`")
                connection.execSQL("DROP TABLE IF EXISTS `car_search_remote_key`")
                connection.execSQL("DROP TABLE IF EXISTS `stay_search_result_ad_cross_ref`")
                connection.execSQL("DROP TABLE IF EXISTS `stay_search_remote_key`")
                connection.execSQL("DROP TABLE IF EXISTS `stay_searches`")
                connection.execSQL("DROP TABLE IF EXISTS `stay_search_requests`")
                connection.execSQL("DROP TABLE IF EXISTS `stay_search_items`")
            }

            // No extra step follows table creation, so a new file starts with empty tables.
            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // SQLite leaves foreign key enforcement off on every new connection, so this has
                // to run on each open. Without it, the CASCADE rules on stay_search_requests and
                // stay_search_items would not fire, and deleting a search would leave its child
                // rows behind.
                connection.execSQL("PRAGMA foreign_keys = ON")
                // Sets up, on this connection, the change tracking described by
                // createInvalidationTracker, so writes to the listed tables reach observers.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                // Drops any full-text search sync triggers before the migrations alter tables.
                // This schema declares no FTS tables, and the shadow table map in
                // createInvalidationTracker is empty to match.
                dropFtsSyncTriggers(connection)
            }

            // Nothing runs after migrations.
            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Checks the eleven tables one after another and stops at the first mismatch. Each
            // block builds a TableInfo from the expected columns, foreign keys and indices, reads
            // the real one from the connection, and compares the two. A mismatch returns false
            // with a message naming the table and entity class and showing both shapes. Only when
            // all eleven pass does it return true with a null message. Any change to a CREATE
            // statement above needs the same change here.
            override
                    fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                val _columnsAccountNotification: MutableMap<String, TableInfo.Column> =
                        mutableMapOf()
                // Column arguments are the name, SQL type, not-null flag, position in the primary
                // key and default SQL text. Here id is column 1 of the key, while 0 on every other
                // column means it is not part of it. CREATED_FROM_ENTITY marks the entry as an
                // expectation rather than something read from the file.
                _columnsAccountNotification.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAccountNotification.put("localizedTypeTitle",
                        TableInfo.Column("localizedTypeTitle", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsAccountNotification.put("localizedTitle",
                        TableInfo.Column("localizedTitle", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsAccountNotification.put("localizedContent",
                        TableInfo.Column("localizedContent", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsAccountNotification.put("tapAction", TableInfo.Column("tapAction", "TEXT",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAccountNotification.put("typeTitleTextColor",
                        TableInfo.Column("typeTitleTextColor", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsAccountNotification.put("isRead", TableInfo.Column("isRead", "INTEGER",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAccountNotification.put("createdOn", TableInfo.Column("createdOn", "TEXT",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAccountNotification.put("notificationType",
                        TableInfo.Column("notificationType", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsAccountNotification.put("payload", TableInfo.Column("payload", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // The empty foreign key set and index set are still compared, so an
                // AccountNotification table that had gained an index or a foreign key would fail
                // this check.
                val _foreignKeysAccountNotification: MutableSet<TableInfo.ForeignKey> =
                        mutableSetOf()
                val _indicesAccountNotification: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoAccountNotification: TableInfo = TableInfo("AccountNotification",
                        _columnsAccountNotification, _foreignKeysAccountNotification,
                        _indicesAccountNotification)
                // Reads the table's real columns, foreign keys and indices from the open
                // connection, so the comparison reflects the file as it stands after creation or
                // migration.
                val _existingAccountNotification: TableInfo =
                        TableInfo.Companion.read(connection, "AccountNotification")
                // Columns sit in maps keyed by name, so the order of the put calls above does not
                // affect the comparison; only names, types, flags, key positions and defaults do.
                if (!_infoAccountNotification.equals(_existingAccountNotification)) {
                    // The message is the table name with its entity class, then an Expected: line
                    // followed by the expected TableInfo, then a Found: line followed by what was
                    // read.
                    return ValidationResult(false,
                            "AccountNotification(com.pelratra.android.notification.center.network.response.AccountNotification).\n"
                                    + " Expected:\n" + _infoAccountNotification + "\n"
                                    + " Found:\n" + _existingAccountNotification)
                }
                val _columnsPriceAlerts: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsPriceAlerts.put("alertId", TableInfo.Column("alertId", "TEXT", true, 1,
                        null, TableInfo.CREATED_FROM_ENTITY))
                // Defaults are kept as SQL text exactly as written in the CREATE statement:
                // DEFAULT '' is held as the two quote characters, and DEFAULT 0 as the text 0.
                _columnsPriceAlerts.put("type", TableInfo.Column("type", "TEXT", true, 0, "''",
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsPriceAlerts.put("subType", TableInfo.Column("subType", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPriceAlerts.put("creationTimestamp",
                        TableInfo.Column("creationTimestamp", "INTEGER", true, 0, "0",
                                TableInfo.CREATED_FROM_ENTITY))
                // The expected default is the text false, as written in the CREATE statement, not
                // the integer 0 that SQLite stores in rows.
                _columnsPriceAlerts.put("isExpired", TableInfo.Column("isExpired", "INTEGER", true,
                        0, "false", TableInfo.CREATED_FROM_ENTITY))
                _columnsPriceAlerts.put("isPaused", TableInfo.Column("isPaused", "INTEGER", true, 0,
                        "false", TableInfo.CREATED_FROM_ENTITY))
                _columnsPriceAlerts.put("currencyCode", TableInfo.Column("currencyCode", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPriceAlerts.put("bestPrice", TableInfo.Column("bestPrice", "INTEGER", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPriceAlerts.put("previousPrice",
                        TableInfo.Column("previousPrice", "INTEGER", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsPriceAlerts.put("priceLimit", TableInfo.Column("priceLimit", "INTEGER",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPriceAlerts.put("formattedPriceDelta",
                        TableInfo.Column("formattedPriceDelta", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                // Both JSON columns are expected to be NOT NULL with the default written as '{}'
                // including its quotes. A file where either differs fails the price_alerts check.
                _columnsPriceAlerts.put("detailsJson", TableInfo.Column("detailsJson", "TEXT", true,
                        0, "'{}'", TableInfo.CREATED_FROM_ENTITY))
                _columnsPriceAlerts.put("deliveryTypesJson",
                        TableInfo.Column("deliveryTypesJson", "TEXT", true, 0, "'{}'",
                                TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysPriceAlerts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesPriceAlerts: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoPriceAlerts: TableInfo = TableInfo("price_alerts", _columnsPriceAlerts,
                        _foreignKeysPriceAlerts, _indicesPriceAlerts)
                val _existingPriceAlerts: TableInfo =
                        TableInfo.Companion.read(connection, "price_alerts")
                if (!_infoPriceAlerts.equals(_existingPriceAlerts)) {
                    // trimMargin drops the blank first and last lines and everything up to each
                    // margin bar. The empty ${""} line becomes a trailing newline, so the text is
                    // the name line, a newline, then Expected: and a newline. The message thus has
                    // the same layout as the plain string used for AccountNotification.
                    return ValidationResult(false,
                            """
                     |price_alerts(com.pelratra.android.pricealerts.db.PriceAlertEntity).
                     | Expected:
                     |${""}
                    """.trimMargin() +  "" +  _infoPriceAlerts + "\n" +  " Found:\n" +
                                    _existingPriceAlerts)
                }
                // Checks servers. Its four flag defaults are expected as the text 0, and
                // session_info_update_required as the text 1, matching the CREATE statement.
                val _columnsServers: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsServers.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsServers.put("country_code", TableInfo.Column("country_code", "TEXT", true, 0,
                        "''", TableInfo.CREATED_FROM_ENTITY))
                _columnsServers.put("language_code", TableInfo.Column("language_code", "TEXT", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsServers.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsServers.put("personal_host", TableInfo.Column("personal_host", "TEXT", true,
                        0, "''", TableInfo.CREATED_FROM_ENTITY))
                _columnsServers.put("business_host", TableInfo.Column("business_host", "TEXT", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsServers.put("enterprise_business_host",
                        TableInfo.Column("enterprise_business_host", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsServers.put("production", TableInfo.Column("production", "INTEGER", true, 0,
                        "0", TableInfo.CREATED_FROM_ENTITY))
                _columnsServers.put("custom", TableInfo.Column("custom", "INTEGER", true, 0, "0",
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsServers.put("business", TableInfo.Column("business", "INTEGER", true, 0, "0",
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsServers.put("enterprise", TableInfo.Column("enterprise", "INTEGER", true, 0,
                        "0", TableInfo.CREATED_FROM_ENTITY))
                _columnsServers.put("environment", TableInfo.Column("environment", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsServers.put("company_id", TableInfo.Column("company_id", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsServers.put("session_info_update_required",
                        TableInfo.Column("session_info_update_required", "INTEGER", true, 0, "1",
                                TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysServers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesServers: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoServers: TableInfo = TableInfo("servers", _columnsServers,
                        _foreignKeysServers, _indicesServers)
                val _existingServers: TableInfo = TableInfo.Companion.read(connection, "servers")
                if (!_infoServers.equals(_existingServers)) {
                    return ValidationResult(false,
                            "servers(com.pelratra.android.core.server.model.database.DatabaseServer).\n"
                                    + " Expected:\n" + _infoServers + "\n" +
                                    " Found:\n" + _existingServers)
                }
                // server_config has no default, so every insert must supply it. loading is
                // expected to default to the text 0.
                val _columnsServerConfigs: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsServerConfigs.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsServerConfigs.put("loading", TableInfo.Column("loading", "INTEGER", true, 0,
                        "0", TableInfo.CREATED_FROM_ENTITY))
                _columnsServerConfigs.put("server_config",
                        TableInfo.Column("server_config", "TEXT", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysServerConfigs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesServerConfigs: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoServerConfigs: TableInfo = TableInfo("server_configs", _columnsServerConfigs,
                        _foreignKeysServerConfigs, _indicesServerConfigs)
                val _existingServerConfigs: TableInfo =
                        TableInfo.Companion.read(connection, "server_configs")
                if (!_infoServerConfigs.equals(_existingServerConfigs)) {
                    return ValidationResult(false,
                            "server_configs(com.pelratra.android.core.server.model.database.DatabaseServerConfig).\n"
                                    + " Expected:\n" + _infoServerConfigs + "\n" +
                                    " Found:\n" + _existingServerConfigs)
                }
                // Checks the car cross-reference table. AUTOINCREMENT is not part of what
                // TableInfo records, so id is expected only as an INTEGER that is column 1 of the
                // primary key.
                val _columnsCarSearchResultAdCrossRef: MutableMap<String, TableInfo.Column> =
                        mutableMapOf()
                _columnsCarSearchResultAdCrossRef.put("id",
                        TableInfo.Column("id", "INTEGER", true, 1, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsCarSearchResultAdCrossRef.put("resultId",
                        TableInfo.Column("resultId", "TEXT", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsCarSearchResultAdCrossRef.put("isAd", TableInfo.Column("isAd", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCarSearchResultAdCrossRef.put("carSearchResult",
                        TableInfo.Column("carSearchResult", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsCarSearchResultAdCrossRef.put("carDraleVik",
                        TableInfo.Column("carDraleVik", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysCarSearchResultAdCrossRef: MutableSet<TableInfo.ForeignKey> =
                        mutableSetOf()
                val _indicesCarSearchResultAdCrossRef: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoCarSearchResultAdCrossRef: TableInfo =
                        TableInfo("car_search_result_ad_cross_ref",
                                _columnsCarSearchResultAdCrossRef,
                                _foreignKeysCarSearchResultAdCrossRef,
                                _indicesCarSearchResultAdCrossRef)
                val _existingCarSearchResultAdCrossRef: TableInfo =
                        TableInfo.Companion.read(connection, "car_search_result_ad_cross_ref")
                if (!_infoCarSearchResultAdCrossRef.equals(_existingCarSearchResultAdCrossRef)) {
                    return ValidationResult(false,
                            """
                     |car_search_result_ad_cross_ref(com.pelratra.android.search.cars.db.CarSearchResultAdCrossRefEntity).
                     | Expected:
                     |${""}
                    """.trimMargin() +  "" +  _infoCarSearchResultAdCrossRef +
                                    "\n" +  " Found:\n" + _existingCarSearchResultAdCrossRef)
                }
                // The car and stay remote key tables have the same three columns, but each is
                // checked under its own table name and reports its own entity class.
                val _columnsCarSearchRemoteKey: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsCarSearchRemoteKey.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCarSearchRemoteKey.put("prevPage",
                        TableInfo.Column("prevPage", "INTEGER", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsCarSearchRemoteKey.put("nextPage",
                        TableInfo.Column("nextPage", "INTEGER", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysCarSearchRemoteKey: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesCarSearchRemoteKey: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoCarSearchRemoteKey: TableInfo = TableInfo("car_search_remote_key",
                        _columnsCarSearchRemoteKey, _foreignKeysCarSearchRemoteKey,
                        _indicesCarSearchRemoteKey)
                val _existingCarSearchRemoteKey: TableInfo =
                        TableInfo.Companion.read(connection, "car_search_remote_key")
                if (!_infoCarSearchRemoteKey.equals(_existingCarSearchRemoteKey)) {
                    return ValidationResult(false,
                            """
                     |car_search_remote_key(com.pelratra.android.search.cars.db.IrisCarSearchRemoteKeyEntity).
                     | Expected:
                     |${""}
                    """.trimMargin() +  "" +  _infoCarSearchRemoteKey + "\n" +
                                    " Found:\n" + _existingCarSearchRemoteKey)
                }
                // Checks the stay cross-reference table, which matches the car one except for the
                // names of its two nullable text columns.
                val _columnsCyviTixResultAdCrossRef: MutableMap<String, TableInfo.Column> =
                        mutableMapOf()
                _columnsCyviTixResultAdCrossRef.put("id",
                        TableInfo.Column("id", "INTEGER", true, 1, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsCyviTixResultAdCrossRef.put("resultId",
                        TableInfo.Column("resultId", "TEXT", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsCyviTixResultAdCrossRef.put("isAd", TableInfo.Column("isAd", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCyviTixResultAdCrossRef.put("cyviTixResult",
                        TableInfo.Column("cyviTixResult", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsCyviTixResultAdCrossRef.put("stayAd",
                        TableInfo.Column("stayAd", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysCyviTixResultAdCrossRef: MutableSet<TableInfo.ForeignKey> =
                        mutableSetOf()
                val _indicesCyviTixResultAdCrossRef: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoCyviTixResultAdCrossRef: TableInfo =
                        TableInfo("stay_search_result_ad_cross_ref",
                                _columnsCyviTixResultAdCrossRef,
                                _foreignKeysCyviTixResultAdCrossRef,
                                _indicesCyviTixResultAdCrossRef)
                val _existingCyviTixResultAdCrossRef: TableInfo =
                        TableInfo.Companion.read(connection, "stay_search_result_ad_cross_ref")
                if (!_infoCyviTixResultAdCrossRef.equals(_existingCyviTixResultAdCrossRef)) {
                    return ValidationResult(false,
                            """
                     |stay_search_result_ad_cross_ref(com.pelratra.android.search.hotels.db.CyviTixResultAdCrossRefEntity).
                     | Expected:
                     |${""}
                    """.trimMargin() +  "" +  _infoCyviTixResultAdCrossRef +
                                    "\n" +  " Found:\n" + _existingCyviTixResultAdCrossRef)
                }
                val _columnsCyviTixRemoteKey: MutableMap<String, TableInfo.Column> =
                        mutableMapOf()
                _columnsCyviTixRemoteKey.put("id", TableInfo.Column("id", "INTEGER", true, 1,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCyviTixRemoteKey.put("prevPage",
                        TableInfo.Column("prevPage", "INTEGER", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsCyviTixRemoteKey.put("nextPage",
                        TableInfo.Column("nextPage", "INTEGER", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysCyviTixRemoteKey: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesCyviTixRemoteKey: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoCyviTixRemoteKey: TableInfo = TableInfo("stay_search_remote_key",
                        _columnsCyviTixRemoteKey, _foreignKeysCyviTixRemoteKey,
                        _indicesCyviTixRemoteKey)
                val _existingCyviTixRemoteKey: TableInfo =
                        TableInfo.Companion.read(connection, "stay_search_remote_key")
                if (!_infoCyviTixRemoteKey.equals(_existingCyviTixRemoteKey)) {
                    return ValidationResult(false,
                            """
                     |stay_search_remote_key(com.pelratra.android.search.hotels.db.IrisCyviTixRemoteKeyEntity).
                     | Expected:
                     |${""}
                    """.trimMargin() +  "" +  _infoCyviTixRemoteKey + "\n" +
                                    " Found:\n" + _existingCyviTixRemoteKey)
                }
                // Checks the parent of the stay search group before its two children. The check
                // does not depend on this order, because each table is read on its own.
                val _columnsStaySearches: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsStaySearches.put("search_key", TableInfo.Column("search_key", "INTEGER", true,
                        1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStaySearches.put("search_id", TableInfo.Column("search_id", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStaySearches.put("filtered_count",
                        TableInfo.Column("filtered_count", "INTEGER", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsStaySearches.put("total_count",
                        TableInfo.Column("total_count", "INTEGER", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsStaySearches.put("available_results_count",
                        TableInfo.Column("available_results_count", "INTEGER", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsStaySearches.put("price_mode", TableInfo.Column("price_mode", "TEXT", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStaySearches.put("status", TableInfo.Column("status", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsStaySearches.put("payload", TableInfo.Column("payload", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStaySearches.put("search_start_error",
                        TableInfo.Column("search_start_error", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                // The default is compared as the text CURRENT_TIMESTAMP, so it must be spelled the
                // same way here and in the CREATE statement.
                _columnsStaySearches.put("last_update", TableInfo.Column("last_update", "TEXT", true,
                        0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysStaySearches: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesStaySearches: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoStaySearches: TableInfo = TableInfo("stay_searches", _columnsStaySearches,
                        _foreignKeysStaySearches, _indicesStaySearches)
                val _existingStaySearches: TableInfo =
                        TableInfo.Companion.read(connection, "stay_searches")
                if (!_infoStaySearches.equals(_existingStaySearches)) {
                    return ValidationResult(false,
                            """
                     |stay_searches(com.pelratra.android.search.hotels.data.local.model.CyviTixEntity).
                     | Expected:
                     |${""}
                    """.trimMargin() +  "" +  _infoStaySearches + "\n" +
                                    " Found:\n" + _existingStaySearches)
                }
                // search_key is again column 1 of the primary key here, and the foreign key below
                // makes it the link to stay_searches.
                val _columnsCyviTixRequests: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsCyviTixRequests.put("search_key", TableInfo.Column("search_key", "INTEGER",
                        true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCyviTixRequests.put("filter_params",
                        TableInfo.Column("filter_params", "TEXT", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsCyviTixRequests.put("changed_filter_params",
                        TableInfo.Column("changed_filter_params", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsCyviTixRequests.put("sort_params",
                        TableInfo.Column("sort_params", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsCyviTixRequests.put("image_details",
                        TableInfo.Column("image_details", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsCyviTixRequests.put("ad_search_params",
                        TableInfo.Column("ad_search_params", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsCyviTixRequests.put("user_search_params",
                        TableInfo.Column("user_search_params", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsCyviTixRequests.put("metadata", TableInfo.Column("metadata", "TEXT", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysCyviTixRequests: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                // ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE
                // action, the local columns and the parent columns. Both actions must read CASCADE
                // for the file to pass.
                _foreignKeysCyviTixRequests.add(TableInfo.ForeignKey("stay_searches", "CASCADE",
                        "CASCADE", listOf("search_key"), listOf("search_key")))
                val _indicesCyviTixRequests: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoCyviTixRequests: TableInfo = TableInfo("stay_search_requests",
                        _columnsCyviTixRequests, _foreignKeysCyviTixRequests,
                        _indicesCyviTixRequests)
                val _existingCyviTixRequests: TableInfo =
                        TableInfo.Companion.read(connection, "stay_search_requests")
                if (!_infoCyviTixRequests.equals(_existingCyviTixRequests)) {
                    return ValidationResult(false,
                            """
                     |stay_search_requests(com.pelratra.android.search.hotels.data.local.model.CyviTixRequestEntity).
                     | Expected:
                     |${""}
                    """.trimMargin() +  "" +  _infoCyviTixRequests + "\n" +
                                    " Found:\n" + _existingCyviTixRequests)
                }
                // stay_search_items is the only table checked for both a foreign key and indices.
                val _columnsCyviTixItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsCyviTixItems.put("item_key", TableInfo.Column("item_key", "INTEGER", true,
                        1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCyviTixItems.put("search_key", TableInfo.Column("search_key", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCyviTixItems.put("result_id", TableInfo.Column("result_id", "TEXT", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCyviTixItems.put("content", TableInfo.Column("content", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysCyviTixItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                _foreignKeysCyviTixItems.add(TableInfo.ForeignKey("stay_searches", "CASCADE",
                        "CASCADE", listOf("search_key"), listOf("search_key")))
                val _indicesCyviTixItems: MutableSet<TableInfo.Index> = mutableSetOf()
                // Index arguments are the name, a unique flag, the columns and their sort orders.
                // Both indices are non-unique, single-column and ASC, and their names must match
                // the CREATE INDEX statements, since the names are compared too.
                _indicesCyviTixItems.add(TableInfo.Index("i_stays_item_search_key", false,
                        listOf("search_key"),
                        listOf("ASC")))
                _indicesCyviTixItems.add(TableInfo.Index("i_stays_item_result_id", false,
                        listOf("result_id"),
                        listOf("ASC")))
                val _infoCyviTixItems: TableInfo = TableInfo("stay_search_items",
                        _columnsCyviTixItems, _foreignKeysCyviTixItems,
                        _indicesCyviTixItems)
                val _existingCyviTixItems: TableInfo =
                        TableInfo.Companion.read(connection, "stay_search_items")
                if (!_infoCyviTixItems.equals(_existingCyviTixItems)) {
                    return ValidationResult(false,
                            """
                     |stay_search_items(com.pelratra.android.search.hotels.data.local.model.CyviTixItemEntity).
                     | Expected:
                     |${""}
                    """.trimMargin() +  "" +  _infoCyviTixItems + "\n" +
                                    " Found:\n" + _existingCyviTixItems)
                }
                // Reached only when all eleven tables matched.
                return ValidationResult(true, null)
            }
        }
        return _delegate
    }

    /**
     * Lists the tables whose writes the tracker reports to observers. Both maps are empty because
     * this schema has no FTS shadow tables and no views.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "AccountNotification",
                "price_alerts", "servers", "server_configs", "car_search_result_ad_cross_ref",
                "car_search_remote_key", "stay_search_result_ad_cross_ref",
                "stay_search_remote_key", "stay_searches", "stay_search_requests",
                "stay_search_items")
    }

    /**
     * Deletes the rows of all eleven tables but keeps the tables themselves. The true flag tells
     * the base class the schema has foreign keys, since two tables point at stay_searches with ON
     * DELETE CASCADE.
     */
    public override fun clearAllTables() {
        super.performClear(true, "AccountNotification", "price_alerts", "servers", "server_configs",
                "car_search_result_ad_cross_ref", "car_search_remote_key",
                "stay_search_result_ad_cross_ref", "stay_search_remote_key", "stay_searches",
                "stay_search_requests", "stay_search_items")
    }

    /**
     * Maps each DAO interface to the type converter classes its implementation reports needing.
     * The base class uses the map to find converter instances for each DAO.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> =
                mutableMapOf()
        _typeConvertersMap.put(com.pelratra.android.notification.center.network.database.AccountNotificationDao::class,
                AccountNotificationDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(com.pelratra.android.core.server.data.database.ServerDao::class,
                ServerDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(com.pelratra.android.core.server.data.database.ServerConfigDao::class,
                ServerConfigDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(com.pelratra.android.search.cars.db.CarSearchResultAdDao::class,
                CarSearchResultAdCrossRefDao.getRequiredConverters())
        _typeConvertersMap.put(com.pelratra.android.search.cars.db.CarSearchRemoteKeyDao::class,
                CarSearchRemoteKeyDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(com.pelratra.android.search.hotels.db.CyviTixResultDao::class,
                CyviTixResultDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(com.pelratra.android.search.hotels.db.CyviTixRemoteKeyDao::class,
                CyviTixRemoteKeyDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(com.pelratra.android.pricealerts.db.PriceAlertDao::class,
                PriceAlertDao_Impl.getRequiredConverters())
        // CyviTixDaoImpl exposes its list as a property named requiredConverters instead of the
        // getRequiredConverters call used by the other eight implementations.
        _typeConvertersMap.put(com.pelratra.android.search.hotels.data.local.SearchDao::class,
                CyviTixDaoImpl.requiredConverters)
        return _typeConvertersMap
    }

    /**
     * Each accessor reads a lazy field, so a DAO is built only when its accessor is first called,
     * and a DAO that is never asked for is never built.
     */
    public override fun accountNotificationDao(): AccountNotificationDao = _accountNotificationDao.value

    public override fun serverDao(): ServerDao = _serverDao.value

    public override fun serverConfigDao(): ServerConfigDao = _serverConfigDao.value

    public override fun carSearchResultDao(): CarSearchResultAdDao = _carSearchResultDao.value

    public override fun carSearchRemoteKeyDao(): CarSearchRemoteKeyDao =
            _carSearchRemoteKeyDao.value

    public override fun cyviTixResultDao(): CyviTixResultDao = _cyviTixResultDao.value

    public override fun cyviTixRemoteKeyDao(): CyviTixRemoteKeyDao =
            _cyviTixRemoteKeyDao.value

    public override fun priceAlertDao(): PriceAlertDao = _priceAlertDao.value

    public override fun cyviTixDao(): SearchDao = _cyviTixDao.value
}
