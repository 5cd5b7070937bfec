/*
 * Supplies the client properties list by loading the feature catalog into the canonical list once,
 * then deriving the shown list through onIntermediateFeaturesListUpdate with the current search
 * text. Setting updateFeatureList, as the host fragment's reset actions do, runs that derivation
 * again without reloading the catalog.
 */
package com.pelratra.android.features.client.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.AppResources
import com.pelratra.android.core.Feature
import com.pelratra.android.features.FeatureCatalog
import com.pelratra.android.features.base.BaseFeaturesViewModel
import repositories.FeaturesRepository

class ClientPropertiesViewModel(app: Application) : BaseFeaturesViewModel<FeaturesRepository>(app) {

    override val loadingLabel: Int
        get() = AppResources.StringIds.CLIENT_PROPERTIES_LOADING

    override val explanationText: String = this.getString(AppResources.StringIds.CLIENT_PROPERTIES_EXPLANATION)

    /** Live data to use to inform the implementers of this view model to update their list only */
    val updateFeatureList: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        // Every value set on the flag, even a repeated true, reruns the filtering while the
        // mediator is observed.
        intermediateFeaturesList.addSource(updateFeatureList) {
            onIntermediateFeaturesListUpdate(canonicalFeaturesList.getValue(), searchBoxText.getValue())
        }
    }

    override fun loadFeatures() {
        if (canonicalFeaturesList.getValue().isNullOrEmpty()) {
            loadingViewVisible.value = true
            fetchClientProperties()
        }
    }

    private fun fetchClientProperties() {
        canonicalFeaturesList.value = FeatureCatalog.getItems()
        onIntermediateFeaturesListUpdate(canonicalFeaturesList.value, searchBoxText.value)
    }

    override fun processOnFeatureClicked(feature: Feature) {
        // indexOf gives -1 for an unlisted feature, and the elvis default gives -1 for a null
        // list, so only a listed feature triggers a refresh.
        if ((canonicalFeaturesList.value?.indexOf(feature) ?: -1) != -1) {
            onIntermediateFeaturesListUpdate(canonicalFeaturesList.value, searchBoxText.value)
        }
    }
}
