package app.search.title

import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.core.ui.tooling.widget.recyclerview.LayoutDelegate
import com.pelratra.android.elvavo.results.list.car.CarSearchResultViewModel
import search.results2.SearchResultItem

/**
 * Gives a results list the row delegates of its vertical. The car results list asks through
 * [get]; the other verticals' providers take their own screen and view model in a get of their
 * own and supply no car rows.
 */
interface ResultsDelegateProvider {
    fun get(
        lifecycleOwner: LifecycleOwner,
        viewModel: CarSearchResultViewModel,
    ): List<LayoutDelegate<out SearchResultItem>> = emptyList()
}
