/*
 * Backs the cart's search shortcuts card. The binding reads the date text and four visibility
 * flags. Each shortcut tap hands the matching form context, unchanged, to the single action
 * callback the card was built with. The flags and the contexts are separate fields, so a visible
 * shortcut whose context is null does nothing when tapped.
 */
package app.ixmetra.card

import com.pelratra.android.BR
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormContext
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormContext
import com.pelratra.android.frontdoor.searchforms.hotel.StaysSearchFormContext
import com.pelratra.android.frontdoor.searchforms.symetor.SymeTorSearchFormContext

/**
 * The cart's "search for your trip" card: the trip's dates and a shortcut for each kind of search
 * the trip suggests. A tap hands that search's form context to [action].
 */
data class SearchShortcutCard(
    val dateText: String,
    val shouldShowFlightShortcut: Boolean,
    val shouldShowStayShortcut: Boolean,
    val shouldShowCarShortcut: Boolean,
    val shouldShowTransportationShortcut: Boolean,
    val flightSearchFormParams: FlightSearchFormContext?,
    val stayFormParams: StaysSearchFormContext?,
    val carFormParams: CarSearchFormContext?,
    val groundTransportationFormParams: SymeTorSearchFormContext?,
    private val action: (Any) -> Unit,
) : AdapterItem {

    val titleText: String
        get() = dateText

    /**
     * Same flag as shouldShowTransportationShortcut, under the SymeTor name that the ground
     * transfer shortcut uses.
     */
    val shouldShowSymeTorShortcut: Boolean
        get() = shouldShowTransportationShortcut

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.save_to_trips_cart_search_shortcuts, BR.model)

    /**
     * The action receives an Any, so the caller must tell the four form context types apart
     * itself, for example with a when on the type.
     */
    fun onFlightShortcutClicked() {
        flightSearchFormParams?.let(action)
    }

    fun onStayShortcutClicked() {
        stayFormParams?.let(action)
    }

    fun onCarShortcutClicked() {
        carFormParams?.let(action)
    }

    fun onSymeTorShortcutClicked() {
        groundTransportationFormParams?.let(action)
    }
}
