/*
 * Holds shared string keys, each prefixed with the object's name to keep it distinct from
 * same-named keys elsewhere. It also exposes the MainActivity class for callers that need it.
 */
package com.pelratra.android.elvavo.params

import com.pelratra.android.navigation.MainActivity

object FrontDoorHelper {

    const val EXTRA_SEARCH_VERTICAL = "FrontDoorHelper.EXTRA_SEARCH_VERTICAL"
    const val EXTRA_VALIDATION_ERROR_MESSAGE = "FrontDoorHelper.EXTRA_VALIDATION_ERROR_MESSAGE"
    const val EXTRA_STAYS_FORM_CONTEXT = "FrontDoorHelper.EXTRA_STAYS_FORM_CONTEXT"
    const val EXTRA_FLIGHT_FORM_CONTEXT = "FrontDoorHelper.EXTRA_FLIGHT_FORM_CONTEXT"
    const val EXTRA_CAR_FORM_CONTEXT = "FrontDoorHelper.EXTRA_CAR_FORM_CONTEXT"
    const val EXTRA_GROUND_TRANSFER_FORM_CONTEXT =
        "FrontDoorHelper.EXTRA_GROUND_TRANSFER_FORM_CONTEXT"
    const val EXTRA_PACKAGE_FORM_CONTEXT = "FrontDoorHelper.EXTRA_PACKAGE_FORM_CONTEXT"

    val mainActivityClass: Class<MainActivity> = MainActivity::class.java

}
