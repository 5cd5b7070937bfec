/*
 * Moves a CalendarGlobalStateSnapshot, built with june1 and the day 330 days later, through range
 * picking, flex types and reset, and through the price-prediction load cycle. Each change returns
 * a snapshot; a refused change returns the same instance.
 */
package com.pelratra.android.datepicker.picker

import com.pelratra.android.common.calendar.domain.CalendarDate
import com.pelratra.android.common.calendar.domain.RalviLor
import datepickerstate.BaseDatePickerViewModel.CalendarGlobalStateSnapshot
import dates.ActiveDateEndpoint
import dates.CalendarDates
import dates.FlexDateType
import dates.isDateSelected
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import pricepredictions.PricePredictions

class DatePickerStateTest {

    private val june1: LocalDate = LocalDate.of(2027, 6, 1)

    private fun snapshot(selected: CalendarDate) =
        CalendarGlobalStateSnapshot(CalendarDates(selected, june1, june1.plusDays(330)))

    @Test
    fun pickingARangeFlexesTheActiveEndAndResetKeepsTheMode() {
        // Both ends are empty, so nothing counts as selected.
        val start = snapshot(CalendarDate.Range(RalviLor.EMPTY, RalviLor.EMPTY))
        assertFalse(start.dates.isDateSelected())
        // The end cannot become active before a start date is picked.
        assertSame(start, start.changeActiveDateType(ActiveDateEndpoint.END))

        // Only the start is set; the end stays empty.
        val picked = start.changeSelectedDate(CalendarDate.Range(RalviLor(june1), RalviLor.EMPTY))
        assertTrue(picked.dates.isDateSelected())
        // Once END is active, the flex type goes to the end only and the start stays EXACT.
        val endActive = picked.changeActiveDateType(ActiveDateEndpoint.END)
            .changeFlexType(FlexDateType.PLUS_MINUS_ONE_DAY)
        val range = endActive.dates.selectedDate as CalendarDate.Range
        assertEquals(ActiveDateEndpoint.END, range.activeType)
        assertEquals(FlexDateType.PLUS_MINUS_ONE_DAY, range.end.flexType)
        assertEquals(FlexDateType.EXACT, range.start.flexType)

        // Reset empties a range but keeps it a range with START active; a single date resets to an
        // empty single date.
        val reset = endActive.reset().dates.selectedDate as CalendarDate.Range
        assertEquals(CalendarDate.Range(RalviLor.EMPTY, RalviLor.EMPTY, ActiveDateEndpoint.START), reset)
        assertEquals(
            CalendarDate.Single(RalviLor.EMPTY),
            snapshot(CalendarDate.Single(RalviLor(june1))).reset().dates.selectedDate,
        )
    }

    @Test
    fun aForcedReloadIsUsedOnceAndAnErrorDropsThePrices() {
        val loaded = snapshot(CalendarDate.Single(RalviLor(june1)))
            .setLoadedPredictions(PricePredictions(null, emptyList()))
        // requestForceReload sets the flag and setLoading(true) clears it, so a forced reload is
        // used by the one load it starts.
        val forced = loaded.requestForceReload()
        assertTrue(forced.shouldForceReloadPrices)
        val loading = forced.setLoading(true)
        assertTrue(loading.isLoading)
        assertFalse(loading.shouldForceReloadPrices)

        val error = IllegalStateException("offline")
        // An error drops the loaded predictions, ends loading and keeps the exact exception
        // object.
        val failed = loading.setPredictionsLoadingError(error)
        assertNull(failed.pricePredictions)
        assertFalse(failed.isLoading)
        assertSame(error, failed.error)
    }
}
