/*
 * Builds the member rate banner items for a hotel's details screen from its providers and their
 * member rate details, and returns none when the member rates feature flag is off. Providers are
 * matched to member rate details by provider code. They are visited either in the order of the
 * provider-type display items, each pointing at a provider by index, or in plain provider order.
 * Matches are grouped by provider code, and only the lowest total price per code becomes a banner.
 * A banner's click passes dialog arguments and a context to the supplied callback.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.content.Context
import com.pelratra.android.AppResources
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.hotels.model.HotelMemberRateDetails
import com.pelratra.android.search.hotels.model.HotelProvider
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItem
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItemType
import com.pelratra.android.elvavo.model.common.ProviderProviderDisplayDataItem
import org.koin.java.KoinJavaComponent

/**
 * Holds the member rate banners of the details screen: one per provider code, built from that provider's cheapest entry.
 */
internal open class HotelDetailsMemberRateBanners(providers: List<HotelProvider>?,
                                                  memberRateDetailsMap: Map<String, HotelMemberRateDetails>?,
                                                  providerDisplays: List<ProviderDisplayDataItem>?,
                                                  private val isProviderDisplaysUsed: Boolean = true,
                                                  private val onViewMemberDealClicked: (HotelDetailsMemberRateDialogArguments, Context) -> Unit) : AdapterItem {
    /**
     * Computed once during construction, and null inputs count as empty, so a null list or map
     * yields no banners. It reads isProviderDisplaysUsed and the click callback, which are already
     * assigned because they are primary constructor properties.
     */
    val memberRateBanners = generateMemberRateBanners(
        providers ?: emptyList(),
        memberRateDetailsMap ?: emptyMap(),
        providerDisplays ?: emptyList()
    )

    private fun generateMemberRateBanners(providers: List<HotelProvider>,
                                          memberRateDetailsMap: Map<String, HotelMemberRateDetails>,
                                          providerDisplays: List<ProviderDisplayDataItem>): List<AdapterItem> {
        // Fetched from Koin on every construction, so AppFeatureConfig must be registered there
        // before this class is created.
        val appConfig: AppFeatureConfig = KoinJavaComponent.get(AppFeatureConfig::class.java)
        return if (!appConfig.Feature_Hotels_Member_Rates()) {
            emptyList()
        } else {
            val entries = mutableListOf<MemberRateEntry>()
            if (isProviderDisplaysUsed) {
                // Each display item of type PROVIDER is cast to ProviderProviderDisplayDataItem,
                // so an item of that type with another class throws ClassCastException here.
                providerDisplays
                    .filter { it.type == ProviderDisplayDataItemType.PROVIDER }
                    .map { it as ProviderProviderDisplayDataItem }
                    .forEach { providerDisplay ->
                        val provider = if (providerDisplay.index < providers.size) providers[providerDisplay.index] else null
                        // An index past the end of providers, or a provider with no member rate
                        // details, gives null and is skipped. For example, index 3 with two
                        // providers adds nothing.
                        val memberRateEntry = provider?.let { memberRateDetailsMap[it.providerCode]?.let { memberRate -> MemberRateEntry(it, memberRate) } }
                        if (memberRateEntry != null) {
                            entries.add(memberRateEntry)
                        }
                    }
            } else {
                // Without display items, providers are checked in their own order, and repeated
                // provider codes are kept here and collapsed below.
                providers.forEach { provider ->
                    val memberRateEntry = memberRateDetailsMap[provider.providerCode]?.let { MemberRateEntry(provider, it) }
                    if (memberRateEntry != null) {
                        entries.add(memberRateEntry)
                    }
                }
            }

            // groupBy keeps the order in which codes first appear, so banners follow insertion
            // order. For example, entries for code A at 120 and 90, then code B at 80, give two
            // banners: A built from the 90 entry, then B.
            entries.groupBy { it.providerCode } // group by provider
                .mapValues { group ->
                    group.value.minByOrNull { // find cheapest of each
                        // Groups from groupBy are never empty, so minByOrNull always finds an
                        // entry, and on equal prices the first entry wins.
                        it.provider.totalPrice
                    }!!.toMemberRateViewModel()
                }
                .values.toMutableList()
        }
    }

    /**
     * Inner so that the click lambda can reach the outer onViewMemberDealClicked. Equality and
     * hash use only providerCode, so two entries for one provider are equal whatever their price.
     */
    private inner class MemberRateEntry(val provider: HotelProvider,
                                        private val memberRateDetails: HotelMemberRateDetails) {
        val providerCode: String = provider.providerCode

        override fun equals(other: Any?): Boolean {
            return if (other != null && other is MemberRateEntry) {
                other.providerCode == providerCode
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            return providerCode.hashCode()
        }

        fun toMemberRateViewModel(): MemberRateItem {
            // The details title takes precedence over the provider name. The dialog arguments
            // below use the same fallback, and missing info becomes an empty description.
            val title = memberRateDetails.title ?: provider.name
            // The callback runs only when the banner is clicked, not when it is built. The
            // handler's argument supplies the context that is passed on.
            return MemberRateItem(title) {
                onViewMemberDealClicked.invoke(
                    HotelDetailsMemberRateDialogArguments(
                        memberRateDetails.title ?: provider.name,
                        memberRateDetails.info ?: "",
                        provider
                    ),
                    it.context
                )
            }
        }
    }

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(AppResources.LayoutIds.hotel_details_member_rates, 56)
}
