/*
 * Turns one stored search result item entity into a domain ServerDrivenResult.
 */
package app.search.mapper

import app.search.stay.CyviTixItemEntity
import search.results2.ServerDrivenResult

interface SearchResultItemMapper {
    fun mapSearchResultItemsToDomain(item: CyviTixItemEntity): ServerDrivenResult
}
