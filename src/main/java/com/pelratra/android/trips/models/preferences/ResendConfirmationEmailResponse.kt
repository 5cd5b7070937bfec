package com.pelratra.android.trips.models.preferences

import com.pelratra.android.trips.models.base.TripsResponse

/** The answer to resending a receipt sender's confirmation mail: success or the service's error. */
class ResendConfirmationEmailResponse : TripsResponse()
