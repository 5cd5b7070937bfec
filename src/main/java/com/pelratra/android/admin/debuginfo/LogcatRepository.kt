package com.pelratra.android.admin.debuginfo

import kotlinx.coroutines.flow.Flow

/**
 * Results wrap each read, so one failed read need not end collection.
 */
interface LogcatRepository {
    /**
     * Reads the log content of the current process periodically.
     * @param refreshIntervalMillis Interval in milliseconds between emissions.
     */
    fun readLogCat(refreshIntervalMillis: Long = 1000L): Flow<Result<String>>
}
