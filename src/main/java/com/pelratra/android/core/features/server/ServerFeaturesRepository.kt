/*
 * Contract for reading server features with their active state and toggling one by name.
 */
package com.pelratra.android.core.features.server

interface ServerFeaturesRepository {

    suspend fun fetchServerFeatures(): List<ServerFeature>

    suspend fun activateFeature(featureName: String)

    suspend fun deactivateFeature(featureName: String)

}
