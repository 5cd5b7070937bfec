/*
 * Renders a header and a card of car rental providers grouped into payment-type tabs.
 * CarProviderList keeps the selected tab index and a rolled/unrolled flag for each tab index in
 * remembered state. It finds the selected tab's PaymentType in tabIdOrder, then that type's
 * ProvidersListData in tabDataMap, and draws either the rolled or the unrolled rows. Tabs draws
 * one chip per PaymentType, showing its title and its minPrice, and reports taps back by position.
 * Row buttons report each item's index field through onButtonClick.
 */
package com.pelratra.android.details.cars.providers.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.cars.CarProviderItemUiState
import app.cars.CarProvidersUiState
import app.cars.PaymentType
import app.cars.ProvidersListData
import app.cars.PriceType
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCard
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioDividerThickness
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalDivider
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import resources.R

/**
 * One tab's sample rows for the preview: three providers rolled, a fourth shown once unrolled.
 */
private val providersListData: ProvidersListData
    get() {
        val item = CarProviderItemUiState(
            index = 0,
            providerName = "Sample Rentals",
            featureLabel = "Free cancellation",
            price = "$223",
            priceType = PriceType.DEFAULT,
            pricingModelLabel = "Total",
            buttonLabel = "View deal",
            buttonVariant = BrivelioButtonStyle.Solid.Progress,
        )
        // List(4) gives indices 0 to 3, so the rolled list holds 3 items and the unrolled list
        // holds 4. The difference of 1 is the count the remaining-deals text pluralises.
        val items = List(4) { item.copy(index = it) }
        return ProvidersListData(
            rolledProviderItems = items.take(3),
            unrolledProviderItems = items,
            isUnrollable = true,
            minPrice = "$223",
            minUnrolledOnlyPrice = "$223",
        )
    }

/**
 * Preview with three tabs, all backed by the same sample data.
 */
@Composable
private fun PreviewTabList(themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem) {
        CarProviderList(
            uiState = CarProvidersUiState(
                tabIdOrder = listOf(
                    PaymentType.ALL,
                    PaymentType.PREPAY,
                    PaymentType.PAY_AT_PICKUP,
                ),
                tabDataMap = mapOf(
                    PaymentType.ALL to providersListData,
                    PaymentType.PREPAY to providersListData,
                    PaymentType.PAY_AT_PICKUP to providersListData,
                ),
                selectedTab = 0,
                expandedTabs = mapOf(
                    0 to false,
                    1 to false,
                    2 to false,
                ),
            ),
            onButtonClick = {},
        )
    }
}

