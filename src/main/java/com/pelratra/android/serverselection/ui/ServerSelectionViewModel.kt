/*
 * Drives a server-selection screen. In debug mode it loads a stored custom server, the environment
 * list and the selected environment's options; otherwise it loads one production option list under
 * a blank environment. Selection state and the four custom-form fields live in SavedStateHandle
 * live data, and allItems caches the loaded options per environment. Mediators rebuild
 * environmentItems and items on a background dispatcher whenever a source changes. Picking an
 * option or submitting a valid custom form calls serverRepository.selectServer and finishes the
 * activity on success. Nothing loads until init is called.
 */
package com.pelratra.android.serverselection.ui

import android.app.Application
import android.content.Context
import android.text.InputType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.settings.ApplicationSettings
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.common.uicomponents.FormField
import com.pelratra.android.common.uicomponents.TextFieldModel
import com.pelratra.android.core.server.model.business.Environment
import com.pelratra.android.core.server.model.business.ServerOption
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DrawableDividerDecoration
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.serverselection.R
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitSingleOrNull
import kotlinx.coroutines.withContext
import server2.ServerSelector
import java.util.Locale

/**
 * Navigation calls on this class are forwarded to navigationViewModelDelegate through Kotlin
 * interface delegation, while string and context access come from BaseViewModel.
 */
