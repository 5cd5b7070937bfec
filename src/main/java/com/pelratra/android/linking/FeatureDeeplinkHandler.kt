/*
 * Handles feature-prefixed links by starting, in the background, the activation of a server
 * feature named by a salted hash, while returning a front door intent at once. The background work
 * fetches the features, picks the first unchecked match, activates it and then forces a session
 * refresh. Any failure along that path is only logged, together with the hash.
 */
package com.pelratra.android.linking

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pelratra.android.core.features.server.ServerFeaturesRepository
import com.pelratra.android.core.session.SessionManager2
import com.pelratra.android.core.util.HashUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.core.coroutines.suspendRunCatching
import app.linking.frontdoor.FrontDoorIntentFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A deeplink handler to enable a feature.
 */
internal class FeatureDeeplinkHandler(
    context: Context
) : DeepLinkHandler(context), KoinComponent {

    private val sessionManager by inject<SessionManager2>()
    private val featuresRepository by inject<ServerFeaturesRepository>()
    private val unconfinedCoroutineScope by inject<CoroutineScope>()
    private val commonDeepLinkIntentsFactory by inject<FrontDoorIntentFactory>()

    override fun handles(uri: Uri): Boolean = pathStartsWith(uri, getBuildConfigHelper().deepLinkFeaturePrefix)

    override fun constructIntent(uri: Uri): Array<Intent> {
        val path = uri.pathSegments
        // Takes the second path segment as the hash, so /x/abc gives "abc"; with one segment or
        // none, getOrNull yields null and no activation starts.
        val featureHash = path?.getOrNull(1)

        if (featureHash != null) {
            // The launch is not awaited, so the returned intent is the same whether activation
            // later succeeds, fails or finds no match.
            unconfinedCoroutineScope.launch {
                suspendRunCatching {
                    // Activate the first unchecked feature whose salted name hash matches, then refresh the session
                    featuresRepository.fetchServerFeatures()
                        .firstOrNull { !it.isChecked && matches(it.name, featureHash) }
                        ?.let { feature ->
                            featuresRepository.activateFeature(feature.name)
                            sessionManager.forceRefreshSession().await()
                        }
                }.onFailure { e ->
                    Logger.errorWithExtras(message = "Failed to activate server feature", throwable = e) {
                        addExtra("featureHash", featureHash)
                    }
                }
            }
        }
        return arrayOf(commonDeepLinkIntentsFactory.newIntentToFrontDoor(applicationContext))
    }

    private fun matches(featureName: String, featureHash: String): Boolean {
        // A feature matches when the hash of its name with the salt appended equals the link's
        // segment exactly; the comparison is plain string equality and so is case-sensitive.
        return HashUtils.hashString(featureName + HASH_SALT) == featureHash
    }

    companion object {
        private const val HASH_SALT = "_salt_20141215"
    }
}
