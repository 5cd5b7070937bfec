/*
 * Handles new config overrides by passing them to the features manager and posting true as an
 * update signal. It also saves a privacy policy URL when the map carries one. Every dependency is
 * Lazy and is resolved on first use inside the callback.
 */
package com.pelratra.android.session

import app.user2.BooleanLiveDataCompat
import com.pelratra.android.core.features.FeaturesManager2
import com.pelratra.android.core.session.ConfigOverridesListener
import com.pelratra.android.trips.common.TripsPreferences2

class ConfigOverridesSessionHandler(
    private val featuresManager: Lazy<FeaturesManager2>,
    private val featuresUpdateMutableLiveData: Lazy<BooleanLiveDataCompat>,
    private val tripsSharedPreferenceRepository: Lazy<TripsPreferences2>
) : ConfigOverridesListener {

    private fun updatePrivacyPolicyUrl(configOverrides: Map<String, Any>) {
        // A missing key or a non-String value yields null, so the URL saved earlier is kept.
        val privacyPolicyUrl = configOverrides["googlePrivacyPolicyUrl"] as? String
        if (!privacyPolicyUrl.isNullOrEmpty()) {
            tripsSharedPreferenceRepository.value.savePrivacyPolicyUrl(privacyPolicyUrl)
        }
    }

    override fun onNewConfigOverrides(configOverrides: Map<String, Any>) {
        // Features are updated before the signal is posted, so observers reacting to it read the
        // new features.
        featuresManager.value.updateFeatures(configOverrides)
        featuresUpdateMutableLiveData.value.postValue(true)
        updatePrivacyPolicyUrl(configOverrides)
    }
}
