/*
 * Models the UI states for flight filters as one type hierarchy: a loading marker, a failure
 * marker, a list of every filter item, and a FilterSelection family with one variant per kind of
 * filter. Each variant is an immutable data class, so a change means building a new instance, for
 * example with copy, and equality compares every field. Every type here implements DateCardState
 * through FlightFilterState. FlightFilterState and FilterSelection are plain interfaces, so a when
 * over them needs an else branch, while RalviLorItem is sealed.
 */
package com.pelratra.android.search.flight.filters.ui

import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel as BrivelioListItemModel
import com.pelratra.android.search.filters.ui.OptionSelectionFilterUiState
import com.pelratra.android.search.flight.data.model.PriceRank
import datecard.DateCardState
import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.IntRange
import java.time.LocalDate

/**
 * Root of the hierarchy; because it extends DateCardState, any state below can be passed wherever
 * a DateCardState is expected.
 */
interface FlightFilterState : DateCardState {

    /**
     * A data object is a single instance whose equality and toString come from its name, so one
     * value serves every loading state.
     */
    data object Loading : FlightFilterState

    data object Failed : FlightFilterState

    /**
     * Keeps the filter items in list order, and nothing here rejects an empty list.
     */
    data class AllFilter(
        val filterItems: List<FlightIndividualFilterItem>
    ) : FlightFilterState

    /**
     * Groups the states that each show one filter's choices, and callers tell the variants apart
     * by type.
     */
    interface FilterSelection : FlightFilterState {

        data class YourFilter(
            val uiState: OptionSelectionFilterUiState
        ) : FilterSelection

        /**
         * Show all the possible depart and arrive time.
         *
         * [takeOffTimes] and [landingAtTimes] are the depart
         * and arrival times respectively.
         */
        data class TimesRangeFilter(
            val takeOffTimes: List<TimesFilter>,
            val landingAtTimes: List<TimesFilter>
        ) : FilterSelection {

            /**
             * One entry per time choice; midPointPrice is nullable, so any code that draws this
             * entry has to handle a missing price label.
             */
            data class TimesFilter(
                val id: String,
                val position: Int,
                val title: String,
                val midPointPrice: String?,
                val prices: PricePerTime,
            )

            /**
             * Times values with prices per each time span of the day.
             */
            data class PricePerTime(
                val priceCountData: List<Float>,
                val selectionRange: IntRange,
                val valueRange: IntRange,
                val formattedTimes: List<String>
            )
        }

        /**
         * Show prices range filter.
         */
        data class PriceRangeFilter(
            val priceCountData: List<Float>,
            val averagePriceDesc: String?,
            val selectionRange: IntRange,
            val formattedPrices: List<String>
        ) : FilterSelection

        /**
         * Pairs the option list with a FlightFilterCategory, so one class can serve more than one
         * category.
         */
        data class OptionSelection(
            val uiState: OptionSelectionFilterUiState,
            val optionFilterType: FlightFilterCategory
        ) : FilterSelection

        /**
         * Carries the same two fields as OptionSelection plus the isGroupByAlliance flag.
         */
        data class AirlineOptionSelection(
            val uiState: OptionSelectionFilterUiState,
            val isGroupByAlliance: Boolean,
            val optionFilterType: FlightFilterCategory
        ) : FilterSelection

        /**
         * Holds two stop lists side by side, and isLastStopsSelectionByLeg is a flag kept beside
         * them.
         */
        data class StopOptionSelection(
            val rangedStops: List<RangedStop>,
            val rangedStopsByLeg: List<RangedStop>,
            val isLastStopsSelectionByLeg: Boolean
        ) : FilterSelection {
            /**
             * Title defaults to null, so a group can be built without a heading, and items holds
             * only toggle actions.
             */
            data class RangedStop(
                val position: Int,
                val title: String? = null,
                val items: List<BrivelioListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionToggle>
            )
        }

        /**
         * Either bag action may be null on its own, apart from the other action and from
         * estimateBaggageVisible.
         */
        data class BagsFilter(
            val estimateBaggageVisible: Boolean,
            val carryOnBags: BrivelioListItemModel.BrivelioListItemModelAction?,
            val checkedBags: BrivelioListItemModel.BrivelioListItemModelAction?,
        ) : FilterSelection

        /**
         * The rowsCount value is stored beside flexData rather than computed from it, so whoever
         * builds this state must keep the two consistent.
         */
        data class FlexDatesFilter(
            val rowsCount: Int,
            val flexData: List<RalviLorItem>
        ) : FilterSelection {
            /**
             * Sealed, so a when over these three cell kinds can be exhaustive without an else
             * branch.
             */
            sealed interface RalviLorItem {

                /**
                 * Date is nullable, and the selected and enabled flags are independent, so the
                 * type allows a cell that is disabled but still marked selected.
                 */
                data class RalviLor(
                    val position: Int,
                    val date: LocalDate?,
                    val isSelected: Boolean,
                    val isEnabled: Boolean
                ) : RalviLorItem

                /**
                 * One shared instance used for every cell that has no content.
                 */
                data object Empty : RalviLorItem

                /**
                 * Flex search prices
                 */
                data class FlexPrice(
                    val position: Int,
                    val formattedPrice: String,
                    val isSelected: Boolean,
                    val isEnabled: Boolean,
                    val departValue: String,
                    val returnValue: String,
                    val priceType: PriceRank
                ) : RalviLorItem
            }
        }

        data class DurationFilter(
            val layoverAndLegDurations: List<LayoverAndLegDuration>
        ) : FilterSelection {
            /**
             * Layover and legLength are each nullable, so an entry may carry only one of the two
             * ranges, or neither.
             */
            data class LayoverAndLegDuration(
                val id: Int,
                val title: String?,
                val layover: Range?,
                val legLength: Range?
            )

            /**
             * Nothing here checks that selectedRange lies within valueRange, so any code that
             * builds a Range must keep the selection inside the value bounds.
             */
            data class Range(
                val valueRange: ClosedFloatingPointRange<Float>,
                val selectedRange: ClosedFloatingPointRange<Float>,
                val formattedTimes: List<String>
            )
        }
    }
}
