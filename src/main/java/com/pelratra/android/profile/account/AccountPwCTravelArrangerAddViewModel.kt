/*
 * Backs a screen where the user types text to search for accounts and picks one to add as a travel
 * arranger. The lookup text lives in the SavedStateHandle, and the second init block makes it the
 * source of lookupResults, so each change cancels the running lookup and starts a new one through
 * onLookupResultsUpdate and lookupArrangersFlow. Results are filtered by email against
 * existingTravelArrangers and mapped into adapter items whose click emits arrangerSelectedEvent.
 * arrangerSelected sends the add request for a chosen account and finishes the activity on
 * success. loadingVisible drives both the loading state and whether the result list is visible.
 */
package com.pelratra.android.profile.account

import app.business.account.AccountLookupRequest
import app.business.account.BusinessAccountAddRemoveArrangerRequest
import app.business.account.BusinessAccountApi
import app.business.account.LookupMode
import android.app.Application
import android.text.InputType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.AppResources.DimenResources
import com.pelratra.android.AppResources.DrawableResources
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.account.business.BusinessAccount
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.uicomponents.FieldIcon
import com.pelratra.android.common.uicomponents.FormField
import com.pelratra.android.common.uicomponents.TextFieldModel
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ItemDecoration
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.core.component.inject
import schedulers.SchedulersProvider
import app.settings.ApplicationSettings

/**
 * Allows the user to look up and add a new travel arranger.
 */
