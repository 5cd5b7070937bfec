/*
 * Fetches a polling feed and fills in its units from their remote sources, emitting a feed
 * snapshot after each step. The flow emits the first feed, then hands it to loadUnits. loadUnits
 * works in rounds: it requests every unit that still has a source, all at once, and emits the
 * updated feed until no unit has a source. A unit response can carry a polling status with a new
 * source, interval and id, so that unit is requested again after the interval with the id echoed
 * back. Request bodies join the unit's payload with a capability description built from enum
 * entries and feature flags.
 */
package com.pelratra.android.frontdoor.network

import app.network2.NetworkInfoProvider
import app.feed.DynamicUnit
import app.feed.PollingSupport
import app.feed.UnitResponse
import app.feed.UnitSource
import app.feed.UnitWrapper
import app.resources.IrisUrlBuilder
import app.syrivia.SyriVia
import app.syrivia.FeedRequest
import app.lorrazo.content.ArrayElementType
import app.search.location.LinkAction
import app.search.location.LinkTarget
import app.ui.model.BadgeType
import app.ui.model.BasicContentType
import app.ui.model.CardVariant
import app.ui.model.ColorRole
import app.ui.model.DetailItemType
import app.ui.model.IconStyle
import app.ui.model.LayoutType
import app.ui.model.NavigationPresentation
import app.ui.model.SearchSource
import app.ui.model.SimpleContentType
import app.ui.model.TextFormat
import app.ui.model.TextRole
import app.ui.model.ThemeMode
import app.ui.model.TripEventType
import app.notifications.NotificationBehavior
import app.notifications.NotificationSource
import home.models.HomeSection
import home.models.LodgingType
import polling.PollingResponse
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.lorrazo.actions.ActionType
import com.pelratra.android.lorrazo.network.LorraZoRepository
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx3.awaitFirst

