/*
 * Drives an admin screen for trying deep links. A typed URI is checked and parsed by
 * DeepLinkParser, the resulting action is shown as colored text, and on request the action is run
 * through DeepLinkActionHandler. All screen data lives in one MutableStateFlow, which each event
 * replaces through copy. The parsed action is also written to the SavedStateHandle, so buildState
 * can restore it when the ViewModel is recreated. A URI has to be submitted and parsed before an
 * action can be handled; asking to handle with no action only shows an error.
 */
package com.pelratra.android.admin.linking

import android.app.Application
import android.net.Uri
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.pelratra.android.R
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.common.NavigateBackAction
import com.pelratra.android.core.deeplink.AttributedDeepLinkAction
import com.pelratra.android.core.deeplink.DeepLinkAction
import com.pelratra.android.core.deeplink.action.DeepLinkActionHandler
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult
import com.pelratra.android.core.deeplink.parser.DeepLinkParser
import com.pelratra.android.core.ui.tooling.compose.message.UiMessage
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.core.coroutines.debounce
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Navigation calls such as dispatchAction are forwarded to navigationViewModelDelegate through
 * Kotlin class delegation.
 */
internal class DeepLinkTestingViewModel(
    app: Application,
    private val i18NUtils: I18NUtils,
    private val savedStateHandle: SavedStateHandle,
    private val deepLinkParser: DeepLinkParser,
    private val deepLinkActionHandler: DeepLinkActionHandler,
    private val navigationViewModelDelegate: NavigationViewModelDelegate,
    private val deepLinkParserDebuggingInterceptor: DeepLinkParserDebuggingInterceptorImpl,
) : ComposeViewModel(app), NavigationViewModelDelegate by navigationViewModelDelegate {

    /**
     * Seeded from buildState, so the first state already carries any restored action together with
     * its printed text.
     */
    private val _uiState = MutableStateFlow(buildState())
    private var uriParsingJob: Job? = null

    val uiState = _uiState.asStateFlow()

    init {
        // Registers the debugging interceptor on the parser once, when the ViewModel is created,
        // before any URI is parsed.
        deepLinkParser.setDebuggingInterceptor(deepLinkParserDebuggingInterceptor)
    }

    /** If we have a [DeepLinkAction] in the saved state then we transform it to [DeeplinkTestingUiState] and show it. */
    private fun buildState(): DeeplinkTestingUiState {
        val action: DeepLinkAction? = savedStateHandle.get(KEY_DEEP_LINK_ACTION)
        return DeeplinkTestingUiState(
            action = action,
            text = if (action == null) AnnotatedString("") else prettyPrintCompose(action)
        )
    }

    private fun handleResult(result: DeepLinkActionResult) {
        // Each result kind ends differently: a launched intent navigates back, finished processing
        // shows a message with isNewActivityLaunchRequired as "true" or "false", and an error is
        // logged and shown in the error dialog.
        when (result) {
            is DeepLinkActionResult.IntentLaunched -> dispatchAction(NavigateBackAction)
            is DeepLinkActionResult.ProcessingDone -> sendMessage(
                UiMessage(
                    i18NUtils.getString(
                        R.string.SETTINGS_SCREEN_DEEP_LINK_PROCESSING_DONE,
                        result.isNewActivityLaunchRequired.toString()
                    )
                )
            )

            is DeepLinkActionResult.Error -> {
                Logger.error(throwable = result.tr)
                showError(R.string.SETTINGS_SCREEN_DEEP_LINK_ACTION_HANDLING_ERROR)
            }
        }
    }

    private fun prettyPrintCompose(action: DeepLinkAction): AnnotatedString {
        val colorValue = Color(ContextCompat.getColor(context, R.color.foreground_positive_default))
        val isAttrDeepLink = action is AttributedDeepLinkAction
        // Attributed actions are unwrapped, so the Action line shows the inner action while their
        // attrs are listed below it.
        val deeplinkAction = if (isAttrDeepLink) action.wrappedAction else action
        return buildAnnotatedString {
            append("Action: ")
            withStyle(SpanStyle(color = colorValue)) { append(deeplinkAction.toString()) }
            // A plain action, or an attributed one with empty attrs, prints only the Action line.
            if (isAttrDeepLink && action.attrs.isNotEmpty()) {
                append("\n\n")
                append("Parameters:")
                append("\n\n")
                // A blank line separates pairs but does not come before the first; for attrs a=1
                // and b=2 the text ends with 'a': '1', a blank line, then 'b': '2', where keys and
                // values are colored.
                action.attrs.keys.forEachIndexed { index, param ->
                    val value = action.attrs[param]
                    if (index > 0) {
                        append("\n\n")
                    }
                    append("'")
                    withStyle(SpanStyle(color = colorValue)) { append(param) }
                    append("': '")
                    withStyle(SpanStyle(color = colorValue)) { append(value) }
                    append("'")
                }
            }
        }
    }

    private fun showError(@StringRes messageResId: Int) {
        _uiState.update { it.copy(actionError = i18NUtils.getString(messageResId)) }
    }

    fun onActionHandlingRequested() {
        val action = uiState.value.action
        // With no parsed action there is nothing to handle, so only the empty-action error is set
        // and no coroutine starts.
        if (action == null) {
            showError(R.string.SETTINGS_SCREEN_DEEP_LINK_EMPTY_ACTION)
            return
        }
        viewModelScope.launch {
            // A thrown exception becomes the generic handling error; an Error result returned by
            // the handler reaches the same message through handleResult.
            suspendRunCatching { deepLinkActionHandler.handleAction(action, context) }
                .onFailure {
                    Logger.error(throwable = it)
                    showError(R.string.SETTINGS_SCREEN_DEEP_LINK_ACTION_HANDLING_ERROR)
                }
                .onSuccess {
                    handleResult(it)
                }
        }
    }

    fun onDismissErrorDialog() {
        _uiState.update { it.copy(actionError = null) }
    }

    /** Only resets the uriError; the shown action stays until the next parsing succeeds or fails. */
    fun onUriChange(uri: String) {
        _uiState.update { it.copy(uri = uri, uriError = null) }
    }

    fun onUriSubmitted() {
        val uriString = uiState.value.uri
        // Null or blank input sets uriError and starts no parsing.
        if (uriString.isNullOrBlank()) {
            _uiState.update {
                it.copy(
                    uriError = i18NUtils.getString(R.string.SETTINGS_SCREEN_DEEP_LINK_EMPTY_URI_ERROR)
                )
            }
            return
        }
        // Clears the interceptor's plugin before each new parse.
        deepLinkParserDebuggingInterceptor.setCapablePlugin(null)
        uriParsingJob = viewModelScope.launch {
            uriParsingJob?.debounce()
            suspendRunCatching {
                val uri = Uri.parse(uriString)
                // A URI the parser does not recognize yields null instead of an exception, and
                // onSuccess turns null into the not-recognized error.
                if (deepLinkParser.isRecognizedDeepLink(uri)) {
                    deepLinkParser.parseDeepLink(uri)
                } else {
                    null
                }
            }.onSuccess { action ->
                savedStateHandle[KEY_DEEP_LINK_ACTION] = action
                // The action, or null, is already in saved state here; null clears the text and
                // sets the not-recognized message, while a parsed action clears uriError and is
                // pretty-printed.
                _uiState.update {
                    it.copy(
                        uriError = if (action == null) i18NUtils.getString(R.string.SETTINGS_SCREEN_DEEP_LINK_URI_NOT_RECOGNIZED) else null,
                        action = action,
                        text = if (action == null) AnnotatedString("") else prettyPrintCompose(action)
                    )
                }
            }.onFailure { throwable ->
                Logger.error(throwable = throwable)
                // A parse failure drops any earlier action from both saved state and UI, which
                // also disables the handle button.
                savedStateHandle[KEY_DEEP_LINK_ACTION] = null
                _uiState.update {
                    it.copy(
                        uriError = i18NUtils.getString(R.string.SETTINGS_SCREEN_DEEP_LINK_URI_PARSE_ERROR),
                        action = null,
                        text = AnnotatedString("")
                    )
                }
            }
        }
    }

    /** Saved state keys. */
    companion object {
        private const val KEY_DEEP_LINK_ACTION = "KEY_DEEP_LINK_ACTION"
    }
}
