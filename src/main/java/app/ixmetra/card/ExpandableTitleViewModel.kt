package app.ixmetra.card

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.BR
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem

/**
 * A section title that folds the items below it: each tap flips [expanded] (the chevron follows
 * it) and hands the new state to [onExpandedChanged].
 */
class ExpandableTitleViewModel(
    val title: String,
    val itemDecoration: RecyclerView.ItemDecoration,
    isExpanded: Boolean,
    private val onExpandedChanged: (Boolean) -> Unit,
) : AnyItem {

    val expanded = MutableLiveData(isExpanded)

    override val bindingGenerator: AnyItem.BindingGenerator
        get() = AnyItem.BindingGenerator(R.layout.save_to_trips_saved_item_other_search_group, BR.model)

    fun onClicked() {
        val newValue = expanded.value != true
        expanded.value = newValue
        onExpandedChanged(newValue)
    }
}
