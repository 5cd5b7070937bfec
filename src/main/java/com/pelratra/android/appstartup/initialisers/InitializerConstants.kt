/*
 * Holds one private string constant, visible only inside this object.
 */
package com.pelratra.android.appstartup.initialisers

object InitializerConstants {
    private const val TAG = "TripRefreshInitializer"
}
