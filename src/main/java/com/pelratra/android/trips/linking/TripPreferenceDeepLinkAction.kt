package com.pelratra.android.trips.linking

import com.pelratra.android.core.deeplink.DeepLinkAction
import kotlinx.parcelize.Parcelize

/** A link to the trips preferences screen; it carries nothing else. */
@Parcelize
data object TripPreferenceDeepLinkAction : DeepLinkAction
