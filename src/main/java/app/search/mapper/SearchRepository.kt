/*
 * Declares storage access for one search, keyed by a Long: save the search and its request, watch
 * each as a nullable flow, page result items and invalidate those pages.
 */
package app.search.mapper

import androidx.paging.Pager
import app.search.stay.CyviTixEntity
import app.search.stay.CyviTixItemEntity
import app.search.stay.CyviTixRequestEntity
import kotlinx.coroutines.flow.Flow

interface SearchRepository {
    fun invalidatePages(searchKey: Long)
    fun itemsPager(searchKey: Long): Pager<Int, CyviTixItemEntity>
    fun requestFlow(searchKey: Long): Flow<CyviTixRequestEntity?>
    suspend fun saveRequest(request: CyviTixRequestEntity)
    suspend fun saveSearch(search: CyviTixEntity): Long
    fun searchFlow(searchKey: Long): Flow<CyviTixEntity?>
}
