package featurefilter

import com.pelratra.android.admin.features.common.ui.AdminFeatureItem
import com.pelratra.android.admin.features.common.ui.FeatureValue

/**
 * Filters the admin feature lists (experiments, server features, client properties) by the chosen
 * kinds and by a search text.
 */
class AdminFeatureFilter {

    /**
     * The items, in their order, whose kind is in [filterTypes] (a broken item is of kind BROKEN only;
     * the others are ACTIVE or INACTIVE by their value) and whose name or description holds
     * [searchQuery], ignoring case; a null query matches every item.
     */
    fun buildFilteredFeatureSequence(
        originalItems: List<AdminFeatureItem>,
        filterTypes: Set<FeatureFilterType>,
        searchQuery: String?,
    ): Sequence<AdminFeatureItem> = originalItems.asSequence()
        .filter { item -> typeOf(item) in filterTypes }
        .filter { item ->
            searchQuery == null ||
                item.name.contains(searchQuery, ignoreCase = true) ||
                item.description.contains(searchQuery, ignoreCase = true)
        }

    private fun typeOf(item: AdminFeatureItem): FeatureFilterType = when {
        item.isBroken -> FeatureFilterType.BROKEN
        isActive(item.featureValue) -> FeatureFilterType.ACTIVE
        else -> FeatureFilterType.INACTIVE
    }

    /** A switch is active when on; a text or number value is active when set. */
    private fun isActive(featureValue: FeatureValue): Boolean = when (featureValue) {
        is FeatureValue.BoolValue -> featureValue.value
        else -> featureValue.value != null
    }
}
