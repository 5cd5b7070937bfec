/*
 * Backs the airline-preferences profile screen: it loads avoided, preferred and suggested airlines
 * from the UserRepository, keeps a local copy of each list and pushes them into three adapters as
 * item objects whose click callbacks point back into this class. New picks come from an airline
 * search activity launched for result, and onActivityResult maps the returned item to an Airline
 * and saves it through the repository. Deletes and adds change the preferred and avoided lists
 * only after the repository call succeeds, with results observed on the main scheduler. When the
 * preferred-airlines feature flag is off, updateUI loads the preferred and suggested lists as
 * empty.
 */
package com.pelratra.android.profile.airlines

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.smarty.lannenex.LannenexSmartyBundle
import app.user3.UserRepository
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.ObservableViewModel
import com.pelratra.android.appbase.user.model.Airline
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.view.BaseActivity
import schedulers.SchedulersProvider
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.core.util.castContextTo
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.smarty.SmartyIntentBuilder
import com.pelratra.android.smarty.SmartyKind
import com.pelratra.android.smarty.SmartyResultIntents
import com.pelratra.android.smarty.model.SmartyResultAirline
import explore.search.LannenexPreferencesTracker
import io.reactivex.rxjava3.core.Single
import locator.ServiceLocator

class AirlinesViewModel(
    app: Application,
    private val schedulersProvider: SchedulersProvider,
    private val kayakUserProfileExtrasController: UserRepository,
    private val lannenexPreferencesTracker: LannenexPreferencesTracker,
    appConfig: AppFeatureConfig,
) : ObservableViewModel(app) {

    /**
     * Read once at construction; when false, updateUI skips the preferred and suggested requests
     * and the suggested section is kept hidden.
     */
    val showPreferredAirlines = appConfig.Feature_Profile_Preferences_Preferred_Airlines()

    val suggestedAirlinesTitleVisibility = MutableLiveData(true)

    val suggestedAirlinesVisibility = MutableLiveData(true)

    /**
     * Starts true; each successful updateUI sets it false.
     */
    val loadingViewVisibility = MutableLiveData(true)

    val launchSelectHomeAirportPageCommand = SingleLiveEvent<Unit>()

    /**
     * Local copies of the three lists; the adapters are rebuilt from these, so every change to a
     * list here is followed by the matching update...Adapter call.
     */
    private val preferredAirlines = mutableListOf<Airline>()
    private val avoidAirlines = mutableListOf<Airline>()
    private val suggestedAirlines = mutableListOf<Airline>()

    val preferredAirlinesAdapter = DefaultMutableAnyAdapter<PreferredAirlineItem>()
    val avoidAirlinesAdapter = DefaultMutableAnyAdapter<AvoidAirlineItem>()
    val suggestedAirlinesAdapter = DefaultMutableAnyAdapter<SuggestedAirlineItem>()

    /**
     * Zip emits only after all three sources succeed, so if any request fails the error goes to
     * handleError and the lists and adapters keep their previous contents.
     */
    fun updateUI() {
        val avoidedAirlines = kayakUserProfileExtrasController.getAvoidedAirlines()
        val preferredAirlines =
            if (showPreferredAirlines) kayakUserProfileExtrasController.getPreferredAirlines() else Single.just(emptyList())
        val preferredSuggestedAirlines =
            if (showPreferredAirlines) kayakUserProfileExtrasController.getSuggestedAirlines() else Single.just(emptyList())
        val avoidedAirlinesDisposable = Single
            .zip(avoidedAirlines, preferredAirlines, preferredSuggestedAirlines,
                { receivedAvoidAirlines, receivedPreferredAirlines, receivedSuggestedAirlines ->
                    Triple(receivedAvoidAirlines, receivedPreferredAirlines, receivedSuggestedAirlines)
                })
            .observeOn(schedulersProvider.main())
            .subscribe({ triple ->
                val (avoided, preferred, suggested) = triple
                avoidAirlines.apply {
                    clear()
                    addAll(avoided)
                }
                // The qualifier is needed because the local val preferredAirlines above shadows
                // this field.
                this@AirlinesViewModel.preferredAirlines.apply {
                    clear()
                    addAll(preferred)
                }
                suggestedAirlines.apply {
                    clear()
                    addAll(suggested)
                }
                updatePreferredAirlinesAdapter()
                updateAvoidAirlinesAdapter()
                updateSuggestedAirlinesAdapter()
                loadingViewVisibility.postValue(false)
            }, handleError())
        autoDispose(avoidedAirlinesDisposable)
    }

    /**
     * Deletes the airline through the repository and, only once that succeeds, removes it from the
     * local preferred list and refreshes the adapter.
     */
    private fun onRemovePreferredAirlineClicked(airline: Airline) {
        val delete = kayakUserProfileExtrasController.deleteAirline(airline)
            .observeOn(schedulersProvider.main())
            .subscribe({
                // Drops every entry with the same airlineId, e.g. [AA, UA] with UA removed gives
                // [AA]; filter builds a new list first, so clearing the original does not lose the
                // entries to re-add.
                preferredAirlines
                    .filter { it.airlineId != airline.airlineId }
                    .let {
                        preferredAirlines.apply {
                            clear()
                            addAll(it)
                        }
                    }
                updatePreferredAirlinesAdapter()
            }, handleError())
        addSubscription(delete)
    }

    /**
     * Same flow as onRemovePreferredAirlineClicked, applied to the avoided list.
     */
    private fun onRemoveAvoidAirlineClicked(airline: Airline) {
        val delete = kayakUserProfileExtrasController.deleteAirline(airline)
            .observeOn(schedulersProvider.main())
            .subscribe({
                avoidAirlines
                    .filter { it.airlineId != airline.airlineId }
                    .let {
                        avoidAirlines.apply {
                            clear()
                            addAll(it)
                        }
                    }
                updateAvoidAirlinesAdapter()
            }, handleError())
        addSubscription(delete)
    }

    /**
     * The suggestion is removed from the suggested list right away, without waiting for the add
     * request, while addPreferredAirline appends it to preferredAirlines only when its repository
     * call completes.
     */
    private fun onSuggestedAirlineClicked(airline: Airline) {
        addPreferredAirline(airline)
        suggestedAirlines
            .filter { it.airlineId != airline.airlineId }
            .let {
                suggestedAirlines.apply {
                    clear()
                    addAll(it)
                }
            }
        updateSuggestedAirlinesAdapter()
    }

    fun preferredAirlinesSearchViewClick(view: View) {
        launchSmartyActivity(
            view.context.castContextTo(BaseActivity::class.java),
            AppResources.Integers.REQUEST_ADD_PREFERRED_AIRLINE
        )
    }

    fun avoidAirlinesSearchViewClick(view: View) {
        launchSmartyActivity(
            view.context.castContextTo(BaseActivity::class.java),
            AppResources.Integers.REQUEST_ADD_AVOID_AIRLINE
        )
    }

    /**
     * A picked airline whose airlineCode matches any airlineId in either local list is rejected
     * with the already-added error, so one airline cannot be stored as both preferred and avoided;
     * otherwise the request code chooses the list it is added to.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK &&
            (requestCode != getInteger(AppResources.Integers.REQUEST_ADD_PREFERRED_AIRLINE) ||
            requestCode != getInteger(AppResources.Integers.REQUEST_ADD_AVOID_AIRLINE))
        ) {
            return
        }
        val airline = SmartyResultIntents.getSmartyItem(data) as SmartyResultAirline?
        val containsPreferred = preferredAirlines.any {
            it.airlineId == airline!!.airlineCode
        }
        if (containsPreferred) {
            showExpectedErrorDialogCommand.postValue(AppResources.Strings.ALREADY_ADDED_THIS_BRAND_ERROR)
            return
        }
        val containsAvoided = avoidAirlines.any {
            it.airlineId == airline!!.airlineCode
        }
        if (containsAvoided) {
            showExpectedErrorDialogCommand.postValue(AppResources.Strings.ALREADY_ADDED_THIS_BRAND_ERROR)
            return
        }
        when {
            // Request codes are compared after resolving the same resource ids that
            // launchSmartyActivity resolved before calling startActivityForResult.
            requestCode == getInteger(AppResources.Integers.REQUEST_ADD_PREFERRED_AIRLINE) ->
                addPreferredAirline(airline!!.toAirline())
            requestCode == getInteger(AppResources.Integers.REQUEST_ADD_AVOID_AIRLINE) ->
                addAvoidedAirline(airline!!.toAirline())
        }
    }

    /**
     * Builds the airline search intent with the recent-airlines texts and a data bundle taken from
     * the ServiceLocator; with a null activity the intent is still built but nothing is started.
     */
    private fun launchSmartyActivity(activity: BaseActivity?, requestCode: Int) {
        SmartyIntentBuilder(activity)
            .setSmartyKind(SmartyKind.AIRLINES)
            .setRecentLocationsTitle(AppResources.Strings.SMARTY_RECENT_AIRLINES)
            .setClearRecentLocationsMessage(AppResources.Strings.SMARTY_ACTION_CLEAR_RECENT_AIRLINES_CONFIRMATION_MESSAGE)
            .setLannenexDataBundle(ServiceLocator.get(LannenexSmartyBundle::class.java).fromPreferedAirlines())
            .build()
            .also {
                // The requestCode argument is a resource id, so it is resolved to its integer
                // value here.
                activity?.startActivityForResult(it, getInteger(requestCode))
            }
    }

    /**
     * The tracker call in doOnComplete runs before the subscribe callback, and both run only when
     * the repository call completes, so a failed save leaves the list unchanged and nothing is
     * tracked.
     */
    private fun addPreferredAirline(airline: Airline) {
        val disposable = kayakUserProfileExtrasController.addPreferredAirline(airline)
            .observeOn(schedulersProvider.main())
            .doOnComplete {
                lannenexPreferencesTracker.trackAirlineSelection(
                    LannenexPreferencesTracker.AirlineSelectionType.PREFERRED, airline.airlineId
                )
            }
            .subscribe({
                preferredAirlines.add(airline)
                updatePreferredAirlinesAdapter()
            }, handleError())

        addSubscription(disposable)
    }

    /**
     * Same as addPreferredAirline, but saves to the avoided list and tracks the selection as
     * AVOID.
     */
    private fun addAvoidedAirline(airline: Airline) {
        val disposable = kayakUserProfileExtrasController.addAvoidedAirline(airline)
            .observeOn(schedulersProvider.main())
            .doOnComplete {
                lannenexPreferencesTracker.trackAirlineSelection(
                    LannenexPreferencesTracker.AirlineSelectionType.AVOID, airline.airlineId
                )
            }
            .subscribe({
                avoidAirlines.add(airline)
                updateAvoidAirlinesAdapter()
            }, handleError())

        addSubscription(disposable)
    }

    /**
     * Rebuilds every row from the local list; each item holds a reference to the remove handler,
     * so clicking it deletes that airline.
     */
    private fun updateAvoidAirlinesAdapter() {
        avoidAirlinesAdapter.updateItems(
            avoidAirlines.map { airline ->
                AvoidAirlineItem(
                    airline,
                    ::onRemoveAvoidAirlineClicked
                )
            })
    }

    private fun updatePreferredAirlinesAdapter() {
        preferredAirlinesAdapter.updateItems(preferredAirlines.map { airline ->
            PreferredAirlineItem(
                airline,
                ::onRemovePreferredAirlineClicked
            )
        })
    }

    /**
     * Both the suggested title and the list are shown only when the feature is on and suggestions
     * remain, e.g. once the last suggestion is clicked the list is empty and both are set false.
     */
    private fun updateSuggestedAirlinesAdapter() {
        suggestedAirlinesAdapter.updateItems(suggestedAirlines.map { airline ->
            SuggestedAirlineItem(
                airline,
                ::onSuggestedAirlineClicked
            )
        })
        suggestedAirlinesTitleVisibility.postValue(
            showPreferredAirlines && suggestedAirlines.isNotEmpty())
        suggestedAirlinesVisibility.postValue(
            showPreferredAirlines && suggestedAirlines.isNotEmpty())
    }
}
