/*
 * A single-method callback that receives an open SupportSQLiteDatabase.
 */
package database.callbacks

import androidx.sqlite.db.SupportSQLiteDatabase

fun interface DatabaseCallback {

    operator fun invoke(database: SupportSQLiteDatabase)
}
