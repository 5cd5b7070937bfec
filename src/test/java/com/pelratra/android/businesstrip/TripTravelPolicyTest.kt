/*
 * Checks that refreshing a business trip's details attaches a travel policy outcome to each saved
 * hotel result. AppScreens is built with an override that wraps the real AppFeatureConfig in a
 * dynamic proxy, forcing Feature_K4B_Prepaid_Hotels on. The test signs in, creates a business trip
 * and a hotel search through HTTP calls and saves two results to the trip. It then refreshes
 * through TripsDetailsController and compares each result's policy flags and explanation.
 */
package com.pelratra.android.businesstrip

import app.features.FeaturesDataSource
import com.google.gson.JsonParser
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.trips.details.TripsDetailsController
import java.lang.reflect.Proxy
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner

/**
 * A business trip's travel policy, as the trip's refresh fetches its business details (the business stays feature
 * on): each saved stay gets the company's policy outcome from the stand-in (business_policies.csv: example.com allows
 * 250 USD a night, and asks for approval over it).
 */
@RunWith(RobolectricTestRunner::class)
class TripTravelPolicyTest {

    private val screens = AppScreens("device-trip-policy", false, module {
        single<AppFeatureConfig> {
            // The real config is fetched first, so every method other than
            // Feature_K4B_Prepaid_Hotels is answered by it unchanged; args.orEmpty() covers
            // no-argument calls, for which the proxy receives null args.
            val config = get<FeaturesDataSource>().configInstance as AppFeatureConfig
            Proxy.newProxyInstance(AppFeatureConfig::class.java.classLoader, arrayOf(AppFeatureConfig::class.java)) { _, method, args ->
                if (method.name == "Feature_K4B_Prepaid_Hotels") true else method.invoke(config, *args.orEmpty())
            } as AppFeatureConfig
        }
    })

    @After
    fun stop() = screens.close()

    @Test
    fun eachSavedStayOfABusinessTripCarriesTheCompanysPolicyOutcome() {
        assertTrue(screens.signIn("pia@example.com", "expense-report-1"))
        // The created trip's encodedTripId is what the save calls and the refresh below take.
        val tripId = screens.post("trips/json/v3/edit/trip", "name" to "New York", "startDate" to "2027-05-10", "endDate" to "2027-05-13", "isBusinessTrip" to "true")
            .getAsJsonObject("trip").get("encodedTripId").asString
        val search = """{"userSearchParams": {"searchLocation": {"locationType": "city", "locationQuery": "NYC"},
            "checkin": "2027-05-10", "checkout": "2027-05-13", "rooms": 1}}"""
        // The search is sent with the raw client because its body is JSON, while screens.post
        // takes name-value pairs; the returned searchId ties the saved results to this search.
        val searchId = screens.client.newCall(Request.Builder().url(screens.standIn.url + "i/api/search/dynamic/hotels/poll")
            .post(search.toRequestBody("application/json".toMediaType())).build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject.get("searchId").asString }
        // 289 and 189 USD a night.
        listOf("h-nyc-1", "h-nyc-2").forEach { screens.post("trips/json/v3/save", "searchId" to searchId, "resultId" to it, "tripId" to tripId) }

        // blockingFirst takes only the first emission of the refresh, so the policy data must
        // already be in it.
        val trip = getKoin().get<TripsDetailsController>().refreshTripDetails(tripId, null).blockingFirst().trip
        // Maps each saved result id to its policy; a result without approvalInfo maps to null,
        // which the !! below turns into a failure.
        val policies = trip.eventDetails!!.associate { it.resultId to it.approvalInfo?.travelPolicy }

        val over = policies.getValue("h-nyc-1")!!
        // 289 is over the 250 limit, so that stay is out of policy and needs approval; 189 is
        // under it, so the other stay is in policy and needs none.
        assertEquals(listOf(false, true), listOf(over.isInPolicy, over.requiresApproval))
        assertEquals("A night costs 289 USD, over the limit of 250", over.policyExplanation)
        val within = policies.getValue("h-nyc-2")!!
        assertEquals(listOf(true, false), listOf(within.isInPolicy, within.requiresApproval))
    }
}
