package filter.selection

import app.extensions.falseIfNull
import app.search.title.SearchTitleFormatter
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.OptionFilter
import search.filter.selection.CategoryFilterMapper
import search.filter.selection.ItemsHolder
import search.filter.selection.OptionFilterMapper
import search.filter.selection.SearchFilterItemsSource
import search.filter.selection.SearchFilterRatingSelection
import search.filter.selection.SearchFilterSelection
import search.filter.selection.key

/**
 * A class that holds util functions for building the [SearchFilterSelection] objects.
 */
class FilterSelectionBuilder(
    private val optionToSelectionMapper: OptionFilterMapper,
    private val categoryToSelectionMapper: CategoryFilterMapper,
    private val searchFormatter: SearchTitleFormatter
) {

    /**
     * Options with a null value are dropped, and each value becomes its map key. If two options
     * share a value, toMap keeps the last one. isSelected is the inverse of isHidden, and a null
     * isEnabled counts as disabled.
     */
    fun buildRatingSelection(
        provider: () -> List<OptionFilter>?,
        checkSelection: (OptionFilter) -> Boolean
    ): Map<String, SearchFilterRatingSelection> {
        return provider
            .invoke()
            .orEmpty()
            .mapNotNull { filter ->
                filter.value?.to(
                    SearchFilterRatingSelection(
                        key = filter.value,
                        label = filter.label.orEmpty(),
                        isSelected = !filter.isHidden,
                        isEnabled = filter.isEnabled.falseIfNull(),
                        isAllNoneOverrideForced = checkSelection(filter)
                    )
                )
            }
            .toMap()
    }

    fun buildSelection(
        provider: () -> List<OptionFilter>?,
        currencyCode: String?
    ): Map<String, SearchFilterSelection> {
        val options = provider.invoke().orEmpty()
        // Returning early on an empty list avoids creating a formatter that would never be used.
        if (options.isEmpty()) return emptyMap()

        // Without a currency code the mapper receives a null formatter.
        val formatter = currencyCode?.let {
            searchFormatter.getRoundedHalfUpDecimalFormatter(it)
        }
        // Options without a value are skipped. associateBy keeps the last option when values
        // repeat.
        return options.filter { it.value != null }
            .associateBy({ it.value!! }, { optionToSelectionMapper.map(formatter, it) })
    }

    /**
     * Categories whose getKey is null are skipped. For duplicate keys, the later category wins.
     */
    fun buildSelectionByCategory(
        provider: () -> List<CategoryFilter>?,
        currencyCode: String?
    ): Map<String, SearchFilterSelection> = provider
        .invoke()
        .orEmpty()
        .mapNotNull { it.key.let { key -> key to categoryToSelectionMapper.map(currencyCode, it) } }
        .toMap()

    /**
     * Copies isSelected back onto each option that has a matching entry in config.items. Options
     * without a match keep their current state.
     */
    fun <T : ItemsHolder<String, SearchFilterSelection>> updateFilterDataBy(
        provider: () -> List<OptionFilter>?, config: T
    ) = provider().orEmpty().forEach { option ->
        config.items[option.value]?.let { source ->
            option.isSelected = source.isSelected
        }
    }

    fun <T : ItemsHolder<String, SearchFilterSelection>> updateFilterDataByCategory(
        provider: () -> List<CategoryFilter>?,
        config: T
    ) = provider().orEmpty().forEach { category ->
        config.items[category.key]?.let { source ->
            category.isSelected = source.isSelected
        }
    }

    /**
     * For a selected entry only isSelectedOverrideDisabled is set to true. For an unselected one
     * only isAllNoneOverrideDisabled is cleared. Unlike the other methods, the provider's list is
     * not null-checked.
     */
    fun <T : SearchFilterItemsSource<String, SearchFilterRatingSelection>> updateFilterOverrideDataBy(
        provider: () -> List<OptionFilter>,
        config: T
    ) = provider().forEach { option ->
        config.items[option.value]?.let { source ->
            if (source.isSelected) option.isSelectedOverrideDisabled = true
            else option.isAllNoneOverrideDisabled = false
        }
    }
}
