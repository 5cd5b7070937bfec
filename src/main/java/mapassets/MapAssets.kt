package mapassets

import android.content.Context
import com.pelratra.android.R

/**
 * The looks of the explore map's price pins, drawn by PinCache: the selected pin's layout and the
 * other popular pins' layout (a price text between a restriction dot and a wishlist mark).
 */
class MapAssets(@Suppress("UNUSED_PARAMETER") context: Context) {

    val resources = PinResources(
        selectedPinResId = R.layout.explore_price_pin_selected,
        unselectedPinResId = R.layout.explore_price_pin_unselected,
    )

    class PinResources(val selectedPinResId: Int, val unselectedPinResId: Int)
}
