/*
 * Supplies the catalog list and click feedback to the UI: itemFlow builds the items on the default
 * dispatcher when collected, and message and action are one-shot events. Navigation calls go to
 * the injected delegate.
 */
package com.pelratra.android.admin.catalog.ui.recyclerview

import android.app.Application
import action.Action
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.ui.tooling.view.SnackbarMessage
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RecyclerViewExampleViewModel(
    app: Application,
    navigationViewModelDelegate: NavigationViewModelDelegate,
    private val dispatchers: CoroutineDispatchers,
) : BaseViewModel(app),
  NavigationViewModelDelegate by navigationViewModelDelegate {

    val message = SingleLiveEvent<SnackbarMessage>()
    val action = SingleLiveEvent<Action>()

    /**
     * This is a cold flow, so each collector regenerates the list off the main thread.
     */
    val itemFlow = flow { emit(generateItems()) }.flowOn(dispatchers.default)

    // Even positions are rendered with Compose, odd ones with a layout resource
    private fun generateItems(): List<CatalogItem> {
        // The range is inclusive, giving 501 items, and 4 maps to Compose 4 while 7 maps to
        // LayoutRes 7.
        return (0..500).map {
            if (it % 2 == 0) CatalogItem.Compose(it, "Compose $it")
            else CatalogItem.Layout(it, "LayoutRes $it")
        }
    }

    fun showMessage(item: CatalogItem) {
        message.value = SnackbarMessage("Item clicked: ${item.text}")
    }
}
