/*
 * Drives the price check upload screen: it holds the picked image URI, uploads the image through
 * the repository, and turns the outcome into either an error event or an action that opens flight
 * search results. The URI is kept in the SavedStateHandle under one key, starts from the shared
 * URI passed in, is replaced by onImagePicked and is cleared after every upload attempt. A single
 * progress flag drives both the progress bar and the upload-enabled state. Thrown failures reach
 * the screen through uploadPictureFailed as title and description text, and completed results go
 * to errorMessage or action.
 */
package com.pelratra.android.pricecheck

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import action.Action
import com.pelratra.android.AppConfiguration
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.core.toolkit.text.setSpannablesInDelimiter
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.frontdoor.searchforms.flight.StartFlightsSearchResultPageAction
import com.pelratra.android.pricecheck.repository.PriceCheckRepository
import com.pelratra.android.elvavo.model.flight.FlightsPriceCheckSearch
import com.pelratra.android.web.WebViewActivity
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import java.io.InputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pricecheckmodel.PriceCheckResult
import app.settings.ApplicationSettings
import styling.TextStyles as HeaderSpans

class PriceCheckViewModel(
        app: Application,
        private val savedStateHandle: SavedStateHandle,
        private val navigationViewModelDelegate: NavigationViewModelDelegate,
        private val priceCheckRepository: PriceCheckRepository,
        val buildConfigHelper: AppConfiguration,
        private val coroutineDispatchers: CoroutineDispatchers,
        private val legalConfig: LegalSettings,
        private val applicationSettings: ApplicationSettings,
        private val i18NUtils: I18NUtils,
        private val irisErrorResponseParser: IrisErrorParser,
        sharedUri: Uri?,
        ) : BaseViewModel(app), NavigationViewModelDelegate by navigationViewModelDelegate {

    /**
     * Resolved once, at construction, with the brand name filled into the title format.
     */
    val toolbarText: String = context.resources.getString(
        R.string.PRICE_CHECK_TOOLBAR_TITLE_V2,
        getString(R.string.BRAND_NAME)
    )

    /**
     * Backs both progressBarVisible and isUploadEnabled, and only uploadImageForPriceCheck writes
     * it.
     */
    private val _progressBarVisible = MutableStateFlow(false)
    /**
     * Receives Error results from a completed upload. Thrown failures go to
     * uploadPictureFailed instead.
     */
    val errorMessage: SingleLiveEvent<PriceCheckResult.Error> = SingleLiveEvent()

    /**
     * Backed by the saved state key, so writing savedStateHandle[KEY_PICTURE_URI] updates this
     * flow. sharedUri is only the starting value when nothing is saved under the key yet.
     */
    val uri = savedStateHandle.getStateFlow<Uri?>(KEY_PICTURE_URI, sharedUri)
    /**
     * False for as long as an upload is running.
     */
    val isUploadEnabled: Flow<Boolean> = _progressBarVisible.map { !it }
    val progressBarVisible: StateFlow<Boolean> = _progressBarVisible.asStateFlow()
    val action = SingleLiveEvent<Action>()
    /**
     * Holds a pair of localized title and description strings.
     */
    val uploadPictureFailed = SingleLiveEvent<Pair<String, String>>()

    private fun buildDefaultSpans(context: Context): List<Any> {
        return listOf(
                HeaderSpans.headerLarge(context),
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.foreground_graphic_base))
        )
    }

    /**
     * Only the first error code in the parsed response is checked. A null parse result or any
     * other code falls back to the generic texts. postValue lets this run off the main thread.
     */
    private fun handleGenericException(throwable: Throwable) {
        val errorResponse = irisErrorResponseParser.parse(throwable)
        val irisCode = errorResponse?.errors?.firstOrNull()?.errorCode
        val textIds = if (irisCode == FILE_TOO_LARGE) {
            R.string.PRICE_CHECK_FILE_TOO_BIG_TITLE to R.string.PRICE_CHECK_FILE_TOO_BIG_DESCRIPTION
        } else {
            R.string.PRICE_CHECK_GENERIC_ERROR_TITLE to R.string.PRICE_CHECK_GENERIC_ERROR_DESCRIPTION
        }
        uploadPictureFailed.postValue(getString(textIds.first) to getString(textIds.second))
        Logger.error(message = "Uploading image failed", throwable = throwable)
    }

    /**
     * Switches to the main dispatcher first because these events are set through value, not
     * postValue.
     */
    private suspend fun process(result: PriceCheckResult) {
        withContext(coroutineDispatchers.main) {
            when (result) {
                is PriceCheckResult.Error -> {
                    errorMessage.value = result
                }
                is PriceCheckResult.Polling -> {
                    // A polling result opens the search results page with the search request, and
                    // with the search id and price wrapped in FlightsPriceCheckSearch.
                    action.value = StartFlightsSearchResultPageAction(
                            request = result.searchRequest,
                            isMomondo = buildConfigHelper.isMomondo,
                            priceCheck = FlightsPriceCheckSearch(result.searchId, result.price)
                    )
                }
            }
        }
    }

    /**
     * Asks to keep read access to the URI. The caller catches and logs any failure thrown here.
     */
    private fun takePersistablePermission(uri: Uri?) {
        uri?.let { context.contentResolver.takePersistableUriPermission(it, Intent.FLAG_GRANT_READ_URI_PERMISSION) }
    }

    /**
     * Builds without isKayak fill the brand name into a shared string, and isKayak builds use
     * their own text. Both pass an UnderlineSpan to setSpannablesInDelimiter.
     */
    fun buildPrivacyPolicyText(): CharSequence {
        if (!buildConfigHelper.isKayak) {
            return i18NUtils.getString(R.string.PRICE_CHECK_UPLOAD_PRIVACY_POLICY_ALL_BRANDS,
                    getString(R.string.BRAND_NAME))
                    .setSpannablesInDelimiter(listOf(UnderlineSpan()))
        }
        return i18NUtils.getString(R.string.PRICE_CHECK_UPLOAD_PRIVACY_POLICY_V1)
                .setSpannablesInDelimiter(listOf(UnderlineSpan()))
    }

    /**
     * Only isKayak builds get the header and colour spans from buildDefaultSpans. Other builds
     * return the brand title with no spans.
     */
    fun buildTitle(context: Context): CharSequence {
        if (!buildConfigHelper.isKayak) {
            return i18NUtils.getString(R.string.PRICE_CHECK_UPLOAD_TITLE_V2,
                    getString(R.string.BRAND_NAME))
        }
        return i18NUtils.getString(R.string.PRICE_CHECK_UPLOAD_TITLE_V1)
                .setSpannablesInDelimiter(buildDefaultSpans(context))
    }

    /**
     * The URI is stored even if taking the persistable permission failed, so an upload can still
     * be attempted.
     */
    fun onImagePicked(uri: Uri) {
        try {
            takePersistablePermission(uri)
        } catch (e: Exception) {
            Logger.error(message = "Persistable permission failure", throwable = e)
        }
        savedStateHandle[KEY_PICTURE_URI] = uri
    }

    /**
     * Nothing opens when getServerUrl returns null.
     */
    fun openPrivacyPolicy(context: Context) {
        val url = applicationSettings.getServerUrl(legalConfig.privacyPolicyPath)
        url?.let { context.startActivity(WebViewActivity.getIntent(context, getString(R.string.BRAND_NAME), it, true)) }
    }

    /**
     * Launched in viewModelScope, so the upload is tied to the view model's lifetime.
     */
    fun uploadImageForPriceCheck() {
        viewModelScope.launch {
            _progressBarVisible.value = true
            try {
                // A missing URI or a null stream makes requireNotNull throw inside this block.
                // That failure, like a repository failure, is read back from the returned result.
                val result = suspendRunCatching {
                    val inputStream: InputStream = requireNotNull(
                        context.contentResolver.openInputStream(requireNotNull(uri.value))
                    )
                    priceCheckRepository.uploadImageForPriceCheck(inputStream)
                }
                result.exceptionOrNull()?.let { handleGenericException(it) }
                // This value is what the whole try expression yields, so only a successful result
                // reaches process, and only after the finally block has run.
                result.getOrNull()
            } finally {
                _progressBarVisible.value = false
                savedStateHandle[KEY_PICTURE_URI] = null
            }?.let { process(it) }
        }
    }

    companion object {
        /**
         * Compared with the first error code of the parsed error response.
         */
        private const val FILE_TOO_LARGE = "FILE_TOO_LARGE"
        private const val KEY_PICTURE_URI = "PriceCheckViewModel.KEY_PICTURE_URI"
    }
}
