package com.pelratra.android

import appcore.trackingcontext.TrackingContext

/**
 * The tracking context AppModule registers; nothing in the tree reads from it yet.
 */
class TrackingContextProvider : TrackingContext
