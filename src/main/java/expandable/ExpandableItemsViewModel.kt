package expandable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * An expandable section (such as the flight details screen's airline policies): shown while it
 * has rows, its header tap opening and closing the row list.
 */
open class ExpandableItemsViewModel(initialItems: List<ListViewModel> = emptyList()) {

    val items = MutableLiveData(initialItems)

    private val _visible = MutableLiveData(initialItems.isNotEmpty())
    val visible: LiveData<Boolean> = _visible

    private val _expanded = MutableLiveData(false)
    val expanded: LiveData<Boolean> = _expanded

    fun setItems(rows: List<ListViewModel>) {
        items.value = rows
        _visible.value = rows.isNotEmpty()
    }

    fun onExpandClick() {
        _expanded.value = _expanded.value != true
    }
}
