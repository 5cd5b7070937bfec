/*
 * Implements ServerDao against a RoomDatabase with direct SQLite statements on the servers table.
 * Writes use a single EntityInsertAdapter whose INSERT OR REPLACE binds all fourteen columns of a
 * DatabaseServer, writing nullable strings as SQL NULL and flags as 1 or 0. Both reads prepare the
 * same LIMIT 1 select, find each column by name and rebuild a DatabaseServer with the reverse
 * conversions. getServer returns the single row or null. getLiveServer wraps the same mapping in
 * an Observable that Room re-runs whenever the servers table changes.
 */
package com.pelratra.android.core.server.data.database

import androidx.room.rxjava3.createObservable
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.pelratra.android.core.server.model.database.DatabaseServer
import io.reactivex.rxjava3.core.Observable
import kotlin.reflect.KClass

/**
 * Core class for the room DB implementation
 */
@Suppress("ktlint:standard:class-signature","UNCHECKED_CAST")
public class ServerDaoImpl(
    __db: RoomDatabase,
) : ServerDao {
    /**
     * Connections for every call come from this database, which is assigned once in init from the
     * constructor parameter.
     */
    private val __db: RoomDatabase

    /**
     * The adapter is built once in init and reused by every upsertServer call.
     */
    private val __insertAdapterOfDatabaseServer: EntityInsertAdapter<DatabaseServer>

    init {
        this.__db = __db
        this.__insertAdapterOfDatabaseServer = object : EntityInsertAdapter<DatabaseServer>() {
            override fun createQuery(): String {
                // Placeholders 1 to 14 follow this column list, and each bind call below uses the
                // matching index, so adding or reordering a column means changing both together.
                // REPLACE removes an existing row with the same id before inserting.
                return "INSERT OR REPLACE INTO `servers` (`id`,`country_code`,`language_code`,`name`,`personal_host`,`business_host`,`enterprise_business_host`,`production`,`custom`,`business`,`enterprise`,`environment`,`company_id`,`session_info_update_required`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            }

            protected override fun bind(
                statement: SQLiteStatement,
                entity: DatabaseServer,
            ) {
                // id fills the primary key, so a second server with the same id overwrites the
                // first.
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.countryCode)
                // Each nullable property is copied to a local once, then bound either as NULL or
                // as text at its index; language_code is index 3.
                val _tmpLanguageCode: String? = entity.languageCode
                if (_tmpLanguageCode == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpLanguageCode)
                }
                val _tmpName: String? = entity.name
                if (_tmpName == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpName)
                }
                // personal_host is non-null, so it is bound directly without a null check;
                // country_code at index 2 is handled the same way.
                statement.bindText(5, entity.personalHost)
                val _tmpBusinessHost: String? = entity.businessHost
                if (_tmpBusinessHost == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpBusinessHost)
                }
                val _tmpEnterpriseBusinessHost: String? = entity.enterpriseBusinessHost
                if (_tmpEnterpriseBusinessHost == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpEnterpriseBusinessHost)
                }
                // Flags are stored as integers, with true as 1 and false as 0, in columns 8 to 11
                // and 14.
                val _tmp: Long = if (entity.isProduction) 1L else 0L
                statement.bindLong(8, _tmp)
                val _tmp_1: Long = if (entity.isCustom) 1L else 0L
                statement.bindLong(9, _tmp_1)
                val _tmp_2: Long = if (entity.isBusiness) 1L else 0L
                statement.bindLong(10, _tmp_2)
                val _tmp_3: Long = if (entity.isEnterprise) 1L else 0L
                statement.bindLong(11, _tmp_3)
                // The property nonProductionEnvironment is written to the column named
                // environment, not to a column of its own name.
                val _tmpNonProductionEnvironment: String? = entity.nonProductionEnvironment
                if (_tmpNonProductionEnvironment == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpNonProductionEnvironment)
                }
                val _tmpCompanyId: String? = entity.companyId
                if (_tmpCompanyId == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpCompanyId)
                }
                // The session info flag goes last, to index 14, the final placeholder.
                val _tmp_4: Long = if (entity.isSessionInfoUpdateRequired) 1L else 0L
                statement.bindLong(14, _tmp_4)
            }
        }
    }

    public override fun upsertServer(server: DatabaseServer) {
        // This opens a writable connection inside a transaction; the adapter prepares its query,
        // binds this server and runs it.
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfDatabaseServer.insert(_connection, server)
        }
    }

    public override fun getServer(): DatabaseServer? {
        val _sql: String = "SELECT * FROM servers LIMIT 1"
        // This uses a read-only connection with no transaction, and the lambda's return becomes
        // getServer's result.
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indexes are resolved by column name before stepping, so table column order does
                // not matter, and a renamed or missing column throws at once instead of reading
                // the wrong data.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "country_code")
                val _columnIndexOfLanguageCode: Int = getColumnIndexOrThrow(_stmt, "language_code")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfPersonalHost: Int = getColumnIndexOrThrow(_stmt, "personal_host")
                val _columnIndexOfBusinessHost: Int = getColumnIndexOrThrow(_stmt, "business_host")
                val _columnIndexOfEnterpriseBusinessHost: Int = getColumnIndexOrThrow(_stmt, "enterprise_business_host")
                val _columnIndexOfIsProduction: Int = getColumnIndexOrThrow(_stmt, "production")
                val _columnIndexOfIsCustom: Int = getColumnIndexOrThrow(_stmt, "custom")
                val _columnIndexOfIsBusiness: Int = getColumnIndexOrThrow(_stmt, "business")
                val _columnIndexOfIsEnterprise: Int = getColumnIndexOrThrow(_stmt, "enterprise")
                // The environment column feeds nonProductionEnvironment, mirroring the name
                // mapping in bind.
                val _columnIndexOfNonProductionEnvironment: Int = getColumnIndexOrThrow(_stmt, "environment")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "company_id")
                val _columnIndexOfSessionInfoUpdateRequired: Int = getColumnIndexOrThrow(_stmt, "session_info_update_required")
                val _result: DatabaseServer?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpCountryCode: String
                    // country_code and personal_host are read directly as text, matching their
                    // non-null types in DatabaseServer.
                    _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
                    val _tmpLanguageCode: String?
                    if (_stmt.isNull(_columnIndexOfLanguageCode)) {
                        _tmpLanguageCode = null
                    } else {
                        _tmpLanguageCode = _stmt.getText(_columnIndexOfLanguageCode)
                    }
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpPersonalHost: String
                    _tmpPersonalHost = _stmt.getText(_columnIndexOfPersonalHost)
                    val _tmpBusinessHost: String?
                    if (_stmt.isNull(_columnIndexOfBusinessHost)) {
                        _tmpBusinessHost = null
                    } else {
                        _tmpBusinessHost = _stmt.getText(_columnIndexOfBusinessHost)
                    }
                    val _tmpEnterpriseBusinessHost: String?
                    if (_stmt.isNull(_columnIndexOfEnterpriseBusinessHost)) {
                        _tmpEnterpriseBusinessHost = null
                    } else {
                        _tmpEnterpriseBusinessHost = _stmt.getText(_columnIndexOfEnterpriseBusinessHost)
                    }
                    val _tmpIsProduction: Boolean
                    val _tmp: Int
                    // Integer flags decode as nonzero is true: 0 gives false, 1 gives true, and
                    // any other stored number such as 2 also gives true.
                    _tmp = _stmt.getLong(_columnIndexOfIsProduction).toInt()
                    _tmpIsProduction = _tmp != 0
                    val _tmpIsCustom: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsCustom).toInt()
                    _tmpIsCustom = _tmp_1 != 0
                    val _tmpIsBusiness: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsBusiness).toInt()
                    _tmpIsBusiness = _tmp_2 != 0
                    val _tmpIsEnterprise: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsEnterprise).toInt()
                    _tmpIsEnterprise = _tmp_3 != 0
                    val _tmpNonProductionEnvironment: String?
                    if (_stmt.isNull(_columnIndexOfNonProductionEnvironment)) {
                        _tmpNonProductionEnvironment = null
                    } else {
                        _tmpNonProductionEnvironment = _stmt.getText(_columnIndexOfNonProductionEnvironment)
                    }
                    val _tmpCompanyId: String?
                    if (_stmt.isNull(_columnIndexOfCompanyId)) {
                        _tmpCompanyId = null
                    } else {
                        _tmpCompanyId = _stmt.getText(_columnIndexOfCompanyId)
                    }
                    val _tmpSessionInfoUpdateRequired: Boolean
                    val _tmp_4: Int
                    // The session info update flag decodes the same way as the other flags.
                    _tmp_4 = _stmt.getLong(_columnIndexOfSessionInfoUpdateRequired).toInt()
                    _tmpSessionInfoUpdateRequired = _tmp_4 != 0
                    // Arguments are positional, so their order must match DatabaseServer's
                    // constructor parameters exactly, from id through the session flag.
                    _result = DatabaseServer(_tmpId,_tmpCountryCode,_tmpLanguageCode,_tmpName,_tmpPersonalHost,_tmpBusinessHost,_tmpEnterpriseBusinessHost,_tmpIsProduction,_tmpIsCustom,_tmpIsBusiness,_tmpIsEnterprise,_tmpNonProductionEnvironment,_tmpCompanyId,_tmpSessionInfoUpdateRequired)
                } else {
                    // An empty table returns null rather than throwing.
                    _result = null
                }
                return@performBlocking _result
            } finally {
                // finally closes the statement on both the normal path and the throwing path.
                _stmt.close()
            }
        }
    }

    public override fun getLiveServer(): Observable<List<DatabaseServer>> {
        val _sql: String = "SELECT * FROM servers LIMIT 1"
        // Room reruns this block whenever the servers table is invalidated and emits the new list;
        // false means no transaction wraps the read.
        return createObservable(__db, false, arrayOf("servers")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "country_code")
                val _columnIndexOfLanguageCode: Int = getColumnIndexOrThrow(_stmt, "language_code")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfPersonalHost: Int = getColumnIndexOrThrow(_stmt, "personal_host")
                val _columnIndexOfBusinessHost: Int = getColumnIndexOrThrow(_stmt, "business_host")
                val _columnIndexOfEnterpriseBusinessHost: Int = getColumnIndexOrThrow(_stmt, "enterprise_business_host")
                val _columnIndexOfIsProduction: Int = getColumnIndexOrThrow(_stmt, "production")
                val _columnIndexOfIsCustom: Int = getColumnIndexOrThrow(_stmt, "custom")
                val _columnIndexOfIsBusiness: Int = getColumnIndexOrThrow(_stmt, "business")
                val _columnIndexOfIsEnterprise: Int = getColumnIndexOrThrow(_stmt, "enterprise")
                val _columnIndexOfNonProductionEnvironment: Int = getColumnIndexOrThrow(_stmt, "environment")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "company_id")
                val _columnIndexOfSessionInfoUpdateRequired: Int = getColumnIndexOrThrow(_stmt, "session_info_update_required")
                // The list holds zero or one DatabaseServer because of LIMIT 1, and an empty list
                // means no row.
                val _result: MutableList<DatabaseServer> = mutableListOf()
                // This loop does the work of getServer's single step and applies the same
                // per-column conversions to each row.
                while (_stmt.step()) {
                    val _item: DatabaseServer
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpCountryCode: String
                    _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
                    val _tmpLanguageCode: String?
                    if (_stmt.isNull(_columnIndexOfLanguageCode)) {
                        _tmpLanguageCode = null
                    } else {
                        _tmpLanguageCode = _stmt.getText(_columnIndexOfLanguageCode)
                    }
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpPersonalHost: String
                    _tmpPersonalHost = _stmt.getText(_columnIndexOfPersonalHost)
                    val _tmpBusinessHost: String?
                    if (_stmt.isNull(_columnIndexOfBusinessHost)) {
                        _tmpBusinessHost = null
                    } else {
                        _tmpBusinessHost = _stmt.getText(_columnIndexOfBusinessHost)
                    }
                    val _tmpEnterpriseBusinessHost: String?
                    if (_stmt.isNull(_columnIndexOfEnterpriseBusinessHost)) {
                        _tmpEnterpriseBusinessHost = null
                    } else {
                        _tmpEnterpriseBusinessHost = _stmt.getText(_columnIndexOfEnterpriseBusinessHost)
                    }
                    val _tmpIsProduction: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsProduction).toInt()
                    _tmpIsProduction = _tmp != 0
                    val _tmpIsCustom: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsCustom).toInt()
                    _tmpIsCustom = _tmp_1 != 0
                    val _tmpIsBusiness: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsBusiness).toInt()
                    _tmpIsBusiness = _tmp_2 != 0
                    val _tmpIsEnterprise: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsEnterprise).toInt()
                    _tmpIsEnterprise = _tmp_3 != 0
                    val _tmpNonProductionEnvironment: String?
                    if (_stmt.isNull(_columnIndexOfNonProductionEnvironment)) {
                        _tmpNonProductionEnvironment = null
                    } else {
                        _tmpNonProductionEnvironment = _stmt.getText(_columnIndexOfNonProductionEnvironment)
                    }
                    val _tmpCompanyId: String?
                    if (_stmt.isNull(_columnIndexOfCompanyId)) {
                        _tmpCompanyId = null
                    } else {
                        _tmpCompanyId = _stmt.getText(_columnIndexOfCompanyId)
                    }
                    val _tmpSessionInfoUpdateRequired: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfSessionInfoUpdateRequired).toInt()
                    _tmpSessionInfoUpdateRequired = _tmp_4 != 0
                    // This is the same positional constructor call as in getServer, and both must
                    // change together if DatabaseServer gains or reorders fields.
                    _item = DatabaseServer(_tmpId,_tmpCountryCode,_tmpLanguageCode,_tmpName,_tmpPersonalHost,_tmpBusinessHost,_tmpEnterpriseBusinessHost,_tmpIsProduction,_tmpIsCustom,_tmpIsBusiness,_tmpIsEnterprise,_tmpNonProductionEnvironment,_tmpCompanyId,_tmpSessionInfoUpdateRequired)
                    _result.add(_item)
                }
                // The list is the lambda's value, which the Observable emits.
                _result
            } finally {
                // The statement is closed after each run of the query, including when a read
                // throws.
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * This list is empty because every column maps to a Long, Boolean or String that needs no
         * converter.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
