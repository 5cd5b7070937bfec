/*
 * Holds ready-made composable lambdas that draw the cars inline search form with fixed search
 * states, plus dialog versions that wrap each form in InlineSearchFormDialog. Each form lambda
 * builds its SearchState when it runs, and each dialog lambda passes its matching form lambda in
 * as the form field. There is no shared mutable state, so the lambdas can be invoked in any order.
 */
package com.pelratra.android.search.cars.ui.compose

import androidx.compose.runtime.Composable
import app.carsearch.ui.CarLocation
import app.carsearch.ui.SearchState
import com.pelratra.android.search.common.ui.inlineform.InlineSearchFormDialog
import java.time.LocalDate
import java.time.LocalTime

@Suppress("ktlint:standard:property-naming")
internal object CarsInlineSearchFormSingletons {
    /**
     * Same-dropoff state with a pickup in Zurich and no minAge. Dates come from LocalDate.now()
     * each time the lambda runs, so dropoff is always the next calendar day. For example, a pickup
     * today at 10:00 gives a dropoff tomorrow at about 10:00, since the two LocalTime.now() calls
     * are made only moments apart.
     */
    internal val defaultInlineSearchFormPreview: @Composable () -> Unit = { CarsInlineSearchForm(searchForm = SearchState.SameDropoff(
        pickupLocation = CarLocation(
            displayName = "Zurich",
            name = "Switzerland"
        ),
        pickupDate = LocalDate.now(),
        pickupTime = LocalTime.now(),
        dropoffDate = LocalDate.now().plusDays(1),
        dropoffTime = LocalTime.now(),
        ageSet = true,
        driverAge = 21,
        driverMaxAge = 99,
        showsPickupAndDropoffLocations = true,
        minAge = null
    )) }

    /**
     * Apply and toggle callbacks are no-ops, so taps in this dialog change nothing. The form
     * lambda is passed uninvoked, which leaves the dialog to decide where it composes the form.
     */
    internal val defaultInlineSearchFormDialogPreview: @Composable () -> Unit = { InlineSearchFormDialog(
        onApplyClick = {}, toggleLocationsEnabled = true, onToggleLocation = {}, formField = defaultInlineSearchFormPreview
    ) }

    /**
     * Different-dropoff state whose pickup display name is far longer than in the other states. It
     * also adds a Berlin dropoff location and sets minAge to 25.
     */
    internal val longLocationInlineSearchFormPreview: @Composable () -> Unit = { CarsInlineSearchForm(searchForm = SearchState.DifferentDropoff(
        pickupLocation = CarLocation(
            displayName = "Zurich, Switzerland (ZRH) and a long content here",
            name = "Switzerland"
        ),
        pickupDate = LocalDate.now(),
        pickupTime = LocalTime.now(),
        dropoffDate = LocalDate.now().plusDays(1),
        dropoffTime = LocalTime.now(),
        ageSet = true,
        driverAge = 21,
        driverMaxAge = 99,
        minAge = 25,
        showsPickupAndDropoffLocations = true,
        dropoffLocation = CarLocation(
            displayName = "Berlin",
            name = "Germany"
        )
    )) }

    /**
     * Wraps the long-name form in the dialog, using the same no-op callbacks as the other dialog
     * previews.
     */
    internal val longLocationInlineSearchFormDialogPreview: @Composable () -> Unit = { InlineSearchFormDialog(
        onApplyClick = {}, toggleLocationsEnabled = true, onToggleLocation = {}, formField = longLocationInlineSearchFormPreview
    ) }

    /**
     * Uses the same field values as the default same-dropoff state, listed in a different order.
     */
    internal val zurichInlineSearchFormPreview: @Composable () -> Unit = { CarsInlineSearchForm(searchForm = SearchState.SameDropoff(
        pickupLocation = CarLocation(
            displayName = "Zurich",
            name = "Switzerland"
        ),
        pickupDate = LocalDate.now(),
        pickupTime = LocalTime.now(),
        dropoffDate = LocalDate.now().plusDays(1),
        dropoffTime = LocalTime.now(),
        ageSet = true,
        driverAge = 21,
        driverMaxAge = 99,
        minAge = null,
        showsPickupAndDropoffLocations = true
    )) }

    /**
     * Dialog around the Zurich form, with locations toggling enabled but no toggle handler.
     */
    internal val zurichInlineSearchFormDialogPreview: @Composable () -> Unit = { InlineSearchFormDialog(
        onApplyClick = {}, toggleLocationsEnabled = true, onToggleLocation = {}, formField = zurichInlineSearchFormPreview
    ) }

    /**
     * Different-dropoff state with short names for both places: pickup in Zurich, dropoff in
     * Berlin, minAge 25.
     */
    internal val twoLocationsInlineSearchFormPreview: @Composable () -> Unit = { CarsInlineSearchForm(searchForm = SearchState.DifferentDropoff(
        pickupLocation = CarLocation(
            displayName = "Zurich",
            name = "Switzerland"
        ),
        pickupDate = LocalDate.now(),
        pickupTime = LocalTime.now(),
        dropoffDate = LocalDate.now().plusDays(1),
        dropoffTime = LocalTime.now(),
        ageSet = true,
        driverAge = 21,
        driverMaxAge = 99,
        minAge = 25,
        showsPickupAndDropoffLocations = true,
        dropoffLocation = CarLocation(
            displayName = "Berlin",
            name = "Germany"
        )
    )) }

    /**
     * Dialog around the two-location form.
     */
    internal val twoLocationsInlineSearchFormDialogPreview: @Composable () -> Unit = { InlineSearchFormDialog(
        onApplyClick = {}, toggleLocationsEnabled = true, onToggleLocation = {}, formField = twoLocationsInlineSearchFormPreview
    ) }

    /**
     * Carries the same values as the two-location state above, built as a separate SearchState.
     */
    internal val twoLocationsAltInlineSearchFormPreview: @Composable () -> Unit = { CarsInlineSearchForm(searchForm = SearchState.DifferentDropoff(
        pickupLocation = CarLocation(
            displayName = "Zurich",
            name = "Switzerland"
        ),
        pickupDate = LocalDate.now(),
        pickupTime = LocalTime.now(),
        dropoffDate = LocalDate.now().plusDays(1),
        dropoffTime = LocalTime.now(),
        ageSet = true,
        driverAge = 21,
        driverMaxAge = 99,
        minAge = 25,
        showsPickupAndDropoffLocations = true,
        dropoffLocation = CarLocation(
            displayName = "Berlin",
            name = "Germany"
        )
    )) }

    /**
     * Dialog around the alternate two-location form, again with no-op callbacks.
     */
    internal val altInlineSearchFormDialogPreview: @Composable () -> Unit = { InlineSearchFormDialog(
        onApplyClick = {}, toggleLocationsEnabled = true, onToggleLocation = {}, formField = twoLocationsAltInlineSearchFormPreview
    ) }
}
