/*
 * Names traveler info fields as plain constants with no data attached.
 */
package com.pelratra.android.appbase.profile.travelers.ui

enum class TravelerInfoField {
    GENDER, DATE_OF_BIRTH, LOYALTY_PROGRAM, SEAT_OPTION, MEAL_OPTION, PASSPORT, CELLPHONE_CODE, WORK_PHONE_CODE, HOTEL_AMENITIES, CAR_TYPE, EMERGENCY_CONTACT
}
