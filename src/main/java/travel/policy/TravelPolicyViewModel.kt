/*
 * Holds a policy subtitle and its lines, and wraps each line as an adapter list item.
 */
package travel.policy

import androidx.lifecycle.ViewModel
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.ListAnyAdapter

class TravelPolicyViewModel(val subtitle: String, val items: List<String>) : ViewModel() {

    val itemsAdapter = ListAnyAdapter(items.map { TravelPolicyListItem(text = it) })

    /**
     * Must be assigned before onCloseClick runs, or accessing it throws.
     */
    lateinit var closeCallback: () -> Unit

    fun onCloseClick() {
        closeCallback()
    }
}
