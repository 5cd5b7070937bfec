/*
 * Maps PriceAlertEntity to and from price_alerts rows through androidx.sqlite statements. The
 * insert adapter binds each entity's fields to numbered placeholders. The Flow query reads rows
 * back by column name into new entities, and the delete prepares and steps a single statement. The
 * private bind and read helpers at the end turn null fields into SQL NULL and back.
 */
package com.pelratra.android.pricealerts.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Room implementation of [PriceAlertDao]. Booleans are stored as 1/0.
 */
class PriceAlertDao_Impl(
    private val __db: RoomDatabase,
) : PriceAlertDao {

    /**
     * INSERT OR REPLACE makes a row whose alertId is already stored take the place of the old one,
     * which matches REPLACE on the DAO's insertAll.
     */
    private val __insertAdapterOfPriceAlertEntity: EntityInsertAdapter<PriceAlertEntity> =
        object : EntityInsertAdapter<PriceAlertEntity>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `price_alerts` (`alertId`,`type`,`subType`,`creationTimestamp`,`isExpired`,`isPaused`,`currencyCode`,`bestPrice`,`previousPrice`,`priceLimit`,`formattedPriceDelta`,`detailsJson`,`deliveryTypesJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Indices 1 to 13 follow the column order in createQuery; changing one list without
            // the other writes values into the wrong columns.
            override fun bind(statement: SQLiteStatement, entity: PriceAlertEntity) {
                statement.bindText(1, entity.alertId)
                statement.bindText(2, entity.type)
                statement.bindTextOrNull(3, entity.detailsType)
                statement.bindLong(4, entity.creationTimestamp)
                statement.bindLong(5, if (entity.isExpired) 1L else 0L)
                statement.bindLong(6, if (entity.isPaused) 1L else 0L)
                statement.bindTextOrNull(7, entity.currencyCode)
                statement.bindIntOrNull(8, entity.bestPrice)
                statement.bindIntOrNull(9, entity.previousPrice)
                statement.bindIntOrNull(10, entity.priceLimit)
                statement.bindTextOrNull(11, entity.formattedPriceDelta)
                statement.bindText(12, entity.detailsJson)
                statement.bindText(13, entity.deliveryTypesJson)
            }
        }

    /**
     * The table name list makes the Flow run the query again whenever price_alerts changes, so
     * each write here leads to a fresh list being emitted.
     */
    override fun getAllPriceAlerts(): Flow<List<PriceAlertEntity>> =
        createFlow(__db, false, arrayOf("price_alerts")) { connection ->
            val statement = connection.prepare("SELECT * FROM price_alerts")
            try {
                // Columns are looked up by name, so the order in which SELECT * returns them does
                // not matter; a column the table lacks throws before any row is read.
                val alertId = getColumnIndexOrThrow(statement, "alertId")
                val type = getColumnIndexOrThrow(statement, "type")
                val subType = getColumnIndexOrThrow(statement, "subType")
                val creationTimestamp = getColumnIndexOrThrow(statement, "creationTimestamp")
                val isExpired = getColumnIndexOrThrow(statement, "isExpired")
                val isPaused = getColumnIndexOrThrow(statement, "isPaused")
                val currencyCode = getColumnIndexOrThrow(statement, "currencyCode")
                val bestPrice = getColumnIndexOrThrow(statement, "bestPrice")
                val previousPrice = getColumnIndexOrThrow(statement, "previousPrice")
                val priceLimit = getColumnIndexOrThrow(statement, "priceLimit")
                val formattedPriceDelta = getColumnIndexOrThrow(statement, "formattedPriceDelta")
                val detailsJson = getColumnIndexOrThrow(statement, "detailsJson")
                val deliveryTypesJson = getColumnIndexOrThrow(statement, "deliveryTypesJson")
                val result = mutableListOf<PriceAlertEntity>()
                // Each step moves to the next row; an empty table yields an empty list.
                while (statement.step()) {
                    result.add(
                        PriceAlertEntity(
                            alertId = statement.getText(alertId),
                            type = statement.getText(type),
                            detailsType = statement.textOrNull(subType),
                            creationTimestamp = statement.getLong(creationTimestamp),
                            isExpired = statement.getLong(isExpired) != 0L,
                            isPaused = statement.getLong(isPaused) != 0L,
                            currencyCode = statement.textOrNull(currencyCode),
                            bestPrice = statement.intOrNull(bestPrice),
                            previousPrice = statement.intOrNull(previousPrice),
                            priceLimit = statement.intOrNull(priceLimit),
                            formattedPriceDelta = statement.textOrNull(formattedPriceDelta),
                            detailsJson = statement.getText(detailsJson),
                            deliveryTypesJson = statement.getText(deliveryTypesJson),
                        )
                    )
                }
                result
            } finally {
                // The statement is closed in finally, so a read that throws still releases it.
                statement.close()
            }
        }

    override suspend fun insertAll(alerts: List<PriceAlertEntity>) {
        // This runs on a connection that is not read-only, inside its own transaction, so a
        // failure part way through the list leaves none of its rows inserted.
        performSuspending(__db, false, true) { connection ->
            __insertAdapterOfPriceAlertEntity.insert(connection, alerts)
        }
    }

    override suspend fun clearAll() {
        performSuspending(__db, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM price_alerts")
            try {
                // One step runs the DELETE, which returns no rows.
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    override suspend fun clearAndInsertAll(alerts: List<PriceAlertEntity>) {
        // super runs the interface's default body, and the clearAll and insertAll it calls run
        // inside this transaction, so if the insert throws the delete is rolled back as well.
        performInTransactionSuspending(__db) {
            super.clearAndInsertAll(alerts)
        }
    }

    private fun SQLiteStatement.bindTextOrNull(index: Int, value: String?) {
        if (value == null) bindNull(index) else bindText(index, value)
    }

    private fun SQLiteStatement.bindIntOrNull(index: Int, value: Int?) {
        // Int values are widened to Long for binding, and null becomes SQL NULL.
        if (value == null) bindNull(index) else bindLong(index, value.toLong())
    }

    private fun SQLiteStatement.textOrNull(index: Int): String? = if (isNull(index)) null else getText(index)

    /**
     * Reads the stored Long and narrows it to Int, the inverse of bindIntOrNull.
     */
    private fun SQLiteStatement.intOrNull(index: Int): Int? = if (isNull(index)) null else getLong(index).toInt()

    companion object {
        // This is empty because no column needs a TypeConverter: this class binds and reads each
        // field directly.
        @JvmStatic
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
