package com.pelratra.android.admin.cookies.ui

import metadebug.MetaDebugCookieType
import metadebug.MetaDebugCookiesResult
import androidx.compose.ui.text.input.TextFieldValue
import repository.CookieDebugMetaRepository
import app.cookie.CookieRepository
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.pelratra.android.admin.cookies.ui.AddCookieUiState.CookieScreenOptionsData
import com.pelratra.android.admin.cookies.ui.AddCookieUiState.MetaCookieState
import com.pelratra.android.admin.cookies.ui.AdminCookieListItem.MetaCookieEdit
import com.pelratra.android.admin.cookies.ui.AdminCookieListItem.RegularCookieEdit
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.cookie.model.CookieName
import com.pelratra.android.core.cookie.model.debug.MetaDebugCookie
import com.pelratra.android.core.error.IrisErrorException
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.DropDownItem
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import strings.R
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel handling viewing, creating, and managing cookies in the admin cookies screen.
 */
class AdminCookiesViewModel(
    application: Application,
    private val i18NUtils: I18NUtils,
    private val cookieRepository: CookieRepository,
    private val cookieDebugMetaRepository: CookieDebugMetaRepository,
    private val navigationViewModelDelegate: NavigationViewModelDelegate,
    private val dispatchers: CoroutineDispatchers,
    private val coreSettings: ReadablePreferences,
    private val adminCookieResultItemsProvider: AdminCookiesListBuilder,
) : NavigationViewModelDelegate by navigationViewModelDelegate, ComposeViewModel(application) {

    /**
     * Holds the current search query string.
     */
    private val searchQuery = MutableStateFlow<String?>(null)

    private val updateSearchQuery = searchQuery
        .debounce(SEARCH_QUERY_DEBOUNCE)
        .defaultShareIn()

    /**
     * State object tracking the current status and data load for regular cookies.
     */
    private val regularCookiesResult =
        MutableStateFlow<CookieListState>(CookieListState.Loading)

    /**
     * State object tracking the current status and data load for meta and debug cookies.
     */
    private val metaCookiesResult =
        MutableStateFlow<AdminMetaCookiesResult>(AdminMetaCookiesResult.MetaCookiesLoading)

    /**
     * State flow managing user-applied filters (e.g., REGULAR, META, DEBUG).
     */
    private val filterTypes = MutableStateFlow(AdminCookiesTab.entries.toSet())

    /**
     * State flow tracking the current visibility data for the add/edit dialogs.
     */
    private val dialogState = MutableStateFlow(AdminCookieShowDialogState())

    /**
     * Contains the state of [AdminCookiesUiState].
     */
    val uiState = combine(
        regularCookiesResult,
        metaCookiesResult,
        filterTypes,
        updateSearchQuery,
        dialogState,
        ::buildUiState,
    ).defaultStateIn(
        AdminCookiesUiState()
    )

    /**
     * State flow managing the active UI state for the "Add Cookie" screen logic.
     */
    val addCookieUiState = MutableStateFlow<AddCookieUiState>(CookieScreenOptionsData())

    /**
     * This block must stay below the state flow declarations: properties initialize in declaration
     * order, and the launched loads may write to those flows before the constructor returns.
     */
    init {
        refreshCookies()
    }

    /**
     * Builds the latest [AdminCookiesUiState] based on the provided data and filters.
     */
    private suspend fun buildUiState(
        regularCookiesResult: CookieListState,
        metaCookiesResult: AdminMetaCookiesResult,
        filterTypes: Set<AdminCookiesTab>,
        searchQuery: String?,
        dialogState: AdminCookieShowDialogState
    ) = withContext(dispatchers.default) {
        // List building runs on the default dispatcher, keeping filtering and searching off the
        // main thread.
        val showRegular = filterTypes.contains(AdminCookiesTab.REGULAR)
        val showMeta = filterTypes.contains(AdminCookiesTab.META)
        val showDebug = filterTypes.contains(AdminCookiesTab.DEBUG)
        val items = adminCookieResultItemsProvider.getList(
            regularCookiesResult,
            metaCookiesResult,
            filterTypes,
            searchQuery
        )

        AdminCookiesUiState(
            isFilterRegularEnabled = showRegular,
            isFilterMetaEnabled = showMeta,
            isFilterDebugEnabled = showDebug,
            dialogState = dialogState,
            items = items
        )
    }

    /**
     * Marks the regular cookie form as valid when both name and value are filled in.
     */
    private fun CookieScreenOptionsData.validate(): CookieScreenOptionsData {
        // Domain and path are not required because saveCookie substitutes the default domain and a
        // null path when they are blank.
        val valid = name.text.isNotBlank() && value.text.isNotBlank()

        return copy(isValid = valid)
    }

    /**
     * A meta or debug form is valid only after names have loaded without error, with a non-blank
     * value and a selected name.
     */
    private fun MetaCookieState.validate(): MetaCookieState {
        val valid = !isLoading
            && errorMessage == null
            && value.text.isNotBlank()
            && selectedName != null
        return copy(isValid = valid)
    }

    /**
     * Updates the regular cookie domain in the dialog state.
     */
    private fun changeCookieDomain(domain: TextFieldValue) {
        // require throws IllegalArgumentException if the form is in meta or debug mode. Only the
        // regular form may send domain changes.
        addCookieUiState.update { currentState ->
            require(currentState is CookieScreenOptionsData) { "Domain can be changed only for regular cookies" }
            currentState
                .copy(domain = domain)
                .validate()
        }
    }

    /**
     * Updates the regular cookie name in the dialog state.
     */
    private fun changeCookieName(name: TextFieldValue) {
        // This throws if the form is not the regular variant.
        addCookieUiState.update { currentState ->
            require(currentState is CookieScreenOptionsData) { "Domain value can be changed only for regular cookies." }
            currentState
                .copy(name = name)
                .validate()
        }
    }

    /**
     * Updates the regular cookie path in the dialog state.
     */
    private fun changeCookiePath(path: TextFieldValue) {
        // This throws if the form is not the regular variant.
        addCookieUiState.update { currentState ->
            require(currentState is CookieScreenOptionsData) { "Domain can be changed only for regular cookies" }
            currentState.copy(path = path).validate()
        }
    }

    /**
     * Updates the cookie value text in the dialog state (regular & meta).
     */
    private fun changeCookieValue(value: TextFieldValue) {
        // Both form variants accept a value, and each revalidates with its own rules.
        addCookieUiState.update { currentState ->
            when (currentState) {
                is CookieScreenOptionsData -> {
                    currentState
                        .copy(value = value)
                        .validate()
                }

                is MetaCookieState -> {
                    currentState
                        .copy(value = value)
                        .validate()
                }
            }
        }
    }

    /**
     * Updates the currently selected name for a meta cookie in the dialog state.
     */
    private fun changeSelectedCookieName(name: String) {
        // This throws if the form is not a meta or debug form. It sets the name without
        // recomputing isValid.
        addCookieUiState.update { currentState ->
            require(currentState is MetaCookieState) { "Domain can be changed only for meta cookies" }
            currentState.copy(selectedName = name)
        }
    }

    private fun changeSelectedType(type: AdminCookiesTab) {
        // Reselecting the current type does nothing, so the form is not wiped and names are not
        // fetched again. Switching types discards everything entered so far.
        if (type != addCookieUiState.value.currentType) {
            addCookieUiState.update {
                when (type) {
                    AdminCookiesTab.REGULAR -> {
                        CookieScreenOptionsData()
                    }

                    AdminCookiesTab.META -> {
                        MetaCookieState(
                            isLoading = true,
                            currentType = AdminCookiesTab.META,
                        )
                    }

                    AdminCookiesTab.DEBUG -> {
                        MetaCookieState(
                            isLoading = true,
                            currentType = AdminCookiesTab.DEBUG,
                        )
                    }
                }
            }

            // The fetch starts only after the new MetaCookieState is set, so its currentType check
            // matches and isLoading can be cleared.
            if (type == AdminCookiesTab.META || type == AdminCookiesTab.DEBUG) {
                fetchCookieNames(type)
            }
        }
    }

    /**
     * Clears the session and token cookies and reloads the regular cookies.
     */
    private fun clearRegularSessionCookies() = viewModelScope.launch {
        // Passing a null value clears each cookie. The list is then reloaded so it no longer shows
        // them.
        cookieRepository.setKayakCookie(name = CookieName.SESSION, value = null)
        cookieRepository.setKayakCookie(name = CookieName.TOKEN, value = null)

        loadRegularCookies()
    }

    /**
     * Deletes a meta or debug cookie by saving it with an empty value.
     */
    private fun deleteMetaDebugCookie(item: MetaCookieEdit) = viewModelScope.launch {
        // A meta or debug cookie is removed by saving it with an empty value under the same type
        // and name.
        val cookie = MetaDebugCookie(
            cookieType = item.type.toMetaDebugType(),
            name = item.name,
            value = "",
            secure = false,
        )
        setAndUpdateMetaCookie(cookie)
    }

    /**
     * Deletes a regular cookie by replacing its value with an empty one.
     */
    private fun deleteRegularCookie(item: RegularCookieEdit) = viewModelScope.launch {
        // The same domain and path are passed so the empty value replaces exactly this cookie.
        cookieRepository.setCookieForDebug(item.name, "", item.domain, item.path)

        loadRegularCookies()
    }

    /**
     * Programmatically requests fetching suggestion/available names for a meta or debug cookie,
     * updating the UI dialog state dropdowns if loading finishes successfully.
     */
    private fun fetchCookieNames(type: AdminCookiesTab) {
        // Failures, including the exception rethrown from an Error result, go to
        // whenFailedFetchCookies, which shows them in the dialog instead of the list.
        viewModelScope.launch(whenFailedFetchCookies(type)) {
            // This reuses the meta and debug cookies already loaded for the list. The repository
            // is queried again only when that load has not succeeded.
            val existCookies = metaCookiesResult.value as? AdminMetaCookiesResult.MetaCookiesSuccess
            val cookies = existCookies?.items ?: when (
                val result = cookieDebugMetaRepository.getMetaDebugCookies()
            ) {
                is MetaDebugCookiesResult.Success -> result.items
                is MetaDebugCookiesResult.Error -> throw result.exception
            }
            // The user may have switched type while names were loading. The result is applied only
            // if the form is still a MetaCookieState of the requested type; otherwise it is
            // dropped.
            addCookieUiState.update { currentState ->
                if (currentState is MetaCookieState && currentState.currentType == type) {
                    val cookieType =
                        if (type == AdminCookiesTab.META) MetaDebugCookieType.META else MetaDebugCookieType.DEBUG
                    // Names are filtered to the selected type and deduplicated. Each becomes a
                    // dropdown item whose label and value are the same name.
                    val names = cookies
                        .filter { it.cookieType == cookieType }
                        .map { it.name }
                        .distinct()
                        .map { name -> DropDownItem(label = name, value = name) }
                    // The first name is preselected. An empty list leaves selectedName null, which
                    // keeps the form invalid.
                    val selectedName = names.firstOrNull()

                    currentState.copy(
                        isLoading = false,
                        options = names,
                        selectedName = selectedName?.label,
                    ).validate()
                } else {
                    currentState
                }
            }
        }
    }

    /**
     * Fetches meta and debug cookies definitions from the repository and updates state listeners associated with them.
     */
    private suspend fun loadMetaCookies() {
        when (val result = cookieDebugMetaRepository.getMetaDebugCookies()) {
            is MetaDebugCookiesResult.Success -> {
                metaCookiesResult.update {
                    AdminMetaCookiesResult.MetaCookiesSuccess(result.items)
                }
            }

            is MetaDebugCookiesResult.Error -> {
                metaCookiesResult.update {
                    // The exception may be null; toErrorMessage then falls back to the localized
                    // loading error.
                    AdminMetaCookiesResult.MetaCookiesError(result.exception.toErrorMessage())
                }
            }
        }
    }

    /**
     * Loads the regular cookies from the repository and updates their result state.
     */
    private suspend fun loadRegularCookies() {
        // Any failure becomes an Error state with a readable message instead of propagating out of
        // the coroutine.
        try {
            val cookies = cookieRepository.getCookies()
            regularCookiesResult.update {
                CookieListState.Success(cookies)
            }
        } catch (e: Exception) {
            regularCookiesResult.update {
                CookieListState.Error(e.toErrorMessage())
            }
        }
    }

    /**
     * Updates the search query, treating a blank query as no query.
     */
    private fun onSearchQueryChanged(query: String?) {
        // The query is trimmed and blank input becomes null. For example, "  sid " becomes "sid"
        // and "   " becomes null.
        searchQuery.update {
            query?.trim().takeIf { !it.isNullOrBlank() }
        }
    }

    /**
     * Loads both cookie categories in parallel.
     */
    private fun refreshCookies() = viewModelScope.launch {
        // Both loads run concurrently. Each one reports its own failure through its result flow.
        listOf(
            async { loadRegularCookies() },
            async { loadMetaCookies() },
        ).awaitAll()
    }

    /**
     * Resets query filters and enabled cookie tabs back to default view.
     */
    private fun resetFilters() {
        // All tabs are enabled again and the query is cleared.
        filterTypes.update { AdminCookiesTab.entries.toSet() }
        searchQuery.update { null }
    }

    /**
     * Saves the cookie entered in the add cookie dialog and reloads the matching cookie list.
     */
    private fun saveCookie() = viewModelScope.launch {
        when (val cookie = addCookieUiState.value) {
            is CookieScreenOptionsData -> {
                val name = cookie.name.text
                val value = cookie.value.text.takeIf { it.isNotBlank() }
                // A blank domain falls back to the domain from preferences, so a regular cookie is
                // always saved with a domain. A blank value or path becomes null.
                val domain = cookie.domain.text.takeIf { it.isNotBlank() } ?: coreSettings.domain
                val path = cookie.path.text.takeIf { it.isNotBlank() }

                setAndUpdateRegularCookie(name, value, domain, path)
            }

            is MetaCookieState -> {
                // This throws IllegalArgumentException when no name is selected. validate reports
                // such a form as invalid.
                val name = requireNotNull(cookie.selectedName)
                val value = cookie.value.text
                val type = cookie.currentType.toMetaDebugType()
                val metaCookie = MetaDebugCookie(
                    cookieType = type,
                    name = name,
                    value = value,
                    secure = false,
                )
                setAndUpdateMetaCookie(metaCookie)
            }
        }
    }

    /**
     * The list is reloaded after saving so it reflects what the repository now holds.
     */
    private suspend fun setAndUpdateMetaCookie(cookie: MetaDebugCookie) {
        cookieDebugMetaRepository.saveCookieAsSuspend(cookie)
        loadMetaCookies()
    }

    private suspend fun setAndUpdateRegularCookie(
        name: String,
        value: String?,
        domain: String,
        path: String?,
    ) {
        // The list is reloaded after saving so it reflects what the repository now holds.
        cookieRepository.setCookieForDebug(name, value, domain, path)
        loadRegularCookies()
    }

    /**
     * Shows or hides the add cookie dialog, resetting its form when shown.
     */
    private fun showAddCookieDialog(isVisible: Boolean) {
        // The form is reset only when the dialog opens, so input survives hiding until the next
        // open.
        if (isVisible) {
            addCookieUiState.update { CookieScreenOptionsData() }
        }
        dialogState.update {
            it.copy(isAddCookieDialogVisible = isVisible)
        }
    }

    /**
     * Displays a confirmation dialog for regular cookie removal.
     */
    private fun showDeleteRegularCookieDialog(item: RegularCookieEdit?) {
        dialogState.update { it.copy(showDeleteRegularCookieDialog = item) }
    }

    /**
     * Shows the edit dialog for a meta or debug cookie.
     */
    private fun showEditMetaDebugCookieDialog(item: MetaCookieEdit?) {
        dialogState.update { it.copy(showEditMetaDebugCookieDialog = item) }
    }

    /**
     * Shows the edit dialog for a regular cookie.
     */
    private fun showEditRegularCookieDialog(item: RegularCookieEdit?) {
        dialogState.update { it.copy(showEditRegularCookieDialog = item) }
    }

    /**
     * An IrisErrorException with code 404 yields "Code 404: " plus its first localized error.
     * Other throwables use their message. A null throwable, or one without a message, falls back
     * to the localized loading error.
     */
    private fun Throwable?.toErrorMessage(): String {
        return when (this) {
            is IrisErrorException -> {
                "Code $httpCode: ${errorResponse.firstLocalizedError}"
            }

            else -> {
                this?.message ?: i18NUtils.getString(R.string.COOKIE_MANAGEMENT_FAILED_LOADING)
            }
        }
    }

    /**
     * Adds or removes a cookie type from the active filters.
     */
    private fun toggleFilterType(type: AdminCookiesTab) {
        // Toggling may remove every type, leaving an empty filter set for the list builder.
        filterTypes.update { existTypes ->
            if (type in existTypes) {
                existTypes - type
            } else {
                existTypes + type
            }
        }
    }

    /**
     * Saves the edited value of a meta or debug cookie.
     */
    private fun updateMetaDebugCookieValue(item: MetaCookieEdit) = viewModelScope.launch {
        val name = item.name
        val value = item.value
        val type = item.type.toMetaDebugType()
        // secure is left to the MetaDebugCookie default here, whereas save and delete pass false.
        val cookie = MetaDebugCookie(cookieType = type, name = name, value = value)

        setAndUpdateMetaCookie(cookie)
    }

    private fun updateRegularCookieValue(item: RegularCookieEdit) = viewModelScope.launch {
        val name = item.name
        val value = item.value
        val domain = item.domain
        val path = item.path
        setAndUpdateRegularCookie(name, value, domain, path)
    }

    /**
     * Creates an exception handler that shows the cookie name loading error in the add cookie dialog.
     */
    private fun whenFailedFetchCookies(type: AdminCookiesTab) = handleException { throwable ->
        addCookieUiState.update { currentState ->
            if (currentState is MetaCookieState && currentState.currentType == type) {
                // The error is shown only if the form is still on the type whose names failed to
                // load.
                currentState.copy(
                    isLoading = false,
                    errorMessage = throwable.toErrorMessage(),
                )
            } else {
                currentState
            }
        }
    }

    /**
     * The server's cookie type of a meta or debug tab.
     */
    private fun AdminCookiesTab.toMetaDebugType(): MetaDebugCookieType =
        if (this == AdminCookiesTab.META) MetaDebugCookieType.META else MetaDebugCookieType.DEBUG

    /**
     * Handles events from the add cookie dialog.
     */
    internal fun submitCookieEvent(event: CookieAction) {
        when (event) {
            is CookieAction.SelectType -> changeSelectedType(event.type)
            CookieAction.SaveCookie -> saveCookie()
            is CookieAction.ChangeDomain -> changeCookieDomain(event.domain)
            is CookieAction.ChangeName -> changeCookieName(event.name)
            is CookieAction.ChangePath -> changeCookiePath(event.path)
            is CookieAction.ChangeValue -> changeCookieValue(event.value)
            is CookieAction.SelectCookieName -> changeSelectedCookieName(event.name)
        }
    }

    /**
     * Handles events from the cookies screen.
     */
    fun submitEvent(event: AdminCookiesEvent) {
        when (event) {
            is AdminCookiesEvent.SearchQueryChanged -> onSearchQueryChanged(event.query)

            is AdminCookiesEvent.ClearSearch -> resetFilters()

            is AdminCookiesEvent.FilterTabClicked -> toggleFilterType(event.type)

            AdminCookiesEvent.InvalidateSession -> clearRegularSessionCookies()

            AdminCookiesEvent.Refresh -> refreshCookies()

            is AdminCookiesEvent.SaveRegularCookie -> updateRegularCookieValue(
                item = event.item,
            )

            is AdminCookiesEvent.SaveMetaCookie -> updateMetaDebugCookieValue(
                item = event.item,
            )

            is AdminCookiesEvent.DeleteRegularCookie -> deleteRegularCookie(item = event.item)

            is AdminCookiesEvent.DeleteMetaCookie -> deleteMetaDebugCookie(item = event.item)

            AdminCookiesEvent.DismissAddCookieDialog -> showAddCookieDialog(isVisible = false)

            AdminCookiesEvent.ShowAddCookieDialog -> showAddCookieDialog(isVisible = true)

            is AdminCookiesEvent.SetDeleteRegularCookie -> showDeleteRegularCookieDialog(
                item = event.item,
            )

            is AdminCookiesEvent.SetEditMetaCookie -> showEditMetaDebugCookieDialog(
                item = event.item,
            )

            is AdminCookiesEvent.SetEditRegularCookie -> showEditRegularCookieDialog(
                item = event.item,
            )
        }
    }

    /**
     * A 50 ms debounce collapses rapid keystrokes into one list rebuild.
     */
    companion object {
        /**
         * Debounce delay in milliseconds for search query updates.
         */
        private const val SEARCH_QUERY_DEBOUNCE = 50L
    }
}
