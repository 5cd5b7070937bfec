/*
 * Holds the state for the top app bar catalog screen. This is a `StateFlow` of `TopAppBarUiState`,
 * filled once with three localized menu entries, each tagged with a `TopBarStyle` id. Picking an
 * entry stores that style in the state and then opens the demo destination. The demo's callbacks
 * either post localized `UiMessage`s through `sendMessage` or go back using the navigation
 * inherited from the delegate.
 */
package com.pelratra.android.admin.catalog.ui.topappbar

import android.app.Application
import app.lorlerex.CatalogAction
import images.CatalogStrings
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.ui.tooling.compose.message.UiMessage
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel
import com.pelratra.android.core.util.I18NUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class TopAppBarViewModel(
    application: Application,
    navigationViewModelDelegate: NavigationViewModelDelegate,
    private val i18NUtils: I18NUtils,
) : ComposeViewModel(application), NavigationViewModelDelegate by navigationViewModelDelegate {

    /**
     * `i18NUtils` is a constructor property, so it is set before this initializer calls
     * `buildMenuItems`. The titles are resolved once, when the view model is built.
     */
    private val _uiState = MutableStateFlow(
        TopAppBarUiState(
            menuItems = buildMenuItems(),
        ),
    )
    /**
     * Read-only view for the UI. Only this class writes to `_uiState`.
     */
    val uiState = _uiState.asStateFlow()

    /**
     * The order of this list is the order the menu shows. Each id is a `TopBarStyle`, which
     * `onItemClick` relies on to pick the style.
     */
    private fun buildMenuItems() = listOf(
        ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextSecondary(
            title = i18NUtils.getString(CatalogStrings.Catalogs.BRIVELIO_CATALOG_TOP_APP_BAR_DEFAULT),
            id = TopBarStyle.Default,
        ),
        ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextSecondary(
            title = i18NUtils.getString(CatalogStrings.Catalogs.BRIVELIO_CATALOG_TOP_APP_BAR_DEFAULT_CLOSE_BUTTON),
            id = TopBarStyle.CloseNavigation,
        ),
        ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextSecondary(
            title = i18NUtils.getString(CatalogStrings.Catalogs.BRIVELIO_CATALOG_TOP_APP_BAR_LINK),
            id = TopBarStyle.Link,
        ),
    )

    fun onClickActionMenu() {
        sendMessage(
            UiMessage(
                text = i18NUtils.getString(CatalogStrings.Catalogs.BRIVELIO_CATALOG_SAMPLE_ACTION_MENU_ITEM_CLICKED),
            ),
        )
    }

    /**
     * Leaves the demo through the delegated `navigateBack`; it posts no message.
     */
    fun onClickDone() = navigateBack()

    fun onClickEdit() {
        sendMessage(
            UiMessage(
                text = i18NUtils.getString(CatalogStrings.Catalogs.BRIVELIO_CATALOG_ACTION_MENU_ITEM_EDIT_MESSAGE),
            ),
        )
    }

    /**
     * A selection is handled in two steps: record the style, then navigate.
     */
    fun onItemClick(item: ListItemModel) {
        item.id.let {
            // If the id is not a `TopBarStyle`, the state stays as it was, but navigation below
            // still happens.
            if (it is TopBarStyle) {
                // `update` swaps the value atomically, and `copy` keeps every other field of the
                // current state.
                _uiState.update { value ->
                    value.copy(
                        topBarStyle = it,
                    )
                }
            }
        }
        // The state is written first, so it already holds the chosen style when navigation starts.
        navigateTo(CatalogAction.TopAppBar.Demo)
    }
}
