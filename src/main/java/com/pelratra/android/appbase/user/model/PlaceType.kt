package com.pelratra.android.appbase.user.model

/**
 * The kind of location a saved place points at.
 */
enum class PlaceType {
    HOTEL,
    AIR_PORT,
    LOCAL_ADDRESS,
    LANDMARK,
    CITY,
    RESTAURANT,
}
