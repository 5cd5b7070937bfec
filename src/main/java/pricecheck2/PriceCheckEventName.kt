package pricecheck2

/**
 * json is sent as the Lannenex event name, so renaming a value changes the tracked data.
 */
enum class PriceCheckEventName(val json: String) {
    OPEN("open"),
    UPLOAD("upload"),
    ERROR("error"),
    POLLING_STARTED("polling_started"),
    POLLING_COMPLETE("polling_complete"),
    UPSELL("upsell"),
    PROMOTE("promote"),
    SHOW("show")
}
