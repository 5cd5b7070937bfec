/*
 * Room row for the stay_search_remote_key table. It holds a search's previous and next page
 * numbers and is exposed to paging code as a SearchRemoteKey. The id defaults to 0.
 */
package com.pelratra.android.search.hotels.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelratra.android.search.paging.SearchRemoteKey

@Entity(tableName = "stay_search_remote_key")
data class CyviTixRemoteKeyEntity(
    @PrimaryKey override val id: Int = 0,
    override val prevPage: Int?,
    override val nextPage: Int?
) : SearchRemoteKey {
    override fun toString(): String =
        "IrisCyviTixRemoteKeyEntity(id=$id, prevPage=$prevPage, nextPage=$nextPage)"
}