class AccountPwCTravelArrangerAddViewModel(
    app: Application,
    savedStateHandle: SavedStateHandle,
    private val schedulersProvider: SchedulersProvider,
    private val applicationSettings: ApplicationSettings,
) : BaseViewModel(app) {
    /**
     * Resolved through Koin on first access, not at construction.
     */
    private val accountService: BusinessAccountApi by inject()

    /**
     * Current lookup subscription, kept so the next lookup or onCleared can dispose it; null
     * before the first lookup.
     */
    private var lookupDisposable: Disposable? = null

    /**
     * Live data containing the list of current arrangers of this user.
     */
    val existingTravelArrangers = MutableLiveData<List<BusinessAccount>>()

    /**
     * Event that is emitted when the user selects a looked-up account to add as an arranger.
     */
    val arrangerSelectedEvent = MutableSharedFlow<BusinessAccount>(0, 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Model which backs the lookup text field.
     */
    val lookupBoxModel: FormField<String>

    /**
     * Bottom padding comes from the gap_small dimension, converted to pixels once when the view
     * model is built.
     */
    val lookupResultsDecoration: List<RecyclerView.ItemDecoration> = listOf(
        ItemDecoration(paddingBottom = context.resources.getDimensionPixelSize(DimenResources.gap_small))
    )

    /**
     * Because the text is stored under STATE_KEY_LOOKUP_TEXT, a restored value is emitted again to
     * lookupResults and reruns the lookup. The same LiveData backs lookupBoxModel, so typing in
     * the field is what triggers lookups.
     */
    private val lookupText = savedStateHandle.getLiveData<String>(STATE_KEY_LOOKUP_TEXT)

    /**
     * Its only source is lookupText, added in the second init block; the source callback never
     * sets a value itself, only the finished lookup does.
     */
    private val lookupResults = MediatorLiveData<List<BusinessAccount>>()

    /**
     * Typed read-only for observers, but onLookupResultsUpdate casts it back to MutableLiveData to
     * toggle it; starts as false.
     */
    val loadingVisible: LiveData<Boolean> = MutableLiveData(false)
    /**
     * Inverse of loadingVisible, so the list is hidden while a lookup runs, e.g. loading true
     * gives list visibility false.
     */
    val lookupResultsListVisible: LiveData<Boolean> = loadingVisible.map { !it }
    
    /**
     * Live data containing the adapter items built from the lookup results.
     */
    val lookupResultItems: LiveData<List<AdapterItem>> = lookupResults.map { results ->
        results.orEmpty().map {  arranger ->
            TravelArrangerItem(
                imageUrl = applicationSettings.getServerUrl(arranger.profileImagePath),
                title = arranger.title,
                role = arranger.role?.roleName,
                id = arranger.userId,
                email = arranger.email,
                isRemoveActionVisible = false,
                clickAction = {
                    arrangerSelectedEvent.tryEmit(arranger)
                }, isBorderless = true
            )
        }
    }

    /**
     * Command that is emitted if adding the arranger fails.
     */
    val addFailureCommand = SingleLiveEvent<Unit>()

    /**
     * Init blocks and property initializers run in declaration order, so lookupText already exists
     * here and lookupBoxModel is set before the later init block attaches the lookup source.
     */
    init {
        lookupBoxModel = TextFieldModel(
            liveData = lookupText,
            label = getString(StringResources.ACCOUNT_PWC_TRAVEL_ARRANGER_ADD_EXPLANATION),
            required = false,
            startIcon = FieldIcon(
                drawableResourceId = DrawableResources.ic_brivelio_search,
                contentDescription = getString(StringResources.ACCOUNT_PWC_TRAVEL_ARRANGER_ADD_EXPLANATION)
            ),
            context = context,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
            placeholderText = getString(StringResources.ACCOUNT_PWC_TRAVEL_ARRANGER_ADD_LOOKUP_BOX_PLACEHOLDER),
            validationRule = null
        )
    }

    /**
     * Looks up potential arrangers for the given text, leaving out those without an email and those that are
     * already arrangers.
     */
    private fun lookupArrangersFlow(lookupText: String?): Single<List<BusinessAccount>> {
        // Null or blank text, e.g. "   ", yields an empty list without calling the service.
        return if (lookupText.isNullOrBlank()) {
            Single.just(emptyList<BusinessAccount>())
        } else {
            // Wrapping the request in Single.just puts the lookupAccounts call inside the chain,
            // so it runs when the chain reaches it on the io scheduler rather than when this
            // method builds the chain.
            Single.just(
                AccountLookupRequest(lookupText, LookupMode.POTENTIAL_TRAVEL_ARRANGERS)
            ).flatMap { request ->
                accountService.lookupAccounts(request)
            }.map { arrangers ->
                val existingEmails = existingTravelArrangers.value.orEmpty().mapNotNull { it.email }.toSet()
                // Drops accounts without an email and those whose email is already an arranger,
                // e.g. existing {a@x}, results a@x, b@x and no email gives only b@x. The existing
                // list is read when results arrive.
                arrangers.filter { arranger ->
                    arranger.email != null && arranger.email !in existingEmails
                }
            }
        }
    }

    /**
     * Triggers the specified arranger to be added (or shows an error if that arranger is already an arranger).
     */
    fun arrangerSelected(arranger: BusinessAccount) {
        // A null arranger list counts as empty.
        val existingArrangers = existingTravelArrangers.value.orEmpty()
        // Repeats the email check from the lookup filter against the current list, which can have
        // changed after the results were built.
        if (existingArrangers.any { it.email == arranger.email }) {
            showExpectedErrorDialogCommand.value = StringResources.ACCOUNT_PWC_TRAVEL_ARRANGER_ADD_ERROR_EXISTING
            return
        }

        // The non-null assertion relies on the caller passing an account with an email, as every
        // lookup result has.
        accountService.addTravelArranger(
            BusinessAccountAddRemoveArrangerRequest(arranger.email!!)
        )
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({
                // Success closes the screen through the base view model's command.
                finishActivityCommand.call()
            }, RxErrorHandlers.rx3LogExceptions {
                // The handler logs the error, then signals the screen to show its failure state.
                addFailureCommand.call()
            })
    }

    /**
     * Cancels any running lookup and starts a new one for the given text.
     */
    private fun onLookupResultsUpdate(lookupText: String?) {
        // Disposing the previous lookup keeps results for older text from overwriting results for
        // newer text.
        lookupDisposable?.dispose()
        // Loading is set to true on the main thread, the lookup runs on io, and the result plus
        // loading false come back on main. doOnEvent runs on both success and error, so the
        // loading state clears either way.
        lookupDisposable = Completable
            .fromAction { (loadingVisible as MutableLiveData).setValue(true) }
            .subscribeOn(schedulersProvider.main())
            .observeOn(schedulersProvider.io())
            .andThen(lookupArrangersFlow(lookupText))
            .observeOn(schedulersProvider.main())
            .doOnEvent { _, _ -> (loadingVisible as MutableLiveData).setValue(false) }
            .subscribe({ lookupResults.value = it }, RxErrorHandlers.rx3LogExceptions {
                // On failure a generic error dialog is shown.
                showUnexpectedErrorDialogCommand.call()
                // Clearing the results keeps an earlier result list from staying on screen after a
                // failed lookup.
                lookupResults.setValue(emptyList())
            })
    }

    /**
     * MediatorLiveData only calls its sources while it has active observers, so lookups run only
     * while lookupResultItems is being observed.
     */
    init {
        lookupResults.addSource(lookupText) { onLookupResultsUpdate(it) }
    }

    /**
     * Cancels an unfinished lookup before the base class cleans up.
     */
    override fun onCleared() {
        lookupDisposable?.dispose()
        super.onCleared()
    }

    companion object {
        private const val STATE_KEY_LOOKUP_TEXT = "AccountPwCTravelArrangerAddViewModel.STATE_KEY_LOOKUP_TEXT"
    }
}
