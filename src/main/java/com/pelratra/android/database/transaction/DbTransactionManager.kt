package com.pelratra.android.database.transaction

/**
 * Runs a block of database work as one transaction: it commits when the block returns and rolls
 * back when it throws.
 */
interface DbTransactionManager {
    suspend fun <R> runAsTransaction(block: suspend () -> R): R
}
