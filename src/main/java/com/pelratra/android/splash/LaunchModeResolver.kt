/*
 * Combines a requested launch mode, which may be null, with two awaited text lookups and passes
 * them to the model's launch mode determiner, together with its context and the intent.
 */
package com.pelratra.android.splash

import android.content.Intent
import com.pelratra.android.splash.launch.LaunchMode
import kotlinx.coroutines.Deferred

internal suspend fun launchModeResolver(
    deferredUnit: Deferred<Unit>,
    model: SplashViewModel,
    intent: Intent,
    mode: LaunchMode?,
    deferredResolvedText: Deferred<String?>,
    deferredSecondText: Deferred<String?>
): LaunchMode {
    // Awaited first, so determination never begins before that unit work finishes.
    deferredUnit.await()
    val launchModeDeterminer = model.launchModeDeterminer
    val context = model.context
    val resolvedText = deferredResolvedText.await()
    val secondText = deferredSecondText.await()
    return launchModeDeterminer.determine(context, intent, mode, resolvedText, secondText)
}
