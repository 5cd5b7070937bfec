/*
 * Holds the state behind a catalog of UI components and turns the screen's events into navigation,
 * messages and state updates. Menu and theme state and the image sample are exposed as read-only
 * flows, while chart state is a public mutable flow that onChartValueChange also writes. The menu
 * is built once, with one item per CatalogSection, and each item carries its section as its id;
 * onCatalogItemClick reads that id back and maps it to a navigation action. eventSink routes
 * message events to helpers that call the base class's sendMessage and dispatchAction. The
 * repeating test sender is kept in messageJob so that starting again or clearing can cancel it.
 */
package com.pelratra.android.admin.catalog.ui

import app.images.ImagesScreenUiState
import admincatalog.R
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.lorlerex.CatalogAction
import com.pelratra.android.admin.catalog.ui.charts.ChartUiState
import com.pelratra.android.admin.catalog.ui.message.CatalogMessageCommand.CatalogMessageTestCommand
import com.pelratra.android.admin.catalog.ui.message.DebugMessageAction
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeVariant
import com.pelratra.android.core.ui.tooling.compose.message.UiMessage
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.isNightMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CatalogViewModel(
    app: Application,
    navigationViewModelDelegate: NavigationViewModelDelegate,
    private val i18NUtils: I18NUtils
) : ComposeViewModel(app), NavigationViewModelDelegate by navigationViewModelDelegate {

    /**
     * Menu labels are resolved here, once, at construction. They are not rebuilt when
     * updateThemeState runs. The starting dark flag comes from the app's night mode, not from
     * ThemeState's default.
     */
    private val _uiState = MutableStateFlow(CatalogUiState(menuItems = buildMenuItems(), themeState = ThemeState(themeVariant = BrivelioThemeVariant.defaultVariant, darkTheme = app.isNightMode())))

    val uiState: StateFlow<CatalogUiState> = _uiState.asStateFlow()

    private val _imageScreenState = MutableStateFlow(
        ImagesScreenUiState(
            imageUrl = "https://images.example/uploads/sample-1640x1312.jpg",
            errorImageUrl = "https://www.example.com/404.html",
            fallbackResId = R.drawable.ic_notification,
            errorResId = R.drawable.ic_brivelio_exclamation_alt
        )
    )

    val imagesScreenUiState: StateFlow<ImagesScreenUiState> = _imageScreenState.asStateFlow()

    /**
     * Nine sample values. The flow is public and mutable, so the UI or any caller can replace this
     * state directly as well as through onChartValueChange.
     */
    val chartUiState = MutableStateFlow(ChartUiState(chartItems = listOf(10f, 15f, 20f, 50f, 100f, 70f, 50f, 20f, 5f)))


    /**
     * Stays null until the first StartSendingCommands event. After that it holds the latest
     * sender, even once that sender has been cancelled or has finished.
     */
    private var messageJob: Job? = null

    private fun buildMenuItems(): List<ListItemModel> {
        // Only the last entry is built without a divider, so a list of three sections shows
        // dividers under the first two.
        val lastSection = CatalogSection.entries.last()
        return CatalogSection.entries.map { section ->
            ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextSecondary(
                title = i18NUtils.getString(section.getTextRes()),
                showDivider = section != lastSection,
                id = section
            )
        }
    }


    private fun clearAllMessages() {
        // The sender is cancelled without waiting for it to stop, and no new sender is started.
        // clearMessage then removes whatever is already showing.
        messageJob?.cancel()
        clearMessage()
    }

    // Stops the previous sender, then dispatches a test message every second.
    private fun launchEventSending() {
        // The old job is captured before messageJob is replaced. The new coroutine can then cancel
        // it and wait for it to end, so two senders never dispatch at the same time.
        val currentJob = messageJob
        messageJob = viewModelScope.launch {
            currentJob?.cancelAndJoin()
            // The counter starts at 0. With a one-second delay after each send, an uncancelled run
            // lasts about 1000 seconds.
            repeat(1000) {
                val message = UiMessage("Sending event: $it")
                Logger.debug(message = "Sending command: $it")
                dispatchCommand(CatalogMessageTestCommand(message))
                delay(1000)
            }
        }
    }

    private fun showMessageAfterDismissed() {
        // Reached only through the onDismissed callback set in showMessageWithDismiss.
        val message = UiMessage(i18NUtils.getString(R.string.CATALOG_MESSAGE_ANOTHER_AFTER_DISMISSED_EXAMPLE))
        sendMessage(message)
        dispatchAction(DebugMessageAction("after dismissed"))
    }

    private fun showMessageWithAction() {
        // Tapping the action label calls showSimpleMessage, which sends a second message and
        // dispatches its own debug action.
        val message = UiMessage(
            text = i18NUtils.getString(R.string.CATALOG_MESSAGE_ANOTHER_EXAMPLE),
            actionLabel = i18NUtils.getString(R.string.CATALOG_MESSAGE_SNACK_ACTION_SHOW),
            onActionPerformed = ::showSimpleMessage
        )
        sendMessage(message)
        dispatchAction(DebugMessageAction("action message"))
    }

    private fun showMessageWithDismiss() {
        val message = UiMessage(
            text = i18NUtils.getString(R.string.CATALOG_MESSAGE_ANOTHER_EXAMPLE),
            withDismissAction = true,
            onDismissed = {
                showMessageAfterDismissed()
            },
        )
        sendMessage(message)
        dispatchAction(DebugMessageAction("message dismiss"))
    }

    private fun showSimpleMessage() {
        val message = UiMessage(i18NUtils.getString(R.string.CATALOG_MESSAGE_EXAMPLE))
        sendMessage(message)
        dispatchAction(DebugMessageAction("simple"))
    }

    fun updateThemeState(themeState: ThemeState) {
        _uiState.update { it.copy(themeState = themeState) }
    }

    /**
     * The when has no else branch, so a new CatalogSection entry will not compile until it gets a
     * branch here. Some target names differ from the section names, for example ButtonStyle maps
     * to ButtonStyles and Dialog to Dialogs.
     */
    private fun CatalogSection.toNavigationAction(): CatalogAction.CatalogList {
        return when (this) {
            CatalogSection.Typography -> CatalogAction.CatalogList.Typography
            CatalogSection.TextAppearance -> CatalogAction.CatalogList.TextAppearance
            CatalogSection.TimePicker -> CatalogAction.CatalogList.TimePicker
            CatalogSection.Text -> CatalogAction.CatalogList.Text
            CatalogSection.Colors -> CatalogAction.CatalogList.Colors
            CatalogSection.Icons -> CatalogAction.CatalogList.Icons
            CatalogSection.Images -> CatalogAction.CatalogList.Images
            CatalogSection.ListItems -> CatalogAction.CatalogList.ListItems
            CatalogSection.ButtonStyle -> CatalogAction.CatalogList.ButtonStyles
            CatalogSection.CardStyle -> CatalogAction.CatalogList.CardStyles
            CatalogSection.TopAppBar -> CatalogAction.CatalogList.TopAppBar
            CatalogSection.Messages -> CatalogAction.CatalogList.Messages
            CatalogSection.TextFields -> CatalogAction.CatalogList.TextFields
            CatalogSection.Chips -> CatalogAction.CatalogList.Chips
            CatalogSection.Charts -> CatalogAction.CatalogList.Charts
            CatalogSection.BottomSheet -> CatalogAction.CatalogList.BottomSheet
            CatalogSection.Dialog -> CatalogAction.CatalogList.Dialogs
            CatalogSection.Switch -> CatalogAction.CatalogList.Switch
            CatalogSection.Checkbox -> CatalogAction.CatalogList.Checkbox
            CatalogSection.RadioButtons -> CatalogAction.CatalogList.RadioButtons
            CatalogSection.Tabs -> CatalogAction.CatalogList.Tabs
            CatalogSection.ProgressIndicators -> CatalogAction.CatalogList.ProgressIndicators
            CatalogSection.RecyclerViewLazyList -> CatalogAction.CatalogList.RecyclerViewLazyList
        }
    }

    fun eventSink(event: CatalogMessageEvent) {
        when (event) {
            CatalogMessageEvent.ShowSimpleMessage -> showSimpleMessage()
            CatalogMessageEvent.ShowMessageWithAction -> showMessageWithAction()
            CatalogMessageEvent.ShowMessageWithDismiss -> showMessageWithDismiss()
            CatalogMessageEvent.ClearAllMessages -> clearAllMessages()
            CatalogMessageEvent.StartSendingCommands -> launchEventSending()
        }
    }

    fun onCatalogItemClick(item: ListItemModel) {
        val catalogSection = item.id
        // Throws IllegalArgumentException for any item whose id is not a CatalogSection. After
        // this check the id is smart-cast for the mapping below.
        require( catalogSection is CatalogSection)
        val navigationAction = catalogSection.toNavigationAction()
        navigateTo(navigationAction)
    }

    fun onChartValueChange(range: IntRange){
        // Only the selection changes; chartItems is kept as it is.
        chartUiState.update { it.copy(currentSelection = range) }
    }

    fun showAMessage(text: String) {
        sendMessage(UiMessage(text))
    }

    fun showDialogBottomSheet() {
        navigateTo(CatalogAction.BottomSheetDialog.BottomSheetDialogFragment)
    }

    fun showThemeSettings() {
        navigateTo(CatalogAction.Settings.ThemeSettings)
    }

}
