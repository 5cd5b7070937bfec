/*
 * Loads the traveler records from the repository, turns each one into an adapter item with a full
 * display name and an initial, and publishes the list through LiveData together with a loading
 * flag. Two mediator LiveData values combine the items and the loading flag, so the empty state
 * and the list both stay hidden while a load is running. A reload happens on init(), after any
 * activity result and after a delete. The add action opens the traveler edit screen for a result,
 * which then triggers that reload.
 */
package com.pelratra.android.profile.travelers

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.AppResources
import com.pelratra.android.AppConfiguration as BuildConfigHelper
import com.pelratra.android.account.traveler.TravelerEditActivity
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerRepository
import com.pelratra.android.appbase.profile.travelers.model.TravelerRecord
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.StringUtils
import travelers.TravelerAdapterItemViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import schedulers.SchedulersProvider
import java.util.Locale

class TravelerListViewModel(
    app: Application,
    private val schedulersProvider: SchedulersProvider,
    private val travelerRepository: TravelerRepository,
    private val i18NUtils: I18NUtils,
    buildConfigHelper: BuildConfigHelper
) : BaseViewModel(app) {

    /**
     * Exposed as read-only LiveData but created as MutableLiveData; the private methods cast it
     * back to write to it. It starts as an empty list.
     */
    val adapterItems: LiveData<List<AnyItem>> = MutableLiveData<List<AnyItem>>(emptyList())
    /**
     * Starts true, so before the first load finishes neither the empty state nor the list is
     * shown.
     */
    val loadingViewVisible: LiveData<Boolean> = MutableLiveData(true)
    /**
     * Recomputed whenever either source changes. For example, loading false with items [] gives
     * true, and loading true with any items gives false.
     */
    val emptyStateViewsVisible: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(adapterItems) { onEmptyStateViewsVisibleUpdate(it, loadingViewVisible.value) }
        addSource(loadingViewVisible) { onEmptyStateViewsVisibleUpdate(adapterItems.value, it) }
    }
    /**
     * The counterpart of emptyStateViewsVisible: it is true only when loading is false and the
     * list is non-empty.
     */
    val travelerListVisible: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(adapterItems) { onTravelerListVisibleUpdate(it, loadingViewVisible.value) }
        addSource(loadingViewVisible) { onTravelerListVisibleUpdate(adapterItems.value, it) }
    }
    /**
     * The same LiveData object as travelerListVisible, so the description shows and hides together
     * with the list.
     */
    val travelerListDescriptionVisible: LiveData<Boolean> = travelerListVisible
    val emptyStateImage: Int
    val emptyStateImageVerticalBias: Float

    private var travelerRecordsUpdateDisposable: Disposable? = null

    /**
     * The image and its vertical bias are chosen once from the build flag and do not change
     * afterwards.
     */
    init {
        emptyStateImage = when {
            buildConfigHelper.isKayak -> AppResources.DrawableResources.ic_family
            else -> AppResources.DrawableResources.ic_brivelio_user_multi
        }
        emptyStateImageVerticalBias = when {
            buildConfigHelper.isKayak -> VERTICAL_BIAS_KAYAK
            else -> VERTICAL_BIAS_WHITELABEL
        }
    }

    // Shows the loading state while the source runs, then publishes the mapped adapter items.
    private fun doIt(source: Single<List<TravelerRecord>>): Disposable =
        Completable.fromAction { (loadingViewVisible as MutableLiveData<Boolean>).value = true }
            .observeOn(schedulersProvider.main())
            .andThen(source)
            .flatMap { travelerRecords -> itemMapFlow(travelerRecords) }
            .observeOn(schedulersProvider.main())
            .doFinally { (loadingViewVisible as MutableLiveData<Boolean>).value = false }
            .subscribe({ displayItems -> (adapterItems as MutableLiveData<List<AnyItem>>).value = displayItems }, handleError {
                (adapterItems as MutableLiveData<List<AnyItem>>).value = emptyList()
            })

    /**
     * The previous fetch is disposed first, so an older, slower load cannot overwrite newer
     * results. The new subscription is also passed to autoDispose so it ends with the view model.
     */
    private fun fetchTravelerList() {
        travelerRecordsUpdateDisposable?.dispose()
        travelerRecordsUpdateDisposable = doIt(travelerRepository.loadTravelerRecords()).also { autoDispose(it) }
    }

    /**
     * Records are mapped on the computation scheduler and collected into one list in their source
     * order. The Single emits only once every record has been mapped.
     */
    private fun itemMapFlow(travelerRecordList: List<TravelerRecord>): Single<List<AnyItem>> =
        Observable.fromIterable(travelerRecordList)
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.computation())
            .map { travelerRecord ->
                val firstName = travelerRecord.traveler.firstName
                val middleName = travelerRecord.traveler.middleName
                val lastName = travelerRecord.traveler.lastName
                // The two-name format is used when StringUtils.isEmpty reports the middle name as
                // empty. With a middle name such as "Marie", the three-argument format is used
                // instead.
                val fullDisplayName = if (StringUtils.isEmpty(middleName)) {
                    i18NUtils.getString(AppResources.StringResources.ACCOUNT_TRAVELERS_DISPLAYED_NAME_FORMAT, firstName, lastName)
                } else {
                    i18NUtils.getString(
                        AppResources.StringResources.ACCOUNT_TRAVELERS_DISPLAYED_NAME_WITH_MIDDLENAME_FORMAT,
                        firstName, middleName, lastName)
                }
                // Locale.ROOT keeps the initial the same on every device locale, so "ann" gives
                // "A".
                val shortDisplayName = (travelerRecord.traveler.firstName.substring(0, 1)).uppercase(Locale.ROOT)
                TravelerAdapterItemViewModel(
                    shortDisplayName,
                    fullDisplayName,
                    travelerRecord.traveler.emailAddress,
                    travelerRecord.traveler.isPrimaryTraveler ?: false,
                    travelerRecord)
            }.collect({ ArrayList<AnyItem>() }, { acc, item -> (acc as MutableList<AnyItem>).add(item) })

    /**
     * A null loading value counts as not finished, so the empty state stays hidden.
     */
    private fun onEmptyStateViewsVisibleUpdate(adapterItems: List<AnyItem>?, loadingViewVisible: Boolean?) {
        (emptyStateViewsVisible as MutableLiveData<Boolean>).value = (loadingViewVisible != null && !loadingViewVisible && (adapterItems == null || adapterItems.isEmpty()))
    }

    private fun onTravelerListVisibleUpdate(adapterItems: List<AnyItem>?, loadingViewVisible: Boolean?) {
        (travelerListVisible as MutableLiveData<Boolean>).value = (loadingViewVisible != null && !loadingViewVisible && (adapterItems != null && !adapterItems.isEmpty()))
    }

    fun addTravelerClick(view: View) {
        val ctx = view.context
        // Nothing happens unless the view's context resolves to a BaseActivity.
        val ctxActivity = ContextUtils.castContextTo(ctx, BaseActivity::class.java)

        ctxActivity?.let {
            // A null item list counts as empty here. This tells the edit screen whether this would
            // be the first traveler.
            val intent = TravelerEditActivity.buildCreateIntent(ctxActivity, adapterItems.value.orEmpty().isEmpty())
            ctxActivity.startActivityForResult(intent, getInteger(AppResources.IntegerIds.REQUEST_TRAVELER_UPDATE))
        }
    }

    fun init() {
        fetchTravelerList()
    }

    /**
     * The request and result codes are ignored, so any returning activity reloads the list.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        fetchTravelerList()
    }

    fun onDeleteTravelerConfirmed(travelerId: String) {
        // The delete goes through the same pipeline as a fetch, so the Single from deleteTraveler
        // replaces the items. It is not stored in travelerRecordsUpdateDisposable, so a later
        // fetch does not cancel it.
        autoDispose(doIt(travelerRepository.deleteTraveler(travelerId)))
    }

    companion object {
        /**
         * Vertical bias applied to the empty-state image when the build flag is set. The other
         * builds use 0.4.
         */
        const val VERTICAL_BIAS_KAYAK = 0.2f
        const val VERTICAL_BIAS_WHITELABEL = 0.4f
    }
}
