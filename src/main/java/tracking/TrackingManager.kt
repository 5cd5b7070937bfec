package tracking

/**
 * Reports analytics events in the category / action / label / value form.
 */
interface TrackingManager {

    fun trackGAEvent(category: String, action: String) = trackGAEvent(category, action, null, null)

    fun trackGAEvent(category: String, action: String, label: String?) = trackGAEvent(category, action, label, null)

    /**
     * [label] and [value] are optional details of the event; [value] is a count or amount.
     */
    fun trackGAEvent(category: String, action: String, label: String?, value: Number?)
}
