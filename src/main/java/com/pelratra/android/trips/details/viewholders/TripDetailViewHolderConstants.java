/*
 * Declares no members; because it is final, it cannot be subclassed.
 */
package com.pelratra.android.trips.details.viewholders;

public final class TripDetailViewHolderConstants {

}