class FrontDoorFeedRepository(private val networkStateManager: NetworkInfoProvider,
                              private val frontDoorFeedRetrofitService: FrontDoorApi,
                              private val externalScope: CoroutineScope,
                              private val appConfig: AppFeatureConfig,
                              private val gson: Gson) : LorraZoRepository {

    override suspend fun getFrontDoorFeed(request: FeedRequest): PollingResponse? {
        // When offline the service is not called and callers get null.
        return if (networkStateManager.isDeviceOnline) {
            frontDoorFeedRetrofitService.getFrontDoorFeed(request)
        } else {
            null
        }
    }

    override suspend fun getUnitFromSource(url: String, payload: JsonObject): UnitResponse {
        return frontDoorFeedRetrofitService.getUnitFromSource(url, payload).awaitFirst()
    }

    override fun pollFrontDoor(request: FeedRequest): Flow<PollingResponse> = flow {
        // Offline collection completes without emitting anything.
        if (!networkStateManager.isDeviceOnline) {
            return@flow
        }

        var feedRetrievalResponse: PollingResponse? = frontDoorFeedRetrofitService.getFrontDoorFeed(request)
        while (feedRetrievalResponse != null) {
            emit(feedRetrievalResponse)

            feedRetrievalResponse = loadUnits(feedRetrievalResponse).pollAgainIfNeeded()
        }
    }

    /**
     * Declared on FlowCollector so each round can emit straight into the polling flow. Example:
     * unit A has content and unit B has a source. In round one only B is requested. If B's
     * response has content and no polling source, B becomes content-only, nothing is incomplete,
     * and the loop ends after one emission. If the response held a source with interval 5000, a
     * second round would wait 5000 ms and request B again.
     */
    private suspend fun FlowCollector<PollingResponse>.loadUnits(feed: PollingResponse): PollingResponse {
        val wrappers = feed.getUnitsWithDelay()
        var localResponse = feed
        while (wrappers.isIncomplete()) {
            val pendingWrappers = mutableMapOf<String, UnitWrapperWithDelay>()
            // The keys are copied first because entries are removed from the map inside this loop.
            for (unitId in wrappers.keys.toList()) {
                val wrapper = requireNotNull(wrappers[unitId])
                // A wrapper with nothing to show and nothing to fetch is dropped, so it never
                // appears in an emitted feed.
                if (wrapper.source == null && wrapper.unit == null) {
                    wrappers.remove(unitId)
                    continue
                }
                // units with a source still have to be requested.
                if (wrapper.source != null) {
                    pendingWrappers[unitId] = wrapper
                }
            }

            // Every async is started before any await, so the requests of a round run
            // concurrently. They run in externalScope, not in the collecting coroutine.
            pendingWrappers.mapValues {
                externalScope.async {
                    loadUnit(it.value)
                }
            }.mapValues {
                // resolves the request from source from the url.
                it.value.await()
            }.forEach { (unitId, unitWrapper) ->
                if (unitWrapper.source != null || unitWrapper.unit != null) {
                    wrappers[unitId] = unitWrapper
                } else {
                    wrappers.remove(unitId)
                }
            }

            // all pending units have now been resolved, emit the updated feed

            localResponse = localResponse.update(wrappers)
            // Each round emits a new snapshot. pollingStatus and indexes still come from the first
            // feed.
            emit(localResponse)
        }

        // If no unit has a source, no round runs and the feed comes back unchanged with no extra
        // emission.
        return localResponse
    }

    // Never polls again, so the polling loop ends after the units are loaded.
    private fun PollingResponse.pollAgainIfNeeded(): PollingResponse? {
        return null
    }

    /**
     * Initial wrappers get delay 0 and no polling id, so each source is first requested at once.
     */
    private fun PollingResponse.getUnitsWithDelay(): MutableMap<String, UnitWrapperWithDelay> = units.orEmpty()
        .entries.associateBy({ it.key }, {
            val wrapper = it.value
            val unit = wrapper.unit
            val source = wrapper.source

            UnitWrapperWithDelay(unit, source)
        }).toMutableMap()

    private suspend fun loadUnit(unitWrapper: UnitWrapperWithDelay): UnitWrapperWithDelay {
        // The wait comes from the interval of the unit's previous response, and kotlinx delay
        // counts it in milliseconds.
        unitWrapper.delay.takeIf { it > 0L }?.let { delay(it) }

        val source = unitWrapper.source
        // No request is made when the source or its url is missing.
        val absoluteURL = source?.url?.let { IrisUrlBuilder.buildAbsoluteUrl(it) }

        val pollingResponse = if (source != null && absoluteURL != null) {
            try {
                frontDoorFeedRetrofitService.getUnitFromSource(absoluteURL, buildUnitRequest(source.payload, unitWrapper.pollingId)).awaitFirst()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        val dynamicUnit = pollingResponse?.unit
        val pollingStatus = pollingResponse?.pollingStatus
        val pollingSource = pollingStatus?.source
        // A missing interval means the next request of this unit does not wait.
        val delay = pollingStatus?.interval ?: 0L
        val pollingId = pollingStatus?.id

        return UnitWrapperWithDelay(dynamicUnit, pollingSource, delay, pollingId)
    }

    /**
     * The receiver's pollingStatus and indexes are kept. Delay and polling id are not copied into
     * the feed.
     */
    private fun PollingResponse.update(units: Map<String, UnitWrapperWithDelay>): PollingResponse = PollingResponse(
            pollingStatus,
            units.entries.associateBy({ it.key }, {
                UnitWrapper(it.value.unit, it.value.source)
            }),
            indexes
    )

    /**
     * A source left on a wrapper marks a request still to make, whether a first load or a repeat
     * poll.
     */
    private fun Map<String, UnitWrapperWithDelay>.isIncomplete() = values.any {
        it.source != null // a wrapper with a source has not been loaded from it yet.
    }

    /**
     * The body always has features and payload. pollingId is added only when the previous response
     * supplied one.
     */
    override fun buildUnitRequest(payload: JsonObject, pollingId: String?) = JsonObject().apply {
        add(ATTRIBUTE_FEATURES, gson.toJsonTree(buildSyriVia()))
        add(ATTRIBUTE_PAYLOAD, payload)
        pollingId?.let {
            add(ATTRIBUTE_POLLING_ID, JsonPrimitive(it))
        }
    }

    override fun buildSyriVia() = run {
        // Every list here holds all entries of its enum, with two exceptions: the dark theme and
        // the click-card carousel style, which depend on feature flags.
        SyriVia(
                userInterfaceStyles = if (appConfig.Feature_Dark_Mode()) {
                    listOf(ThemeMode.LIGHT, ThemeMode.DARK)
                } else {
                    listOf(ThemeMode.LIGHT)
                },
                unitStyles = LayoutType.entries.toList(),
                buttonStyles = ColorRole.entries.toList(),
                headerStyles = TextRole.entries.toList(),
                linkActions = LinkAction.entries.toList(),
                linkTargets = LinkTarget.entries.toList(),
                carouselItemStyle = CardVariant.entries.toList().filter {
                    // With the recent-results flag off, only CLICK_CARD_CAROUSEL is filtered out.
                    // With the flag on, every entry is kept.
                    !(it == CardVariant.CLICK_CARD_CAROUSEL && !appConfig.Feature_FD_Recent_Results())
                },
                listUnitItemStyles = DetailItemType.entries.toList(),
                listUnitItemDetailStyles = SearchSource.entries.toList(),
                remoteUnitCapability = PollingSupport.BASIC_AND_POLLING,
                listHeaderStyles = SimpleContentType.entries.toList(),
                notificationSources = NotificationSource.entries.toList(),
                arrayElementTypes = ArrayElementType.entries.toList(),
                actionTypes = ActionType.entries.toList(),
                notificationStyles = BasicContentType.entries.toList(),
                notificationBehaviors = NotificationBehavior.entries.toList(),
                notificationButtonStyles = IconStyle.entries.toList(),
                formattedTextTypes = TextFormat.entries.toList(),
                carouselBadgeStyles = BadgeType.entries.toList(),
                supportedClientUnitIds = HomeSection.entries.toList(),
                supportedPropertyTypes = LodgingType.entries.toList(),
                listBadgeStyles = TripEventType.entries.toList(),
                supportedScreenPresentationStyles = NavigationPresentation.entries.toList())
    }

    /**
     * delay and pollingId carry the previous response's polling status into the unit's next
     * request.
     */
    private data class UnitWrapperWithDelay(
            val unit: DynamicUnit? = null,
            val source: UnitSource? = null,
            val delay: Long = 0L,
            val pollingId: String? = null)

    /**
     * Keys of the JSON body sent with each unit request.
     */
    companion object {
        private const val ATTRIBUTE_PAYLOAD = "payload"
        private const val ATTRIBUTE_FEATURES = "features"
        private const val ATTRIBUTE_POLLING_ID = "pollingId"
    }
}
