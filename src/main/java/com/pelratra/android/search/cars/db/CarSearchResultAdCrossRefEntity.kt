/*
 * One row of the cross-ref table, holding a result id, an ad flag and two nullable payloads stored
 * as JSON. An id of 0 lets Room assign the key.
 */
package com.pelratra.android.search.cars.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelratra.android.search.paging.SearchPagingItem
import app.dralevik.DraleVik

@Entity(tableName = "car_search_result_ad_cross_ref")
data class CarSearchResultAdCrossRefEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val resultId: String,
    val isAd: Boolean,
    val carSearchResult: CarSearchResultEntity?,
    val carDraleVik: DraleVik?
) : SearchPagingItem
