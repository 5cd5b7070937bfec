package pricealertmodels

import com.pelratra.android.pricealerts.ui.model.FlightsExactDatesPriceAlertDetailsUiModel

/** Youths, children and infants (seat and lap) of the alert, as the legacy details count minors. */
fun FlightsExactDatesPriceAlertDetailsUiModel.geMinorCount(): Int =
    with(flightPTC) { youthCount + childCount + seatInfantCount + lapInfantCount }

/** Every traveler of the alert: the minors, adults, students and seniors. */
fun FlightsExactDatesPriceAlertDetailsUiModel.getPassengerCount(): Int =
    with(flightPTC) { geMinorCount() + adultCount + studentCount + seniorCount }
