/*
 * Holds the travelers screen state: one list of traveler records feeds derived LiveData for the
 * primary traveler, the companions list and the visibility flags. loadData, deleteTraveler and
 * saveTraveler each hide the regular content first. Each then runs a repository call, writes the
 * result into the records on the main scheduler and shows the content again when the stream ends.
 * Item clicks and the add button become one-shot commands that carry a traveler id or nothing. A
 * swipe on the companions list asks for confirmation before deleting, and a cancel re-emits the
 * records so the swiped row is drawn again.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.app.Application
import android.graphics.Rect
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerRepository
import com.pelratra.android.appbase.profile.travelers.model.Traveler
import com.pelratra.android.appbase.profile.travelers.model.TravelerRecord
import com.pelratra.android.appbase.ui.component.BaseSwipeCallback
import com.pelratra.android.appbase.profile.travelers.ui.TravelerItem as TravelersPwCItemModel
import com.pelratra.android.core.error.extractIrisErrorResponse
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BindingViewHolder
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import schedulers.SchedulersProvider

class TravelersViewModel(
    app: Application,
    private val schedulersProvider: SchedulersProvider,
    private val repository: TravelerRepository
) : BaseViewModel(app) {

    /**
     * Kept so that a forced reload disposes the previous load before starting a new one; onCleared
     * disposes it too.
     */
    private var loadingDisposable: Disposable? = null
    /**
     * Set only after a load succeeds, and from then on a non-forced loadData call returns at once.
     */
    private var dataLoaded = false

    val travelerEditCommand = SingleLiveEvent<String>()
    val travelerAddCommand = SingleLiveEvent<Unit>()

    val travelerCompanionEditCommand = SingleLiveEvent<String>()
    val travelerCompanionAddCommand = SingleLiveEvent<Unit>()

    /**
     * Carries a string resource and the validation messages joined by newlines.
     */
    val showValidationErrorDialogCommand = SingleLiveEvent<Pair<Int, CharSequence>>()

    val listDividerDrawable: Int = AppResources.DrawableRes.divider_border_default
    /**
     * Horizontal inset only: the gap_base offset on the left and right, zero on the top and
     * bottom.
     */
    val listDividerPadding: Rect = context.resources.getDimensionPixelOffset(AppResources.AppBaseDimen.gap_base)
        .let { Rect(it, 0, it, 0) }

    private val allRecords = MutableLiveData<List<TravelerRecord>>(emptyList())

    /**
     * Takes the first record whose flag is true, as a one-element list, or an empty list when
     * there is none; clicking it emits travelerEditCommand with that record's id.
     */
    val primaryTraveler: LiveData<List<AdapterItem>> = allRecords.map { travelerRecords ->
        travelerRecords.orEmpty()
            .filter { it.traveler.isPrimaryTraveler == true }
            .firstOrNull()
            ?.let { listOf(it) }
            .orEmpty()
            .map { it.toUIModel { travelerId -> travelerEditCommand.value = travelerId } }
            .filterNotNull()
    }

    /**
     * Keeps the records whose primary flag is false or null, so a second record flagged primary
     * appears in neither list; clicks emit travelerCompanionEditCommand.
     */
    val secondaryTravelers: LiveData<List<AdapterItem>> = allRecords.map { travelerRecords ->
        val filtered = travelerRecords.orEmpty()
            .filter { it.traveler.isPrimaryTraveler != true }
        val mapped = filtered.mapNotNull { travelerRecord ->
            travelerRecord.toUIModel { travelerId ->
                travelerCompanionEditCommand.value = travelerId
            }
        }
        mapped
    }

    /**
     * Built from all records rather than from the companions, so it is true even when only the
     * primary traveler exists.
     */
    val secondaryTravelersVisible: LiveData<Boolean> = allRecords.map {
        it.isNullOrEmpty().not()
    }

    /**
     * The primary card and its add button are never shown together.
     */
    val primaryTravelerVisible: LiveData<Boolean> = primaryTraveler.map { it.isEmpty().not() }


    val primaryTravelerAddButtonVisible: LiveData<Boolean> = primaryTraveler.map { it.isEmpty() }

    val secondaryTravelersListVisible: LiveData<Boolean> = secondaryTravelers.map {
        it.isEmpty().not()
    }
    val secondaryTravelersAddButtonVisible: LiveData<Boolean> = secondaryTravelers.map { it.isEmpty() }

    /**
     * Exposed as read-only but cast to MutableLiveData inside the load, delete and save chains; it
     * starts true, so nothing shows as loading before the first call.
     */
    val regularContentVisible: LiveData<Boolean> = MutableLiveData(true)
    val loadingVisible: LiveData<Boolean> = regularContentVisible.map { !it }

    /**
     * Created with isPrimaryTraveler false, so swipes on this list depend only on isDeviceOnline.
     */
    val itemTouchHelperSecondaryTravelers: ItemTouchHelper = ItemTouchHelper(TravelerSwipeCallback(app, false))

    /**
     * An id that is null, empty or not among the records yields a new record with that id, or an
     * empty id for null, flagged primary only when no records exist. For example, id "" with two
     * loaded records gives a blank non-primary traveler.
     */
    fun getTravelerRecord(travelerId: String?): LiveData<TravelerRecord?> =
        allRecords.map { travelers ->
            val destination = if (travelerId.isNullOrEmpty()) {
                null
            } else {
                travelers.firstOrNull { it.traveler.travelerId == travelerId }
            }

            destination ?: TravelerRecord(
                traveler = Traveler(
                    travelerId = travelerId.orEmpty(),
                    isPrimaryTraveler = travelers.isEmpty()
                )
            )
        }

    override fun onCleared() {
        super.onCleared()
        // Stops a load in flight; delete and save are registered through addSubscription instead.
        loadingDisposable?.dispose()
        loadingDisposable = null
    }

    fun loadData(isForceRefresh: Boolean = false) {
        // Returns early when data is already loaded or a load, delete or save is running, unless
        // isForceRefresh is set.
        if (!isForceRefresh && (dataLoaded || loadingVisible.value == true)) {
            return
        }

        loadingDisposable?.dispose()
        // fromAction runs on main and hides the content before the repository call;
        // doAfterTerminate shows it again after success or error.
        loadingDisposable = Completable.fromAction { (regularContentVisible as MutableLiveData<Boolean>).value = false }
            .subscribeOn(schedulersProvider.main())
            .andThen(loadTravelerRecords())
            .observeOn(schedulersProvider.main())
            .doAfterTerminate { (regularContentVisible as MutableLiveData<Boolean>).value = true }
            .subscribe({
                // Reached only on success, so after a failed load the next call tries again.
                dataLoaded = true
            }, handleError())
    }

    /**
     * On failure the records are cleared before the error reaches handleError, so both lists show
     * as empty.
     */
    private fun loadTravelerRecords(): Completable = repository.loadTravelerRecords()
        .observeOn(schedulersProvider.main())
        .doOnError { allRecords.value = emptyList() }
        .doOnSuccess { allRecords.value = it }
        .ignoreElement()


    /**
     * With isFinishOnSuccess true the screen closes after deletion; the swipe path passes false.
     */
    fun deleteTraveler(travelerId: String, isFinishOnSuccess: Boolean) {
        addSubscription(
            Completable.fromAction { (regularContentVisible as MutableLiveData<Boolean>).value = false }
                .subscribeOn(schedulersProvider.main())
                .andThen(deleteTravelerInternal(travelerId = travelerId))
                .observeOn(schedulersProvider.main())
                .doAfterTerminate { (regularContentVisible as MutableLiveData<Boolean>).value = true }
                .subscribe(
                    { if (isFinishOnSuccess) finishActivityCommand.call() },
                    handleError()
                )
        )
    }

    private fun deleteTravelerInternal(travelerId: String): Completable = repository
        .deleteTraveler(travelerId = travelerId)
        .observeOn(schedulersProvider.main())
        .doOnError { allRecords.value = emptyList() }
        .doOnSuccess { allRecords.value = it }
        .ignoreElement()

    // Re-emits the current records so a cancelled swipe restores the item
    private fun refreshTravelersUI() {
        // Assigning the same list triggers observers again, so the adapter rebinds the swiped row.
        allRecords.value = allRecords.value
    }

    /**
     * Adding starts with the primary traveler when none exists, and adds a companion otherwise.
     */
    fun onTravelerAddClicked() = if (primaryTraveler.value.isNullOrEmpty()) {
        travelerAddCommand.call()
    } else {
        travelerCompanionAddCommand.call()
    }

    /**
     * Unlike load and delete, a failure here leaves the records as they are and goes to
     * handleFormSubmitError.
     */
    fun saveTraveler(travelerRecord: TravelerRecord, isFinishOnSuccess: Boolean) {
        addSubscription(
            Completable.fromAction { (regularContentVisible as MutableLiveData<Boolean>).value = false }
                .subscribeOn(schedulersProvider.main())
                .andThen(repository.saveTraveler(travelerRecord))
                .observeOn(schedulersProvider.main())
                .doAfterTerminate { (regularContentVisible as MutableLiveData<Boolean>).value = true }
                .subscribe(
                    {
                        allRecords.value = it
                        if (isFinishOnSuccess) finishActivityCommand.call()
                    },
                    { handleFormSubmitError(it) }
                )
        )
    }

    /**
     * A null receiver yields null; the click passes the traveler id captured when the item was
     * built.
     */
    private fun TravelerRecord?.toUIModel(clickAction: (String) -> Unit) =
        this?.let { record -> TravelersPwCItemModel(record.traveler) { clickAction(record.traveler.travelerId) } }

    private fun handleFormSubmitError(t: Throwable) {
        // Only errors carrying either validation code count; a throwable with no extractable
        // response gives an empty list and falls through to the unexpected-error path.
        val errorList = t.extractIrisErrorResponse()?.errors.orEmpty()
            .filter { it.errorCode == VALIDATION_ERROR || it.errorCode == RESPONSE_VALIDATION_ERROR }

        if (errorList.isNotEmpty()) {
            // Each error uses its localized description if present, otherwise the plain one, and
            // errors with neither are skipped.
            showValidationErrorDialogCommand.value = Pair(
                AppResources.StringRes.ACCOUNT_TRAVELERS_SAVE_VALIDATION_ERROR,
                errorList
                    .mapNotNull { it.localizedErrorDescription ?: it.errorDescription }
                    .joinToString(separator = "\n")
            )
        } else {
            Logger.crashlytics(t)
            showUnexpectedErrorDialogCommand.call()
        }
    }

    inner class TravelerSwipeCallback(
        app: Application,
        private val isPrimaryTraveler: Boolean
    ) : BaseSwipeCallback(app) {

        /**
         * A callback for the primary list blocks swipes while companions exist; otherwise a swipe
         * is allowed only while the device is online.
         */
        override fun isMovementAllowed(viewHolder: RecyclerView.ViewHolder): Boolean = if (
            isPrimaryTraveler && secondaryTravelers.value?.isNotEmpty() == true
        ) {
            false
        } else {
            isDeviceOnline
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            AlertDialog.Builder(viewHolder.itemView.context)
                .setTitle(AppResources.StringRes.ACCOUNT_TRAVELERS_DELETE_TRAVELER_TITLE)
                .setMessage(AppResources.StringRes.ACCOUNT_TRAVELERS_DELETE_TRAVELER_DELETE)
                .setPositiveButton(AppResources.StringRes.DELETE) { _, _ ->
                    (viewHolder.itemView.getTag(BindingViewHolder.MODEL_TAG) as TravelersPwCItemModel).run {
                        this@TravelersViewModel.deleteTraveler(travelerData.travelerId, false)
                    }
                }
                .setNegativeButton(AppResources.StringRes.CANCEL) { _, _ ->
                    this@TravelersViewModel.refreshTravelersUI()
                }
                .setCancelable(false)
                .show()
        }
    }

    companion object {
        private const val VALIDATION_ERROR = "VALIDATION_ERROR"
        private const val RESPONSE_VALIDATION_ERROR = "RESPONSE_VALIDATION_ERROR"
    }
}
