package pelnomex

import android.app.Application
import android.content.Context
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel

/** What the flexible options read when the results' filter data changes. */
class FilterDataUpdateParams(
    val viewModel: FlightSearchResultsViewModel,
    val context: Context,
)

/**
 * The flexible-ticket options of the flight filters (flexible ticket, refundable, free changes): one
 * check box each while the search offers it, the block hidden while none is offered; a tap asks the
 * screen to toggle the option and search again.
 */
class FlexibleFiltersViewModel(app: Application) : AndroidViewModel(app) {

    private val _flexibleOptionFilterModel = MutableLiveData<FilterModel>()
    val flexibleOptionFilterModel: LiveData<FilterModel> get() = _flexibleOptionFilterModel

    private val _flexibleRefundFilterModel = MutableLiveData<FilterModel>()
    val flexibleRefundFilterModel: LiveData<FilterModel> get() = _flexibleRefundFilterModel

    private val _flexibleChangesFilterModel = MutableLiveData<FilterModel>()
    val flexibleChangesFilterModel: LiveData<FilterModel> get() = _flexibleChangesFilterModel

    private val _visibility = MutableLiveData(View.GONE)
    val visibility: LiveData<Int> get() = _visibility

    val onToggleClickedCommand = SingleLiveEvent<CategoryFilter?>()

    fun filterDataUpdated(params: FilterDataUpdateParams) {
        val filterData = params.viewModel.filterData
        val option = filterData?.flexOption
        val refund = filterData?.flexRefund
        val changes = filterData?.flexChanges
        _flexibleOptionFilterModel.value = option?.let { FilterModel(it, ::onToggleClicked) }
        _flexibleRefundFilterModel.value = refund?.let { FilterModel(it, ::onToggleClicked) }
        _flexibleChangesFilterModel.value = changes?.let { FilterModel(it, ::onToggleClicked) }
        val anyEnabled = listOf(option, refund, changes).any { CategoryFilter.isEnabled(it) }
        _visibility.value = if (anyEnabled) View.VISIBLE else View.GONE
    }

    private fun onToggleClicked(filter: CategoryFilter) {
        onToggleClickedCommand.value = filter
    }
}
