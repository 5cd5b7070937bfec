package com.pelratra.android.elvavo.service.flight

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Put into a flight search broadcast whose search state is inconsistent; InvalidStateBroadcaster.check
 * finishes the receiving activity when it finds it.
 */
@Parcelize
class FlightInvalidStateMarker : Parcelable
