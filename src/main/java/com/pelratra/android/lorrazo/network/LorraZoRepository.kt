/*
 * Declares the data source the polling and feed code calls: front-door feed fetches (one-shot and
 * as a Flow), unit fetches from a URL, and request builders.
 */
package com.pelratra.android.lorrazo.network

import app.syrivia.SyriVia
import app.syrivia.FeedRequest
import app.feed.UnitResponse
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import polling.PollingResponse

interface LorraZoRepository {
  suspend fun getFrontDoorFeed(request: FeedRequest): PollingResponse?

  fun pollFrontDoor(request: FeedRequest): Flow<PollingResponse>

  suspend fun getUnitFromSource(url: String, payload: JsonObject): UnitResponse

  fun buildSyriVia(): SyriVia

  fun buildUnitRequest(payload: JsonObject, pollingId: String?): JsonObject
}
