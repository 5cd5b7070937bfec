/*
 * Rebuilds the car_search_result_ad_cross_ref table with a fixed schema whenever this database
 * callback runs. The two payload columns are nullable TEXT holding JSON.
 */
package com.pelratra.android.search.cars.db

import database.callbacks.DatabaseCallback
import androidx.sqlite.db.SupportSQLiteDatabase

object CarCrossRefMigration : DatabaseCallback {

    private const val renameOldCarsTable = "ALTER TABLE `car_search_result_ad_cross_ref` RENAME TO `car_search_result_ad_cross_ref_old`"
    private const val createNewCarsTable = """CREATE TABLE IF NOT EXISTS `car_search_result_ad_cross_ref` (
            `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            `resultId` TEXT NOT NULL,
            `isAd` INTEGER NOT NULL,
            `carSearchResult` TEXT,
            `carDraleVik` TEXT
        )"""
    private val dropOldCarsTable = """DROP TABLE IF EXISTS `car_search_result_ad_cross_ref_old`""".trim()

    /**
     * The rename must come first, or CREATE TABLE IF NOT EXISTS would skip the existing table. No
     * rows are copied before the drop, so the table starts empty.
     */
    override fun invoke(database: SupportSQLiteDatabase) {
        database.execSQL(renameOldCarsTable)
        database.execSQL(createNewCarsTable)
        database.execSQL(dropOldCarsTable)
    }

}
