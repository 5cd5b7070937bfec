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
     * share a value, toMap keeps the last one. isVisible is the inverse of isHidden, isSelected
     * is whether the option is in the selected range, and a null isEnabled counts as disabled.
     */
    fun buildRatingSelection(
        filterDataProperty: () -> List<OptionFilter>?,
        inRangeCheck: (OptionFilter) -> Boolean
    ): Map<String, SearchFilterRatingSelection> {
        return filterDataProperty
            .invoke()
            .orEmpty()
            .mapNotNull { filter ->
                filter.value?.to(
                    SearchFilterRatingSelection(
                        id = filter.value,
                        label = filter.label.orEmpty(),
                        isVisible = !filter.isHidden,
                        isEnabled = filter.isEnabled.falseIfNull(),
                        isSelected = inRangeCheck(filter)
                    )
                )
            }
            .toMap()
    }

    fun buildSelection(
        filterDataProperty: () -> List<OptionFilter>?,
        currencyCode: String?
    ): Map<String, SearchFilterSelection> {
        val options = filterDataProperty.invoke().orEmpty()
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
        filterDataProperty: () -> List<CategoryFilter>?,
        currencyCode: String?
    ): Map<String, SearchFilterSelection> = filterDataProperty
        .invoke()
        .orEmpty()
        .mapNotNull { it.key.let { key -> key to categoryToSelectionMapper.map(currencyCode, it) } }
        .toMap()

    /**
     * Copies isSelected back onto each option that has a matching entry in config.items. Options
     * without a match keep their current state.
     */
    fun <T : ItemsHolder> updateFilterDataBy(
        filterDataProperty: () -> List<OptionFilter>?, config: T
    ) = filterDataProperty().orEmpty().forEach { option ->
        config.items[option.value]?.let { source ->
            option.isSelected = source.isSelected
        }
    }

    fun <T : ItemsHolder> updateFilterDataByCategory(
        filterDataProperty: () -> List<CategoryFilter>?,
        config: T
    ) = filterDataProperty().orEmpty().forEach { category ->
        config.items[category.key]?.let { source ->
            category.isSelected = source.isSelected
        }
    }

    /**
     * A selected entry selects its option, an unselected one clears its option as an all/none
     * choice, both even on a disabled option. Unlike the other methods, the filterDataProperty list is
     * not null-checked.
     */
    fun <T : SearchFilterItemsSource> updateFilterOverrideDataBy(
        filterDataProperty: () -> List<OptionFilter>,
        config: T
    ) = filterDataProperty().forEach { option ->
        config.items[option.value]?.let { source ->
            if (source.isSelected) option.setSelectedOverrideDisabled(true)
            else option.setAllNoneOverrideDisabled(false)
        }
    }
}
