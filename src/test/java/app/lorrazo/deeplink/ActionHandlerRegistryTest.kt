/*
 * Builds the action registry with four parts: a base handler for log actions, a front door handler
 * for explore links that records what reaches the map launcher, a recording default handler that
 * takes open-link actions, and a dynamic feed tracker over a recording tracker. Each test passes a
 * wrapped action and a vertical id to handleAction. It then checks which handler ran, what that
 * handler received and which events were tracked. JUnit creates a new instance for each test, so
 * the recording lists start empty every time.
 */
package app.lorrazo.deeplink

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.search.location.IrisLink
import app.search.location.LinkAction
import app.settings.ApplicationSettings
import app.syrivia.ExploreLinkParameters
import com.google.gson.JsonObject
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient
import com.pelratra.android.core.lannenex.model.LannenexEventContextUserInterfaceStyle
import com.pelratra.android.explore.ExploreMapLauncher
import com.pelratra.android.lorrazo.actions.ActionHandler2
import com.pelratra.android.lorrazo.actions.ActionWrapper
import com.pelratra.android.lorrazo.actions.DynamicUnitAction
import com.pelratra.android.lorrazo.actions.LogAction
import com.pelratra.android.lorrazo.actions.LogActionHandler
import com.pelratra.android.lorrazo.actions.OpenLinkAction
import com.pelratra.android.lorrazo.actions.UnitAction
import com.pelratra.android.lorrazo.actions.UnitActionParam
import explore.DatesMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tracking.lannenex.LannenexTracker
import tracking.lannenex2.LannenexDynamicFeedTracker
import unit.LannenexInstruction
import java.lang.reflect.Proxy
import java.time.LocalDate

/**
 * The front door's action manager as DeeplinkActionsModule builds it: a feed unit's tapped link is
 * tracked on the front door page of its vertical and handed to the handler that takes it; its
 * success follow-up runs the same way.
 */
@RunWith(RobolectricTestRunner::class)
class ActionHandlerRegistryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val trackedEvents = mutableListOf<LannenexEvent>()
    private val openedExploreRequests = mutableListOf<ExploreRequest?>()
    private val defaultHandlerActions = mutableListOf<UnitAction>()

    private val lannenexTracker = object : LannenexTracker {
        // The context client is built from the first interface style and a fixed value; no
        // assertion reads it.
        override fun createContextClient() =
            LannenexEventContextClient(LannenexEventContextUserInterfaceStyle.entries.first(), 2f)

        override fun trackEvent(event: LannenexEvent) {
            trackedEvents += event
        }
    }

    /**
     * The settings proxy answers getDomain with the test domain, and every tracked event's domain
     * is checked against it. Any other method returns null.
     */
    private val applicationSettings = Proxy.newProxyInstance(
        ApplicationSettings::class.java.classLoader,
        arrayOf(ApplicationSettings::class.java),
    ) { _, method, _ -> if (method.name == "getDomain") "www.example.test" else null } as ApplicationSettings

    private val registry = ActionHandlerRegistry(
        baseActionHandlers = listOf(LogActionHandler()),
        frontDoorActionHandlers = listOf(
            ExploreDeeplinkHandler(
                exploreMapLauncher = object : ExploreMapLauncher {
                    override fun launchExploreMap(context: Context, exploreRequest: ExploreRequest?) {
                        openedExploreRequests += exploreRequest
                    }
                },
            ),
        ),
        defaultHandler = object : ActionHandler2 {
            // The default handler accepts any open-link action, explore links included. The first
            // test expects the explore link to reach the front door handler instead, so the front
            // door handlers are consulted before this one.
            override fun canHandle(action: UnitAction) = action is OpenLinkAction

            override fun handle(actionContext: DynamicUnitAction, context: Context) {
                // Records the unwrapped action, then calls onSuccess, so a success follow-up still
                // runs. The !! assumes the wrapper carries an action.
                defaultHandlerActions += actionContext.action.action!!
                actionContext.onSuccess()
            }
        },
        tracker = LannenexDynamicFeedTracker(lannenexTracker, applicationSettings),
    )

    @Test
    fun `an explore link opens the explore map with its search and then runs its log follow-up`() {
        val exploreLink = OpenLinkAction(
            link = IrisLink(
                linkAction = LinkAction.EXPLORE,
                linkActionParameters = ExploreLinkParameters(
                    searchDates = ExploreLinkParameters.SearchDates(
                        exactStartDate = LocalDate.of(2027, 3, 5),
                        exactEndDate = LocalDate.of(2027, 3, 8),
                    ),
                    originAirportCode = "BOS",
                    isNonStop = true,
                    travelDurationHours = 6,
                    tripDurationDays = 3,
                ),
            ),
            lannenex = instruction("exploreTapped"),
        )
        // Passed below as the link's onSuccess, so it runs only after the explore link is handled.
        val followUp = LogAction(lannenex = instruction("exploreOpened"))

        // The vertical id becomes each tracked event's vertical. The page type is expected to be
        // frontdoor for both events.
        registry.handleAction(
            UnitActionParam(
                action = ActionWrapper(action = exploreLink, onSuccess = ActionWrapper(action = followUp)),
                screenOrVerticalId = "flights",
                dispatcher = { },
            ),
            context,
        )

        // The request is derived from the link parameters. Travel hours become flightDuration, and
        // the exact start and end dates become the first and last dates with EXACT_DATES mode. The
        // trip duration of 3 sets both tripDurationDaysMin and tripDurationDays.
        assertEquals(
            listOf(
                ExploreRequest(
                    flightDuration = 6,
                    firstDate = LocalDate.of(2027, 3, 5),
                    lastDate = LocalDate.of(2027, 3, 8),
                    isNonStop = true,
                    airportCode = "BOS",
                    datesMode = DatesMode.EXACT_DATES,
                    tripDurationDaysMin = 3,
                    tripDurationDays = 3,
                ),
            ),
            openedExploreRequests,
        )
        // The tapped link's event comes before the follow-up's, in the order the two actions ran.
        assertEquals(listOf("exploreTapped", "exploreOpened"), trackedEvents.map { it.name })
        trackedEvents.forEach {
            assertEquals("flights", it.context.reference.vertical)
            assertEquals("frontdoor", it.context.reference.pageType)
            assertEquals("www.example.test", it.context.domain)
        }
        // The explore link was taken by the front door handler, so it never reached the default
        // one.
        assertTrue(defaultHandlerActions.isEmpty())
    }

    @Test
    fun `a link no front door handler takes goes to the default handler`() {
        val searchLink = OpenLinkAction(
            link = IrisLink(linkAction = LinkAction.entries.first { it != LinkAction.EXPLORE }),
            lannenex = instruction("linkTapped"),
        )

        registry.handleAction(
            UnitActionParam(action = ActionWrapper(action = searchLink), screenOrVerticalId = "hotels", dispatcher = { }),
            context,
        )

        assertEquals(listOf<UnitAction>(searchLink), defaultHandlerActions)
        assertTrue(openedExploreRequests.isEmpty())
        // With no onSuccess follow-up, only the link's own event is tracked.
        assertEquals(listOf("linkTapped"), trackedEvents.map { it.name })
    }

    /**
     * Every instruction carries an empty JSON payload; only its event name is checked.
     */
    private fun instruction(name: String) = LannenexInstruction(eventName = name, payload = JsonObject())
}
