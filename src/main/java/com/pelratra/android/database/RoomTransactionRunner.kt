package com.pelratra.android.database

import androidx.room.withTransaction
import com.pelratra.android.database.transaction.DbTransactionManager

/**
 * Room-based implementation of a DB transaction manager that wraps operations within a database
 * transaction context.
 *
 * This class leverages [MainDatabase]'s built-in transaction support to execute database
 * operations atomically. If the provided block throws an exception, the entire transaction is
 * rolled back automatically.
 *
 * @param db The main database instance.
 */
class RoomTransactionRunner(private val db: MainDatabase) : DbTransactionManager {
    /**
     * Commits only if block returns normally. The block's result is returned after commit, and any
     * exception from it is rethrown.
     */
    override suspend fun <R> runAsTransaction(block: suspend () -> R): R = db.withTransaction(block)
}
