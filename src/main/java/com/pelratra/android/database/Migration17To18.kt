/*
 * Makes currencyCode nullable in price_alerts. SQLite's ALTER TABLE cannot change a column
 * constraint in place, so the migration builds a copy table, moves the rows, drops the original
 * and renames the copy.
 */
package com.pelratra.android.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration17To18 : Migration(17, 18) {
    override fun migrate(connection: SQLiteConnection) {
        // This matches the old definition except that currencyCode loses NOT NULL and its ''
        // default.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_price_alerts` (`alertId` TEXT NOT NULL, `type` TEXT NOT NULL DEFAULT '', `subType` TEXT, `creationTimestamp` INTEGER NOT NULL DEFAULT 0, `isExpired` INTEGER NOT NULL DEFAULT false, `isPaused` INTEGER NOT NULL DEFAULT false, `currencyCode` TEXT, `bestPrice` INTEGER, `previousPrice` INTEGER, `priceLimit` INTEGER, `formattedPriceDelta` TEXT, `detailsJson` TEXT NOT NULL DEFAULT '{}', `deliveryTypesJson` TEXT NOT NULL DEFAULT '{}', PRIMARY KEY(`alertId`))")
        // Naming the columns on both sides keeps the copy independent of column order. Existing
        // values carry over, so a stored '' stays '' rather than becoming NULL.
        connection.execSQL("INSERT INTO `_new_price_alerts` (`alertId`,`type`,`subType`,`creationTimestamp`,`isExpired`,`isPaused`,`currencyCode`,`bestPrice`,`previousPrice`,`priceLimit`,`formattedPriceDelta`,`detailsJson`,`deliveryTypesJson`) SELECT `alertId`,`type`,`subType`,`creationTimestamp`,`isExpired`,`isPaused`,`currencyCode`,`bestPrice`,`previousPrice`,`priceLimit`,`formattedPriceDelta`,`detailsJson`,`deliveryTypesJson` FROM `price_alerts`")
        connection.execSQL("DROP TABLE `price_alerts`")
        // The rename must follow the drop, because the name price_alerts is still taken until the
        // old table is gone.
        connection.execSQL("ALTER TABLE `_new_price_alerts` RENAME TO `price_alerts`")
    }
}
