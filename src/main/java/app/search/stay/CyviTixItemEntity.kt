/*
 * Pairs an item key and search key with a result id and an optional stay result.
 */
package app.search.stay

import hotels.result.DynamicStayBaseResult

data class CyviTixItemEntity(
    val itemKey: Long = 0,
    val searchKey: Long = 0,
    val resultId: String = "",
    val content: DynamicStayBaseResult? = null,
)
