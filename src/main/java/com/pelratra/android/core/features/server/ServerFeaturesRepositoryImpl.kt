/*
 * Merges the full and active feature maps from the API into ServerFeature rows and passes toggle
 * calls straight through.
 */
package com.pelratra.android.core.features.server

class ServerFeaturesRepositoryImpl(
    private val serverFeaturesApi: ServerFeaturesApi,
) : ServerFeaturesRepository {

    override suspend fun fetchServerFeatures(): List<ServerFeature> {
        // The active map is fetched first and the full map second; an exception from either call
        // propagates to the caller.
        val activeFeatures = serverFeaturesApi.getActiveServerFeature()
        // A row is checked when its name is a key of the active map, so all {a, b} with active {b}
        // gives a unchecked and b checked; isLoading stays false.
        return serverFeaturesApi.getAllServerFeatures().map { (name, description) ->
            ServerFeature(
                name = name,
                description = description,
                isChecked = activeFeatures.contains(name),
            )
        }
    }

    override suspend fun activateFeature(featureName: String) {
        serverFeaturesApi.activateFeature(featureName)
    }

    override suspend fun deactivateFeature(featureName: String) {
        serverFeaturesApi.deactivateFeature(featureName)
    }
}
