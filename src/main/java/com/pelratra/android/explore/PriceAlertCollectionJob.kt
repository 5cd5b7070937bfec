/*
 * Collects price-alert lists only while the lifecycle is at least STARTED. Collection is cancelled
 * when it drops below and restarted on return, and the call suspends until the lifecycle is
 * destroyed.
 */
package com.pelratra.android.explore

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import kotlinx.coroutines.flow.Flow

internal suspend fun PriceAlertCollectionJob(
    lifecycle: Lifecycle,
    flow: Flow<List<IrisPriceAlertUiModel>>,
    fragment: ExploreMapFragment,
) = lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
    flow.collect(PriceAlertCollector(fragment))
}
