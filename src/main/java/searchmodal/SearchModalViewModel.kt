/*
 * Prepares a search modal for display: it exposes the modal's localized texts, resizes the header
 * and item icons, and turns each modal item into a SearchModalItemCell for the list. Tapping close
 * fires closeDialogCommand so the dialog that observes it can close.
 */
package searchmodal

import android.app.Application
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.appstate.AppDarkModeStateHolder
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DividerItemDecoration2
import com.pelratra.android.core.util.ResizeServlet
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.elvavo.model.SearchModal

internal class SearchModalViewModel(
    app: Application,
    searchModal: SearchModal,
    darkModeStateHolder: AppDarkModeStateHolder,
    resizeServlet: ResizeServlet
) : BaseViewModel(app) {

    /**
     * Width and height both use the header icon dimension, so the resized image is square.
     */
    val iconUrl = resizeServlet.getImageResizeUrl(
        searchModal.iconUrl,
        getDimensionPixelSize(AppResources.DimenResources.search_results_modal_header_icon_size),
        getDimensionPixelSize(AppResources.DimenResources.search_results_modal_header_icon_size),
        true
    )
    val category = searchModal.localizedCategory
    val title = searchModal.localizedTitle
    val body = searchModal.localizedBody
    val action = searchModal.localizedActionText
    val itemDecorations = listOf(DividerItemDecoration2(context, AppResources.DrawableResources.divider_1dp, true))
    /**
     * Null when the modal carries no items.
     */
    val items = searchModal.items?.map {
        // The dark-mode image is used only when it exists and the app is in dark mode; for
        // example, a dark URL in light mode gives null, so the elvis falls back to imageUrl.
        val itemIconImage = if (it.darkModeImageUrl != null) {
            if (darkModeStateHolder.isDarkMode) it.darkModeImageUrl else null
        } else {
            null
        } ?: it.imageUrl
        SearchModalItemCell(
            it.localizedTitle,
            it.localizedBody,
            resizeServlet.getImageResizeUrl(
                itemIconImage,
                getDimensionPixelSize(AppResources.DimenResources.search_results_modal_item_icon_size),
                getDimensionPixelSize(AppResources.DimenResources.search_results_modal_item_icon_size),
                true
            )
        )
    }
    val closeDialogCommand = SingleLiveEvent<Unit>()

    fun onCloseClick() {
        closeDialogCommand.call()
    }
}
