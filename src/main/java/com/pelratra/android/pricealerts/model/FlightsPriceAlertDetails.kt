package com.pelratra.android.pricealerts.model

/**
 * Details of a flight price alert: its travelers by passenger type and whether only nonstop
 * flights count.
 */
interface FlightsPriceAlertDetails : PriceAlertDetails {
    val adultCount: Int
    val studentCount: Int
    val seniorCount: Int
    val youthCount: Int
    val childCount: Int
    val seatInfantCount: Int
    val lapInfantCount: Int
    val nonstopOnly: Boolean
}
