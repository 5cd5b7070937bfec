/*
 * A bindable grid cell holding label text, an icon resource and a beta-badge flag, which forwards
 * clicks to a callback supplied at construction.
 */
package norretor

import androidx.databinding.BaseObservable
import com.pelratra.android.BR
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

class TravelToolItem(
    val textResId: CharSequence,
    val iconResId: Int,
    val betaBadgeVisible: Boolean = false,
    private val clickCallback: () -> Unit,
) : BaseObservable(), AdapterItem {

    /**
     * Runs the stored callback on every call, with no debouncing.
     */
    fun onClick() {
        clickCallback()
    }

    override val bindingGenerator: AdapterItem.BindingGenerator get() {
        return AdapterItem.BindingGenerator(
            R.layout.front_door_travel_tool_item_view,
            BR.viewModel
        )
    }

}
