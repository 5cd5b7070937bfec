/*
 * Loads server-side feature flags into a shared list and toggles them on request. loadFeatures
 * fetches only while the canonical list is null or empty, and it shows either the loading view or,
 * when offline, the no-internet dialog. A fetched list becomes the canonical list and is
 * refiltered by the search box text. A click on a Boolean feature already in the list sends an
 * activate or deactivate request chained with a forced session refresh. Success refilters the
 * unchanged list, and any failure goes to handleError.
 */
package com.pelratra.android.features.server.viewmodels

import android.app.Application

import com.cf.flightsearch.R
import com.pelratra.android.core.Feature
import com.pelratra.android.core.s.SessionManager
import com.pelratra.android.features.base.BaseFeaturesViewModel
import com.pelratra.android.h1.f.b.ServerFeaturesRepository

import schedulers.SchedulersProvider

import org.koin.core.component.inject

class ServerFeaturesViewModel(app: Application) : BaseFeaturesViewModel<ServerFeaturesRepository>(app) {

    override val loadingLabel = R.string.SERVER_FEATURES_LOADING
    override val explanationText = getString(R.string.SERVER_FEATURES_EXPLANATION)

    private val sessionManager: SessionManager by inject()
    private val schedulersProvider: SchedulersProvider by inject()

    override fun loadFeatures() {
        // A list that is already loaded is kept, so repeated calls send no second request.
        if (canonicalFeaturesList.value.isNullOrEmpty()) {
            if (deviceIsOnline()) {
                loadingViewVisible.value = true
                fetchServerFeatures()
            } else {
                showNoInternetDialog.value = true
            }
        }
    }

    private fun fetchServerFeatures() {
        val d = repository.fetchServerFeatures()
                .V(schedulersProvider.io())
                .I(schedulersProvider.main())
                .T(
                        {
                            canonicalFeaturesList.value = it
                            // The filtered view is rebuilt at once, so the new list shows under
                            // the current search text.
                            onIntermediateFeaturesListUpdate(canonicalFeaturesList.value, searchBoxText.value)
                        },
                        {
                            handleError()
                        }
                )
        disposables.b(d)
    }

    override fun processOnFeatureClicked(feature: Feature) {
        // Both a null list and an unknown feature give -1, and in either case the click is
        // ignored.
        if ((canonicalFeaturesList.value?.indexOf(feature) ?: -1) != -1) {
            // Only Boolean values send a request, and a feature with any other value type does
            // nothing.
            when (feature.value) {
                is Boolean -> if (feature.value as Boolean) {
                    sendActivateFeatureRequest(feature)
                } else {
                    sendDeactivateFeatureRequest(feature)
                }
            }
        }
    }

    private fun sendActivateFeatureRequest(feature: Feature) {
        // The request takes only the feature name and the local list is not rewritten here, so the
        // success path refilters the same canonical list.
        val d = repository.activateFeature(feature.name)
                .d(sessionManager.forceRefreshSession())
                .G(schedulersProvider.io())
                .x(schedulersProvider.main())
                .E(
                        {
                            // triggered after refresh session finishes successfully and activateFeature finishes successfully
                            onIntermediateFeaturesListUpdate(canonicalFeaturesList.value, searchBoxText.value)
                        },
                        {
                            handleError()
                        }
                )
        disposables.b(d)
    }

    private fun sendDeactivateFeatureRequest(feature: Feature) {
        val d = repository.deactivateFeature(feature.name)
                .d(sessionManager.forceRefreshSession())
                .G(schedulersProvider.io())
                .x(schedulersProvider.main())
                .E(
                        {
                            // triggered after refresh session finishes successfully and deactivateFeature finishes successfully
                            onIntermediateFeaturesListUpdate(canonicalFeaturesList.value, searchBoxText.value)
                        },
                        {
                            handleError()
                        }
                )
        disposables.b(d)
    }
}
