package com.pelratra.android.search.hotels.db

import androidx.room.ColumnInfo
import androidx.room.ColumnInfo.Companion.TEXT
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelratra.android.search.paging.SearchPagingItem

/**
 * Entity dedicated for holding info about stay result and ad objects
 * having the same positions on results' list.
 *
 * @param id generated id on insert.
 * @param resultId id of stay search result or/and stay ad result.
 * @param isAd flag indicating ad or stay search result.
 * @param cyviTixResult nullable stay search result parsed into database result entity.
 * @param stayAd nullable ad result parsed into database ad result entity.
 *
 * @see SearchPagingItem
 */
@Entity(tableName = "stay_search_result_ad_cross_ref")
data class CyviTixResultAdCrossRefEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val resultId: String,
    val isAd: Boolean,
    @ColumnInfo(typeAffinity = TEXT)
    val cyviTixResult: CyviTixResultEntity?,
    @ColumnInfo(typeAffinity = TEXT)
    val stayAd: StayAdEntity?,
) : SearchPagingItem
