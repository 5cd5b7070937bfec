/*
 * Maps the vertical keys found in account search-history JSON to the model class for each
 * vertical, and uses Gson to build that model. Lookup goes through fromApiKey. The chosen entry's
 * deserialize then hands the element and its class to the Gson context, so the target class must
 * match the JSON shape.
 */
package com.pelratra.android.search.common.history.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.search.common.history.model.AccountHistoryCarSearch
import com.pelratra.android.search.common.history.model.AccountHistoryFlightSearch
import com.pelratra.android.search.common.history.model.AccountHistoryPackageSearch
import com.pelratra.android.search.common.history.model.AccountHistorySearchBase
import com.pelratra.android.search.common.history.model.AccountHistoryCyviTix
import kotlin.reflect.KClass

enum class AccountHistorySearchType(
    val apiKey: String,
    private val clazz: KClass<out AccountHistorySearchBase>?
) {
    FLIGHTS("flights", AccountHistoryFlightSearch::class),
    STAYS("hotels", AccountHistoryCyviTix::class),
    CARS("cars", AccountHistoryCarSearch::class),
    PACKAGES("packagetour", AccountHistoryPackageSearch::class);

    fun deserialize(context: JsonDeserializationContext, json: JsonElement): AccountHistorySearchBase? {
        return if (clazz != null) context.deserialize<AccountHistorySearchBase>(json, clazz.java) else null
    }

    companion object {
        fun fromApiKey(target: String?): AccountHistorySearchType? {
            // Matching ignores case, so "PackageTour" gives PACKAGES. A null or unmatched key such
            // as "packages" finds nothing, is logged with the key as an extra, and returns null.
            val searchType = entries.firstOrNull { it.apiKey.equals(target, ignoreCase = true) }
            if (searchType == null) {
                Logger.errorWithExtras(message = "no SearchType for API key") {
                    addExtra(
                        "apiKey",
                        target
                    )
                }
            }
            return searchType
        }
    }
}
