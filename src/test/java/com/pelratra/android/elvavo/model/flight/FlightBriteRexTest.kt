/*
 * Parses FlightBriteRex predictions from JSON with Gson and checks isValidForDisplay, the advice
 * type and the chart entries. The checks cover the display rules for failed, negative-confidence
 * and missing-confidence predictions, the case-insensitive result mapping, and the fallback to
 * UNKNOWN.
 */
package com.pelratra.android.elvavo.model.flight

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class FlightBriteRexTest {

    /**
     * A new Gson per call, reading straight into the model with no adapters registered.
     */
    private fun prediction(json: String): FlightBriteRex = Gson().fromJson(json, FlightBriteRex::class.java)

    @Test
    fun aSuccessfulPredictionIsShownWithItsAdviceAndChart() {
        val prediction = prediction(
            """{"result": "BUY", "predictionConfidence": 80, "success": true,
                "bomChartDetailList": [{"value": 120.0, "formattedValue": "$120", "date": "2026/03/04"}]}"""
        )
        assertTrue(FlightBriteRex.isValidForDisplay(prediction))
        assertEquals(FlightBriteRexType.BUY, prediction.predictionType)
        // The slash-separated chart date becomes a LocalDate.
        assertEquals(LocalDate.of(2026, 3, 4), prediction.chartDataList.single().date)
        // A value of 120.0 becomes a whole-number price of 120.
        assertEquals(120, prediction.chartDataList.single().price)
    }

    @Test
    fun failedOrUnconfidentPredictionsAreNotShownAndUnknownAdviceIsNeutral() {
        assertFalse(FlightBriteRex.isValidForDisplay(null))
        // success false hides it even though the confidence is 50.
        assertFalse(FlightBriteRex.isValidForDisplay(prediction("""{"result": "wait", "predictionConfidence": 50, "success": false}""")))
        // A confidence of -1 hides it even with success true.
        assertFalse(FlightBriteRex.isValidForDisplay(prediction("""{"result": "wait", "predictionConfidence": -1, "success": true}""")))
        // A prediction with no confidence field is still shown.
        assertTrue(FlightBriteRex.isValidForDisplay(prediction("""{"result": "wait", "success": true}""")))
        // "Wait" maps to WAIT, so the result is matched without regard to case.
        assertEquals(FlightBriteRexType.WAIT, prediction("""{"result": "Wait"}""").predictionType)
        assertEquals(FlightBriteRexType.UNKNOWN, prediction("""{"result": "hold"}""").predictionType)
        // A missing result also gives UNKNOWN.
        assertEquals(FlightBriteRexType.UNKNOWN, prediction("{}").predictionType)
    }
}