@Composable
fun CarProviderList(
    uiState: CarProvidersUiState,
    onButtonClick: (Int) -> Unit,
) {
    val tabIdOrder = uiState.tabIdOrder
    val tabDataMap = uiState.tabDataMap
    // Selection is kept in remembered state and starts at the first tab. It survives recomposition
    // but resets if the composable leaves composition.
    var selectedTab by remember { mutableIntStateOf(0) }

    // Every tab index starts at true, which the code below reads as rolled. The map is filled only
    // once, so an index added to tabIdOrder later has no entry. A missing entry is not equal to
    // false, so such a tab also starts rolled.
    val expandedTabs = remember { mutableStateMapOf<Int, Boolean>().apply { tabIdOrder.forEachIndexed { index, _ -> put(index, true) } } }

    Column {
        BrivelioText(
            text = stringResource(R.string.CAR_PROVIDERS_LIST_HEADER_TITLE),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = BrivelioThemeAccessors.gap.large, bottom = BrivelioThemeAccessors.gap.verySmall),
            color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
            textAlign = TextAlign.Start,
            style = BrivelioThemeAccessors.typography.bodyLargeEmphasis,
        )

        BrivelioCard(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            style = brivelioCardVariantAllBrands
        ) {
            // getOrNull covers an index outside tabIdOrder, and a PaymentType with no entry in
            // tabDataMap also yields null. In either case only the tabs and one divider are drawn.
            val currentTabId = tabIdOrder.getOrNull(selectedTab)
            val currentTabData: ProvidersListData? = currentTabId?.let { tabDataMap[it] }
            // A tab shows its full (unrolled) list once its stored flag is false
            val isExpanded = expandedTabs[selectedTab] == false

            Column(modifier = Modifier.Companion.fillMaxWidth().wrapContentHeight()) {
                Tabs(
                    selectedTabIndex = selectedTab,
                    tabIdOrder = tabIdOrder,
                    tabDataMap = tabDataMap,
                    onTabSelected = { index -> selectedTab = index },
                )

                Divider()

                if (currentTabData != null) {

                    val carProviderItems = if (isExpanded) currentTabData.unrolledProviderItems else currentTabData.rolledProviderItems
                    // This is the number of rows hidden while the tab is rolled. It is passed both
                    // as the plural quantity and as a format argument. With 3 rolled and 4
                    // unrolled items it is 1.
                    val differenceRolledCountUnrolledCount = currentTabData.unrolledProviderItems.size - currentTabData.rolledProviderItems.size

                    carProviderItems.forEach { item ->
                        CarProviderItem(item) {
                            // Reports the item's own index field, not its position in the list
                            // being shown.
                            onButtonClick(item.index)
                        }

                        // A divider follows every row, including the last, so the toggle text
                        // below is separated from the rows.
                        Divider()
                    }

                    // The toggle appears whenever the tab is marked unrollable, whatever the row
                    // counts are.
                    if (currentTabData.isUnrollable) {
                        val text = if (!isExpanded) {
                            pluralStringResource(
                                R.plurals.PROVIDER_LIST_DEALS_REMAINING,
                                differenceRolledCountUnrolledCount,
                                differenceRolledCountUnrolledCount,
                                currentTabData.minUnrolledOnlyPrice,
                            )
                        } else {
                            stringResource(R.string.CAR_PROVIDERS_LIST_SHOW_LESS_TITLE)
                        }
                        BrivelioText(
                            text = text,
                            modifier = Modifier.Companion
                                .fillMaxWidth()
                                .clickable {
                                    // Storing the current isExpanded value flips the state. A
                                    // rolled tab has stored true, so it stores false and becomes
                                    // unrolled. An unrolled tab has stored false, so it stores
                                    // true and rolls back. Each tab index keeps its own flag, so
                                    // switching tabs leaves the other tabs as they were.
                                    expandedTabs[selectedTab] = isExpanded
                                }
                                .padding(vertical = BrivelioThemeAccessors.gap.large),
                            color = BrivelioThemeAccessors.colorScheme.foregroundActionDefault,
                            textAlign = TextAlign.Center,
                            style = BrivelioThemeAccessors.typography.bodySmallEmphasis,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun Tabs(
    selectedTabIndex: Int,
    tabIdOrder: List<PaymentType>,
    tabDataMap: Map<PaymentType, ProvidersListData>,
    onTabSelected: (Int) -> Unit,
) {
    // The indicator and divider lambdas are empty, so the selected tab is marked only by the
    // background and border colours set on each Tab.
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = Modifier
            .padding(
                horizontal = BrivelioThemeAccessors.gap.small,
                vertical = BrivelioThemeAccessors.gap.small,
            ),
        containerColor = BrivelioThemeAccessors.colorScheme.elevationOneSurface,
        contentColor = BrivelioThemeAccessors.colorScheme.elevationOneContent,
        edgePadding = BrivelioThemeAccessors.gap.zero,
        indicator = {},
        divider = {},
    ) {
        // Tabs are reported by position in tabIdOrder. The caller must use the same list to turn
        // that position back into a PaymentType.
        tabIdOrder.forEachIndexed { index, id ->
            val isSelected = selectedTabIndex == index
            Tab(
                selected = isSelected,
                onClick = { onTabSelected(index) },
                modifier = Modifier
                    .padding(end = BrivelioThemeAccessors.gap.verySmall)
                    .clip(RoundedCornerShape(BrivelioThemeAccessors.cornerRadius.medium))
                    .background(if (isSelected) BrivelioThemeAccessors.colorScheme.elevationOneSurfaceAlt else BrivelioThemeAccessors.colorScheme.elevationOneSurface)
                    .border(
                        width = BrivelioThemeAccessors.border.large,
                        color = if (isSelected) BrivelioThemeAccessors.colorScheme.borderFocus else BrivelioThemeAccessors.colorScheme.borderDefault,
                        shape = RoundedCornerShape(BrivelioThemeAccessors.cornerRadius.medium),
                    ),
                text = {
                    Column {
                        BrivelioText(
                            text = getTabTitle(id).let {
                                // getTabTitle returns null for TOP, so that chip shows an empty
                                // title line.
                                if (it != null) {
                                    stringResource(it)
                                } else {
                                    ""
                                }
                            },
                        )
                        // A tab with no entry in tabDataMap shows an empty price line.
                        BrivelioText(
                            text = tabDataMap[id]?.minPrice.orEmpty(),
                        )
                    }
                },
            )
        }
    }
}

/**
 * Shared full-width divider, used under the tab row and between provider rows.
 */
@Composable
fun Divider() {
    BrivelioHorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = BrivelioDividerThickness.Medium,
        color = BrivelioThemeAccessors.colorScheme.borderDefault,
    )
}

private val brivelioCardVariantAllBrands
    /**
     * The getter is composable because it reads theme values, so a new style is built on each
     * access during composition.
     */
    @Composable
    get() = BrivelioStyle.Custom(
        backgroundColor = BrivelioThemeAccessors.colorScheme.elevationOneSurface,
        contentColor = BrivelioThemeAccessors.colorScheme.elevationOneContent,
        borderColor = BrivelioThemeAccessors.colorScheme.borderDefault,
        elevation = BrivelioThemeAccessors.elevations.level0
    )

@StringRes
private fun getTabTitle(tabId: PaymentType): Int? {
    // The when has no else branch, so as an expression it must cover every PaymentType case.
    // Adding a case will not compile until it is mapped here.
    val res = when (tabId) {
        PaymentType.ALL -> R.string.CAR_PROVIDERS_LIST_TAB_TITLE_ALL
        PaymentType.TOP -> null
        PaymentType.PREPAY -> R.string.CAR_PROVIDERS_LIST_TAB_TITLE_PREPAY
        PaymentType.PAY_AT_PICKUP -> R.string.CAR_PROVIDERS_LIST_TAB_TITLE_PAY_AT_PICKUP
        PaymentType.DEPOSIT -> R.string.CAR_PROVIDERS_LIST_TAB_TITLE_PARTIAL_PREPAYMENT
    }
    return res
}