class ServerSelectionViewModel(
    savedStateHandle: SavedStateHandle,
    app: Application,
    internal val serverRepository: ServerSelector,
    private val coroutineDispatchers: CoroutineDispatchers,
    applicationSettings: ApplicationSettings,
    private val navigationViewModelDelegate: NavigationViewModelDelegate
) : BaseViewModel(app), NavigationViewModelDelegate by navigationViewModelDelegate {

    companion object {
        /**
         * The keys are prefixed with the class name so that they stay distinct from other entries
         * in the same SavedStateHandle.
         */
        private const val KEY_SELECTED_ENVIRONMENTS = "ServerSelectionViewModel.KEY_SELECTED_ENVIRONMENTS"
        private const val KEY_LOOKUP_TEXT = "ServerSelectionViewModel.KEY_LOOKUP_TEXT"
        private const val KEY_COUNTRY_CODE = "ServerSelectionViewModel.KEY_COUNTRY_CODE"
        private const val KEY_LANGUAGE_CODE = "ServerSelectionViewModel.KEY_LANGUAGE_CODE"
        private const val KEY_PERSONAL_HOST = "ServerSelectionViewModel.KEY_PERSONAL_HOST"
        private const val KEY_BUSINESS_HOST = "ServerSelectionViewModel.KEY_BUSINESS_HOST"

        /**
         * This is the id of the synthetic environment that loadEnvironments appends for the custom
         * form. itemsVisible, customVisible and select all switch on it.
         */
        private const val CUSTOM_ENVIRONMENT_ID = "CUSTOM_ENVIRONMENT_ID"

        /**
         * matches checks the whole string, so exactly two ASCII letters in the right case are
         * required. For example, "DE" passes while "de" and "DEU" fail.
         */
        private val countryCodeRegex = "[A-Z]{2}".toRegex()
        private val languageCodeRegex = "[a-z]{2}".toRegex()

        /**
         * findSelected falls back to the environment with this id when none is marked selected.
         * onServerSelected also rewrites options tied to it as production options.
         */
        private const val REASONABLE_GUESS_ABOUT_PRODUCTION_ENVIRONMENT = "p4.som"
    }

    /**
     * The flag is read once at construction and chooses between the debug and production paths for
     * the lifetime of the view model.
     */
    private val isEnvironmentsAvailable = applicationSettings.isDebugMode

    /**
     * These values live in SavedStateHandle, so they survive process recreation and the form can
     * be restored from them.
     */
    private val selectedEnvironment = savedStateHandle.getLiveData<String>(KEY_SELECTED_ENVIRONMENTS)
    private val lookupText = savedStateHandle.getLiveData<String>(KEY_LOOKUP_TEXT)
    private val countryCode = savedStateHandle.getLiveData<String>(KEY_COUNTRY_CODE)
    private val languageCode = savedStateHandle.getLiveData<String>(KEY_LANGUAGE_CODE)
    private val personalHost = savedStateHandle.getLiveData<String>(KEY_PERSONAL_HOST)
    private val businessHost = savedStateHandle.getLiveData<String>(KEY_BUSINESS_HOST)

    /**
     * A null value means that environment's options have not been fetched yet, while an empty list
     * means they were fetched and none exist. select relies on this difference to decide whether
     * to fetch.
     */
    private val allItems = MutableLiveData<Map<Environment, List<ServerOptionItem>?>>(emptyMap())
    /**
     * The jobs hold the latest rebuild so that the next change can cancel it before starting
     * another.
     */
    private var itemsUpdate: Job? = null
    private var environmentItemsUpdate: Job? = null

    val environmentsVisible: LiveData<Boolean> = MutableLiveData(false)
    val environmentsLoadingVisible: LiveData<Boolean> = MutableLiveData(false)
    val loadingVisible: LiveData<Boolean> = MutableLiveData(false)
    /**
     * In debug mode the option list is hidden while the custom environment is selected. Like
     * customVisible, it has no value until selectedEnvironment is first set.
     */
    val itemsVisible: LiveData<Boolean> = if (isEnvironmentsAvailable) {
        selectedEnvironment.map { selectedEnvironment ->
            selectedEnvironment != CUSTOM_ENVIRONMENT_ID
        }
    } else {
        MutableLiveData(true)
    }
    val customVisible: LiveData<Boolean> = if (isEnvironmentsAvailable) {
        selectedEnvironment.map { selectedEnvironment ->
            selectedEnvironment == CUSTOM_ENVIRONMENT_ID
        }
    } else {
        MutableLiveData(false)
    }

    /**
     * Each source reads the other's current value, so a change to either the selection or the
     * cache rebuilds the environment list from both.
     */
    val environmentItems: LiveData<List<AnyItem>> = MediatorLiveData<List<AnyItem>>().also {
        it.addSource(selectedEnvironment) {
            onEnvironmentItemsUpdated(it, allItems.value)
        }
        it.addSource(allItems) {
            onEnvironmentItemsUpdated(selectedEnvironment.value, it)
        }
    }

    /**
     * This mediator rebuilds from all three inputs whenever any one of them changes.
     */
    val items: LiveData<List<AnyItem>> = MediatorLiveData<List<AnyItem>>().also {
        it.addSource(selectedEnvironment) {
            onItemsUpdated(it, allItems.value, lookupText.value)
        }
        it.addSource(allItems) {
            onItemsUpdated(selectedEnvironment.value, it, lookupText.value)
        }
        it.addSource(lookupText) {
            onItemsUpdated(selectedEnvironment.value, allItems.value, it)
        }
    }

    /**
     * selectEnabled becomes true once any custom-form field reports isModified. It is recomputed
     * on every edit to any of the four fields.
     */
    val selectEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>().also {
        it.addSource(countryCode) { onFormModified() }
        it.addSource(languageCode) { onFormModified() }
        it.addSource(personalHost) { onFormModified() }
        it.addSource(businessHost) { onFormModified() }
    }

    /**
     * scrollCommand emits the index of the option to scroll to after a rebuild that reports a
     * focused option.
     */
    val scrollCommand = SingleLiveEvent<Int>()

    val lookupFieldModel = TextFieldModel(
        lookupText,
        getString(R.string.SERVER_LOOKUP),
        false,
        context = context,
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_FILTER or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
        initialValue = null
    )

    /**
     * The country code is required, and its initial value is upper-cased from saved state. The
     * rule rejects null and anything other than two uppercase letters.
     */
    val countryCodeFieldModel: FormField<String> = TextFieldModel(
        liveData = countryCode,
        label = getString(R.string.CUSTOM_SERVER_COUNTRY_CODE_TITLE),
        validationRule = { countryCode ->
            if (countryCode == null || !countryCode.matches(countryCodeRegex)) {
                getString(R.string.CUSTOM_SERVER_COUNTRY_CODE_VALIDATION_ERROR)
            } else {
                null
            }
        },
        context = context,
        required = true,
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
        initialValue = countryCode.value.orEmpty().uppercase(Locale.ROOT),
        hint = R.string.CUSTOM_SERVER_COUNTRY_CODE_HINT
    )

    /**
     * The language code is optional. A null or blank value passes, and anything else must be two
     * lowercase letters, so "fr" passes and "FR" fails.
     */
    val languageCodeFieldModel: FormField<String> = TextFieldModel(
        liveData = languageCode,
        label = getString(R.string.CUSTOM_SERVER_LANGUAGE_CODE_TITLE),
        validationRule = { languageCode ->
            if (!languageCode.isNullOrBlank() && !languageCode.matches(languageCodeRegex)) {
                getString(R.string.CUSTOM_SERVER_LANGUAGE_CODE_VALIDATION_ERROR)
            } else {
                null
            }
        },
        context = context,
        required = false,
        inputType = InputType.TYPE_CLASS_TEXT,
        initialValue = languageCode.value.orEmpty().lowercase(Locale.ROOT),
        hint = R.string.CUSTOM_SERVER_LANGUAGE_CODE_HINT
    )

    /**
     * The personal host is required and has no format rule; only the required flag limits it.
     */
    val personalHostFieldModel: FormField<String> = TextFieldModel(
        liveData = personalHost,
        label = getString(R.string.CUSTOM_SERVER_PERSONAL_HOST_TITLE),
        context = context,
        required = true,
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI,
        initialValue = personalHost.value.orEmpty(),
        hint = R.string.CUSTOM_SERVER_HOST_HINT
    )

    val businessHostFieldModel: FormField<String> = TextFieldModel(
        liveData = businessHost,
        label = getString(R.string.CUSTOM_SERVER_BUSINESS_HOST_TITLE),
        context = context,
        required = false,
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI,
        initialValue = businessHost.value.orEmpty(),
        hint = R.string.CUSTOM_SERVER_HOST_HINT
    )

    /**
     * One divider is drawn between options and none after the last. Its sides are inset by the
     * gap_base dimension.
     */
    fun getOptionsDecorations(context: Context): List<DrawableDividerDecoration> {
        return listOf(
            DrawableDividerDecoration(
                context,
                R.drawable.divider_1dp,
                isFirstSkipped = false,
                isLastSkipped = true,
                horizontalPaddingInPx = context.resources.getDimensionPixelSize(R.dimen.gap_base)
            )
        )
    }

    // Prefer the selected non-custom environment, otherwise fall back to the production guess
    private fun findSelected(environments: List<Environment>): Environment? {
        // When only the custom environment is selected, this returns null rather than the
        // production guess. For example, with [a, p4.som, CUSTOM(selected)] the result is null, so
        // no options are fetched.
        return if (environments.any { it.isSelected }) {
            environments
                .firstOrNull { it.isSelected && it.id != CUSTOM_ENVIRONMENT_ID }
        } else {
            environments.firstOrNull { it.id == REASONABLE_GUESS_ABOUT_PRODUCTION_ENVIRONMENT }
        }
    }

    /**
     * This runs on the main dispatcher because the loaders write live data directly after their io
     * work.
     */
    private fun initializeDebugMode() {
        viewModelScope.launch {
            try {
                (loadingVisible as MutableLiveData<Boolean>).value = true

                (environmentsVisible as MutableLiveData<Boolean>).value = false
                (environmentsLoadingVisible as MutableLiveData<Boolean>).value = true

                // The custom server must load first, because it sets selectedEnvironment to
                // CUSTOM_ENVIRONMENT_ID. loadEnvironments reads that value to mark the custom
                // Environment as selected.
                val isCustomLoaded = loadCustomServer()
                val isEnvironmentsLoaded = loadEnvironments()

                // On failure, environmentsLoadingVisible stays true and environmentsVisible stays
                // false, and only the error dialog is shown.
                if (isCustomLoaded && isEnvironmentsLoaded) {
                    environmentsVisible.value = true
                    environmentsLoadingVisible.value = false
                } else {
                    showUnexpectedErrorDialogCommand.call()
                }
            } finally {
                (loadingVisible as MutableLiveData<Boolean>).value = false
            }
        }
    }

    private fun initializeProductionMode() {
        viewModelScope.launch {
            try {
                (loadingVisible as MutableLiveData<Boolean>).value = true

                val optionItemsResult = withContext(coroutineDispatchers.io) {
                    listServerOptions()
                }

                if (optionItemsResult.isSuccess) {
                    // The single production list is stored under a blank, selected Environment.
                    // Setting selectedEnvironment to its blank id lets the items mediator pick
                    // that list.
                    val environment = Environment("", "", true)
                    allItems.value = mapOf(environment to optionItemsResult.getOrThrow())
                    selectedEnvironment.value = environment.id
                } else {
                    Logger.error(message = "Failed to load production servers", throwable = optionItemsResult.exceptionOrNull())
                    showUnexpectedErrorDialogCommand.call()
                }
            } finally {
                (loadingVisible as MutableLiveData<Boolean>).value = false
            }
        }
    }

    /**
     * The repository call and the conversion to list items are wrapped in a Result instead of
     * throwing. Clicks on the items go to onServerSelected, and a null environment is what
     * production mode passes.
     */
    internal suspend fun listServerOptions(environment: Environment? = null) = suspendRunCatching {
        serverRepository.listServerOptions(environment)
            .await()
            .toAnyItems(
                isEnvironmentsAvailable = isEnvironmentsAvailable,
                clickAction = ::onServerSelected
            )
    }

    /**
     * This returns false only when the fetch fails. When no custom server is stored, the four
     * fields are cleared to null and the result is still true.
     */
    private suspend fun loadCustomServer(): Boolean {
        var isLoaded = true

        val customServerResult = withContext(coroutineDispatchers.io) {
            suspendRunCatching { serverRepository.customServerOption.awaitSingleOrNull() }
        }
        if (customServerResult.isSuccess) {
            val customServer = customServerResult.getOrNull()
            countryCode.value = customServer?.countryCode?.uppercase(Locale.ROOT)
            languageCode.value = customServer?.languageCode?.lowercase(Locale.ROOT)
            personalHost.value = customServer?.personalHost
            businessHost.value = customServer?.businessHost
            // Only a stored custom server moves the selection to the custom form.
            if (customServer != null) {
                selectedEnvironment.value = CUSTOM_ENVIRONMENT_ID
            }
        } else {
            Logger.error(message = "Failed to load custom server", throwable = customServerResult.exceptionOrNull())
            isLoaded = false
        }
        return isLoaded
    }

    private suspend fun loadEnvironments(): Boolean {
        var isLoaded = false

        val environmentsOptionsMap = withContext(coroutineDispatchers.io) {
            val environmentsResult = suspendRunCatching { serverRepository.listEnvironments().await() }
            if (environmentsResult.isSuccess) {
                // The custom environment is appended last, and it is marked selected only if
                // loadCustomServer already chose it.
                val environments =
                    (environmentsResult.getOrNull().orEmpty() + Environment(CUSTOM_ENVIRONMENT_ID, getString(R.string.CUSTOM_SERVER_FORM_TITLE), selectedEnvironment.value == CUSTOM_ENVIRONMENT_ID))
                // Only the chosen environment's options are fetched here. Every other environment
                // maps to null and is fetched later by select.
                val environment = findSelected(environments)
                val optionItemsResult = if (environment != null) {
                    listServerOptions(environment)
                } else {
                    Result.success(emptyList())
                }

                if (optionItemsResult.isSuccess) {
                    val items = optionItemsResult.getOrNull().orEmpty()
                    // associateWith uses equality, so only the environment returned by
                    // findSelected gets the items list.
                    environments.associateWith { ctg ->
                        if (ctg == environment) items else null
                    }
                } else {
                    Logger.error(message = "Failed to load environment server options", throwable = optionItemsResult.exceptionOrNull())
                    // A null map here makes loadEnvironments return false, and allItems is left
                    // unchanged.
                    null
                }
            } else {
                Logger.error(message = "Failed to load environments", throwable = environmentsResult.exceptionOrNull())
                null
            }
        }
        // The first environment with non-empty options becomes selected, even over a saved custom
        // server. If a custom server is stored and the repository also marks environment a as
        // selected, a's options load and the selection moves to a. If nothing else is selected,
        // findSelected returns null, every entry stays null and CUSTOM remains selected.
        if (environmentsOptionsMap != null) {
            allItems.value = environmentsOptionsMap
            environmentsOptionsMap.entries
                .firstOrNull { (_, items) -> !items.isNullOrEmpty() }
                ?.also { (environment, _) ->
                    selectedEnvironment.value = environment.id
                }
            isLoaded = true
        }

        return isLoaded
    }

    /**
     * Outside debug mode nothing is built, so environmentItems never emits there. Any earlier
     * build is cancelled so that a slower, older result cannot overwrite a newer one.
     */
    private fun onEnvironmentItemsUpdated(selectedEnvironmentId: String?, environmentOptions: Map<Environment, List<ServerOptionItem>?>?) {
        if (isEnvironmentsAvailable) {
            environmentItemsUpdate?.cancel()
            environmentItemsUpdate = viewModelScope.launch {
                (environmentItems as MutableLiveData<List<AnyItem>>).value = withContext(coroutineDispatchers.default) {
                    EnvironmentItemsBuilderCoroutine(environmentOptions, selectedEnvironmentId, this@ServerSelectionViewModel)()
                }
            }
        }
    }

    /**
     * The button state is recomputed from all four field models on every edit, not only from the
     * field that changed.
     */
    private fun onFormModified() {
        (selectEnabled as MutableLiveData<Boolean>).value = countryCodeFieldModel.isModified() || languageCodeFieldModel.isModified() || personalHostFieldModel.isModified() || businessHostFieldModel.isModified()
    }

    private fun onItemsUpdated(selectedEnvironmentId: String?, environmentOptions: Map<Environment, List<ServerOptionItem>?>?, lookupText: String?) {
        // A rebuild still running is dropped: finishing after this one, it would show its older sources.
        itemsUpdate?.cancel()
        itemsUpdate = viewModelScope.launch {
            val (items, focusedOptionIndex) = withContext(coroutineDispatchers.default) {
                ItemsUpdateResolverCoroutine(environmentOptions, lookupText, selectedEnvironmentId)()
            }
            (this@ServerSelectionViewModel.items as MutableLiveData<List<AnyItem>>).value = items
            // The scroll position is only changed when the resolver reports a focused option.
            if (focusedOptionIndex != null) {
                scrollCommand.value = focusedOptionIndex
            }
        }
    }

    internal fun onServerSelected(serverOptions: List<ServerOption>) {
        // A rewritten copy of the list is sent, so the caller's list is left as it was.
        val selectionFixingProductionServer = ArrayList<ServerOption>(serverOptions.size).apply {
            serverOptions.forEach {
                // Options tied to the REASONABLE_GUESS_ABOUT_PRODUCTION_ENVIRONMENT environment
                // are sent as production options, with no nonProductionEnvironmentId; all
                // other options pass through unchanged and in order.
                if (it is ServerOption.Regular && it.nonProductionEnvironmentId == REASONABLE_GUESS_ABOUT_PRODUCTION_ENVIRONMENT) {
                    add(it.copy(nonProductionEnvironmentId = null, isProduction = true))
                } else {
                    add(it)
                }
            }
        }
        // No loading indicator is shown here. Success finishes the activity, and failure logs the
        // error and shows the generic error dialog.
        viewModelScope.launch {
            val optionResult = withContext(coroutineDispatchers.io) {
                suspendRunCatching { serverRepository.selectServer(selectionFixingProductionServer).await() }
            }
            if (optionResult.isSuccess) {
                finishActivityCommand.call()
            } else {
                Logger.error(message = "Failed to select server", throwable = optionResult.exceptionOrNull())
                showUnexpectedErrorDialogCommand.call()
            }
        }
    }

    /**
     * The custom environment, or one whose options are already cached, switches immediately. Any
     * other environment first has its options fetched under the loading indicator.
     */
    fun select(environment: Environment) {
        viewModelScope.launch {
            val allItems = allItems.value.orEmpty()
            if (environment.id == CUSTOM_ENVIRONMENT_ID || allItems[environment] != null) {
                selectedEnvironment.value = environment.id
            } else {
                try {
                    (loadingVisible as MutableLiveData<Boolean>).value = true
                    val updatedItems = withContext(coroutineDispatchers.io) {
                        // The new entry is merged into the allItems snapshot read when this
                        // coroutine started, and the merged map replaces allItems.
                        listServerOptions(environment).getOrNull()?.let { options -> allItems + (environment to options) }
                    }

                    if (updatedItems != null) {
                        this@ServerSelectionViewModel.allItems.value = updatedItems
                    } else {
                        showUnexpectedErrorDialogCommand.call()
                    }
                } finally {
                    (loadingVisible as MutableLiveData<Boolean>).value = false
                }
                // The selection moves to the environment whether or not the fetch succeeded. On
                // failure its cache entry is left absent, so a later select tries the fetch again.
                selectedEnvironment.value = environment.id
            }
        }
    }

    /**
     * init must be called to start loading. Each call launches a fresh load on the path chosen at
     * construction.
     */
    fun init() {
        if (isEnvironmentsAvailable) {
            initializeDebugMode()
        } else {
            initializeProductionMode()
        }
    }

    /**
     * Each field is validated in its own statement, so isValid runs on all four instead of
     * stopping at the first failure through &&.
     */
    fun onSelectClicked() {
        val isCountryCodeValid = countryCodeFieldModel.isValid()
        val isLanguageCodeValid = languageCodeFieldModel.isValid()
        val isPersonalHostValid = personalHostFieldModel.isValid()
        val isBusinessHostValid = businessHostFieldModel.isValid()

        if (isCountryCodeValid && isLanguageCodeValid && isPersonalHostValid && isBusinessHostValid) {
            // Submitted values are trimmed and case-normalized. The optional language code and
            // business host stay null only when their updated value is null, so a blank entry is
            // sent as an empty string.
            onServerSelected(
                listOf(
                    ServerOption.Custom(
                        countryCodeFieldModel.updatedValue.orEmpty().trim().uppercase(Locale.ROOT),
                        languageCodeFieldModel.updatedValue?.trim()?.lowercase(Locale.ROOT),
                        isSelected = true,
                        personalHost = personalHostFieldModel.updatedValue.orEmpty().trim(),
                        businessHost = businessHostFieldModel.updatedValue?.trim()
                    )
                )
            )
        } else {
            // When any field is invalid, an expected-error dialog with the validation-failed
            // message is shown and nothing is sent.
            showExpectedErrorDialogCommand.value = R.string.CUSTOM_SERVER_VALIDATION_FAILED
        }
    }

}
