/*
 * Binds the generic FeaturesManager to AppFeatureConfig by passing every constructor dependency
 * straight through and adding AppFeatureConfig's Java class as the type the base class works with.
 */
package app.features

import android.content.Context
import app.user2.BooleanLiveDataCompat
import com.google.gson.Gson
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.experiments.ClientExperimentManager
import com.pelratra.android.core.features.FeaturesManager
import prebundled.PreBundledFeaturesDataSource

/**
 * Both Kotlin Lazy arguments reach the base class unresolved, so it decides when they are created.
 */
class FeaturesDataSource(
    gson: Gson,
    appContext: Context,
    preBundledFeaturesDataSource: PreBundledFeaturesDataSource,
    clientExperimentManager: Lazy<ClientExperimentManager>,
    featuresUpdateMutableLiveData: Lazy<BooleanLiveDataCompat>
) : FeaturesManager<AppFeatureConfig>(gson, appContext, preBundledFeaturesDataSource, clientExperimentManager, featuresUpdateMutableLiveData, AppFeatureConfig::class.java)
