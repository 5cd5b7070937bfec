/*
 * Holds the provider rows per payment tab, the tab order, the selected tab position and expansion
 * flags keyed by tab position.
 */
package app.cars

import datecard.DateCardState

data class CarProvidersUiState(
    val tabIdOrder: List<PaymentType> = emptyList(),
    val tabDataMap: Map<PaymentType, ProvidersListData> = emptyMap(),
    val selectedTab: Int = 0,
    val expandedTabs: Map<Int, Boolean> = emptyMap(),
) : DateCardState
