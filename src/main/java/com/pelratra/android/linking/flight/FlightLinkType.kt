package com.pelratra.android.linking.flight

/**
 * Which flight link handler FlightDeepLinkHandler reads a link with: the app's own flight links
 * (DEFAULT) or the links of one of the two branded builds.
 */
enum class FlightLinkType {
    DEFAULT,
    CHEAPFLIGHTS,
    HOTELSCOMBINED,
}
