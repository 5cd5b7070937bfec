package com.pelratra.android.admin.features.server.linking

import android.content.Context
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult
import com.pelratra.android.core.features.server.ServerFeaturesRepository
import com.pelratra.android.core.session.SessionManager2
import com.pelratra.android.core.util.Logger
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import java.security.MessageDigest

/**
 * [DeepLinkActionPlugin] for the linking mechanism i.e. this is where the logic is implemented when a user clicks
 * on a link that targets features.
 * This class will attempt to enable the feature selected by the user, refresh the session and report that
 * processing is done.
 */
class FeatureDeepLinkActionHandlerPlugin(
    private val serverFeaturesRepository: ServerFeaturesRepository,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val sessionManager: SessionManager2
) : DeepLinkActionPlugin<FeatureDeepLinkAction> {

    companion object {
        /**
         * Changing this salt changes every computed hash, so existing feature links would stop
         * matching.
         */
        const val FEATURE_HASH_SALT = "_salt_20141215"
    }

    /**
     * digest() resets the instance after each call, so one instance can hash every name.
     */
    private val sha1Digest: MessageDigest by lazy { MessageDigest.getInstance("SHA-1") }

    override val actionClass = FeatureDeepLinkAction::class.java

    override suspend fun handleAction(action: FeatureDeepLinkAction, activityContext: Context): DeepLinkActionResult {
        val serverFeatures = serverFeaturesRepository.fetchServerFeatures()
        // The link carries only a hash, so each distinct name is hashed and compared; the first
        // match wins.
        val serverFeature = serverFeatures.map { it.name }
            .distinct()
            .firstOrNull { getHashed(it) == action.featureHash }

        if (serverFeature == null) {
            return DeepLinkActionResult.Error(IllegalArgumentException("Feature with hash ${action.featureHash} not found"))
        }

        serverFeaturesRepository.activateFeature(serverFeature)
        // A failed refresh is only logged: the feature stays activated and ProcessingDone is still
        // returned.
        withContext(coroutineDispatchers.io) {
            suspendRunCatching { sessionManager.forceRefreshSession().await() }
                .onFailure {
                    Logger.error(throwable = it, message = "Error refreshing session")
                }
        }

        return DeepLinkActionResult.ProcessingDone()
    }

    /**
     * Lowercase hex SHA-1 of the given name with [FEATURE_HASH_SALT] appended.
     */
    private fun getHashed(hashed: String): String {
        val digest = sha1Digest.digest((hashed + FEATURE_HASH_SALT).toByteArray(Charsets.UTF_8))
        val buffer = StringBuilder(digest.size * 2)
        for (i in digest) {
            // Masking with 0xFF turns negative bytes positive, e.g. -1 becomes 255 and "ff".
            // Adding 0x100 forces three hex digits, and dropping the first keeps a leading zero,
            // e.g. 0x0A gives "0a".
            buffer.append(((i.toInt() and 0xFF) + 0x100).toString(16).substring(1))
        }

        return buffer.toString()
    }

}
