/*
 * Fetches smarty results from SmartyApi and maps them to SmartyItem values.
 */
package com.pelratra.android.common.smarty.data

import smarty.api.SmartyApi
import smarty.api.SmartyApiRequestData
import smartyitem.SmartyItem

class SmartyRepository(
    private val smartyService: SmartyApi,
    private val smartyMapper: SmartyMapper,
) {

    suspend fun request(data: SmartyApiRequestData): List<SmartyItem> {
        // A null response yields an empty list, and results the mapper cannot convert are skipped.
        return smartyService.request(data).orEmpty().mapNotNull {
            smartyMapper.map(it)
        }
    }
}
