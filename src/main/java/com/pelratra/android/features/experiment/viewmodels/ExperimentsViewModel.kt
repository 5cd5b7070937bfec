/*
 * Drives an experiments screen: it loads experiments from the repository into
 * canonicalFeaturesList, sends the sorted, comma-joined names of switched-on features as an
 * assignment, and can unassign them all. Each request runs on the io scheduler, delivers on main
 * and is registered through addSubscription. A successful assign or unassign forces a session
 * refresh, and a successful refresh fetches experiments again.
 */
package com.pelratra.android.features.experiment.viewmodels

import android.app.Application
import android.view.View
import com.pelratra.android.core.Feature
import com.pelratra.android.core.session.SessionService
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.features.base.BaseFeaturesViewModel
import com.pelratra.android.features.experiment.repositories.ExperimentsRepository
import com.pelratra.android.AppResources
import experiments.Experiment
import schedulers.SchedulersProvider
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

class ExperimentsViewModel(app: Application) : BaseFeaturesViewModel<ExperimentsRepository>(app) {

    override val loadingLabel = AppResources.StringIds.EXPERIMENTS_LOADING

    override val explanationViewVisibility: Int = View.GONE

    private val schedulersProvider: SchedulersProvider by inject()

    private fun fetchExperiments() {
        val disposable = repository.fetchExperiments()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({ experiments: List<Experiment> ->
                canonicalFeaturesList.value = experiments
                // Hands the new list and the current search text on, so the shown list is rebuilt
                // from the fresh data.
                onIntermediateFeaturesListUpdate(canonicalFeaturesList.value, searchBoxText.value)
            },{ error ->
                handleError()
            })
        addSubscription(disposable)
    }

    private fun refreshSessionAndServerProperties() {
        // fetchExperiments runs only after the refresh succeeds; a failed refresh goes to
        // handleError and no refetch happens.
        val disposable = KoinJavaComponent.get<SessionService>(SessionService::class.java).forceRefreshSession()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({ fetchExperiments() },
                { error -> handleError() })

        addSubscription(disposable)
    }

    fun assignXPs(xp: String?) {
        val xps = mutableListOf<String>()
        if (xp != null) {
            xps.add(xp)
        }

        // Names of all features currently switched on
        val assignedXps = canonicalFeaturesList.value?.filter { experimentFunnelResponse: Feature ->
            experimentFunnelResponse.value == true
        }?.map { it.name }
        assignedXps?.let { xps.addAll(it) }
        // Sorting keeps the string independent of list order: switched-on "b" and "a" plus xp "c"
        // give "a,b,c".
        xps.sort()

        val xpString = xps.joinToString(",")

        val disposable = repository.assign(xpString)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .doOnSuccess { refreshSessionAndServerProperties() }
            .subscribe({
                onIntermediateFeaturesListUpdate(canonicalFeaturesList.value, searchBoxText.value)
            }, { error: Throwable ->
                handleError()
            })

        addSubscription(disposable)
    }

    override fun loadFeatures() {
        // Loads only when the list is null or empty, so later calls after a successful load do
        // nothing.
        if (canonicalFeaturesList.value.isNullOrEmpty()) {
            if (deviceIsOnline()) {
                loadingViewVisible.value = true
                fetchExperiments()
            } else {
                showNoInternetDialog.value = true
            }
        }
    }

    override fun processOnFeatureClicked(feature: Feature) {
        // indexOf compares with equals; a feature not in the list is ignored, otherwise only the
        // switched-on set is sent.
        if ((canonicalFeaturesList.value?.indexOf(feature) ?: -1) != -1) {
            assignXPs(null)
        }
    }

    fun unassignAll() {
        val disposable = repository.unassignAllXps()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({ refreshSessionAndServerProperties() },
                RxErrorHandlers.rx3LogExceptions { fetchExperiments() })

        addSubscription(disposable)
    }
}
