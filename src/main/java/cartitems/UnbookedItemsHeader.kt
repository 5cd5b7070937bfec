package cartitems

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

/**
 * The head of the cart's unbooked items: its title (with the item count) and the menu that
 * removes all items or moves them to another trip; [onMenuItemClicked] says whether it handled
 * the chosen item.
 */
class UnbookedItemsHeader(
    val title: String,
    val onMenuItemClicked: (Int) -> Boolean,
    val decoration: RecyclerView.ItemDecoration,
) : AdapterItem {

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.save_to_trips_cart_unbooked_item_group)

    // Its layout declares no variable to hand the header to, so the header binds itself.
    override fun onBind(binding: ViewDataBinding?): Boolean = true
}
