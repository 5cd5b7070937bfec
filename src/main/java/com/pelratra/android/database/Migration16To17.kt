/*
 * Creates the price_alerts table, keyed by alertId.
 */
package com.pelratra.android.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration16To17 : Migration(16, 17) {
    override fun migrate(connection: SQLiteConnection) {
        // The defaults let rows omit most non-null columns: type and currencyCode become '',
        // creationTimestamp 0, both flags false, and both JSON columns '{}'.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `price_alerts` (`alertId` TEXT NOT NULL, `type` TEXT NOT NULL DEFAULT '', `subType` TEXT, `creationTimestamp` INTEGER NOT NULL DEFAULT 0, `isExpired` INTEGER NOT NULL DEFAULT false, `isPaused` INTEGER NOT NULL DEFAULT false, `currencyCode` TEXT NOT NULL DEFAULT '', `bestPrice` INTEGER, `previousPrice` INTEGER, `priceLimit` INTEGER, `formattedPriceDelta` TEXT, `detailsJson` TEXT NOT NULL DEFAULT '{}', `deliveryTypesJson` TEXT NOT NULL DEFAULT '{}', PRIMARY KEY(`alertId`))")
    }
}
