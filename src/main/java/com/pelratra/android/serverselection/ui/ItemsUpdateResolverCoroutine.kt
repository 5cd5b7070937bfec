/*
 * Resolves what to show: the selected environment's server items, narrowed by a name query, plus
 * the selected item's index in that list. A null map or an id with no matching environment gives
 * an empty list.
 */
package com.pelratra.android.serverselection.ui

import com.pelratra.android.core.server.model.business.Environment

internal class ItemsUpdateResolverCoroutine(
    private val environments: Map<Environment, List<ServerOptionItem>?>?,
    private val query: String?,
    private val selectedEnvironmentId: String?
) {
            suspend operator fun invoke(): Pair<List<ServerOptionItem>, Int?> {
                // Without a selected environment id, the "p4.som" environment is used
                val selectedItems = environments?.keys
                    .orEmpty()
                    .firstOrNull { environment ->
                        selectedEnvironmentId?.let { it == environment.id } ?: (environment.id == "p4.som")
                    }
                    ?.let { environments?.get(it) }
                    .orEmpty()
                var items = selectedItems
                if (!query.isNullOrBlank()) {
                    // Blank or null queries skip filtering; otherwise matching is a
                    // case-insensitive substring check, so "eu" keeps "EU-West".
                    items = items.filter { it.getServerName().contains(query, ignoreCase = true) }
                }
                // Counted after filtering so it indexes the returned list; -1 maps to null.
                val selectedIndex = items.indexOfFirst { it.isOptionSelected() }
                return items to selectedIndex.takeIf { it >= 0 }
            }
}
