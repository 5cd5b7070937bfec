package com.pelratra.android.pricealerts.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored price alert of the `price_alerts` table. The alert details and its delivery types are
 * kept as JSON text; detailsType is stored in the subType column.
 */
@Entity(tableName = "price_alerts")
data class PriceAlertEntity(
    @PrimaryKey val alertId: String,
    @ColumnInfo(defaultValue = "") val type: String,
    @ColumnInfo(name = "subType") val detailsType: String?,
    @ColumnInfo(defaultValue = "0") val creationTimestamp: Long,
    @ColumnInfo(defaultValue = "false") val isExpired: Boolean,
    @ColumnInfo(defaultValue = "false") val isPaused: Boolean,
    val currencyCode: String?,
    val bestPrice: Int?,
    val previousPrice: Int?,
    val priceLimit: Int?,
    val formattedPriceDelta: String?,
    @ColumnInfo(defaultValue = "{}") val detailsJson: String,
    @ColumnInfo(defaultValue = "{}") val deliveryTypesJson: String,
)
