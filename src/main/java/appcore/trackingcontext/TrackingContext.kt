package appcore.trackingcontext

/** The screen that tracking events are reported from. */
interface TrackingContext {
    val screenName: String?
}
