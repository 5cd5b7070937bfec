/*
 * Wraps one line of policy text as an adapter item whose binding generator inflates the travel
 * policy list item layout.
 */
package travel.policy

import androidx.databinding.BaseObservable
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

class TravelPolicyListItem(val text: String) : BaseObservable(), AdapterItem {

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(layout = AppResources.LayoutIds.travel_policy_list_item, bindingVariableId = 56)
}
