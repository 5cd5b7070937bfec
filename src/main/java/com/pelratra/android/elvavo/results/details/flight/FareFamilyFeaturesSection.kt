/*
 * Builds the feature list shown for one branded fare and keeps it collapsible. Features are
 * converted once into adapter items carrying the cheapest provider's currency symbol. Each update
 * refills a single mutable list in place and appends a footer whose toggle flips isExpanded and
 * rebuilds the list. bind hides the section when there are no features and attaches the adapter on
 * first use.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.pelratra.android.R
import com.pelratra.android.databinding.FlightAmenitiesSectionBinding
import com.pelratra.android.preferences.currency.CurrencySymbols
import com.pelratra.android.elvavo.model.flight.FareFamilyFeature
import com.pelratra.android.elvavo.results.details.flight.dialogs.flightfarescarousel.BrandedFaresItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class FareFamilyFeaturesSection(
    val item: BrandedFaresItem,
    val context: Context,
) : KoinComponent {

    private val providerCurrencyCode: String = item.cheapestProvider.currencyCode

    /**
     * The currency symbol is looked up through Koin once per section and shared by every feature
     * item.
     */
    private val currencySymbol = get<CurrencySymbols>().getSymbolAlone(providerCurrencyCode)

    private val fareItems: List<FlightAmenityItem.AmenitiesItem> =
        item.fareFamily.features.map { it.toAdapterItem() }
    /**
     * The same list object is given to the adapter and then cleared and refilled on each update.
     */
    private val adapterItems = mutableListOf<FlightAmenityItem>()

    private var adapter: FlightAmenitiesAdapter? = null

    /**
     * Runs before isExpanded's initializer, reading the JVM default false, and while adapter is
     * still null, so no change is reported.
     */
    init {
        updateAdapterItems()
    }

    /**
     * Rebuilt on every update so its text follows isExpanded. The toggle shows only when there
     * are more than 3 features.
     */
    private val listBottomView
        get() = FlightAmenityItem.FooterItem(
            showBottomView = fareItems.size > MAX_COLLAPSED_LIST_SIZE,
            text = toggleText,
            onTextClick = ::onToggleClick
        )

    private val toggleText
        get() = context.getString(if (isExpanded) R.string.FLIGHT_AMENITIES_SHOW_LESS else R.string.FLIGHT_AMENITIES_SHOW_ALL)

    private var isExpanded = false

    internal fun onToggleClick() {
        isExpanded = !isExpanded
        updateAdapterItems()
    }

    private fun setupRecyclerView(
        binding: FlightAmenitiesSectionBinding
    ) {
        // The adapter is created and attached on the first bind only; later binds just refresh the
        // items.
        if (adapter == null) {
            adapter = FlightAmenitiesAdapter(adapterItems)
            binding.fareFamilyFeaturesRecyclerview.adapter = adapter
        }
        updateAdapterItems()
    }

    private fun FareFamilyFeature.toAdapterItem() =
        FlightAmenityItem.AmenitiesItem(
            feature = this,
            currencySymbol = currencySymbol
        )

    @SuppressLint("NotifyDataSetChanged")
    private fun updateAdapterItems() {
        val oldItemsSize = adapterItems.size
        adapterItems.clear()
        // Collapsed with 6 features shows take(4) plus the footer, 5 items; expanded shows 6 plus
        // the footer, 7 items. With 3 or fewer features, all are shown in both states.
        adapterItems.addAll(if (isExpanded || fareItems.size <= MAX_COLLAPSED_LIST_SIZE) fareItems else fareItems.take(
            MAX_COLLAPSED_ITEM_COUNT
        ))
        // The footer is always the last item; showBottomView decides whether its toggle is
        // visible.
        adapterItems.add(listBottomView)
        // An equal count, such as toggling with 2 features, updates rows in place; a changed count
        // forces a full refresh.
        if (oldItemsSize == adapterItems.size) {
            adapter?.notifyItemRangeChanged(0, adapterItems.size)
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    fun bind(binding: FlightAmenitiesSectionBinding) {
        binding.root.visibility = if (fareItems.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        setupRecyclerView(binding)
    }


    companion object {
        /**
         * Collapsed lists show 4 items, but only lists longer than 3 get the toggle.
         */
        private const val MAX_COLLAPSED_ITEM_COUNT = 4
        private const val MAX_COLLAPSED_LIST_SIZE = MAX_COLLAPSED_ITEM_COUNT - 1
    }
}
