package app.flight

/**
 * One entry of a flight poll page's result list: a core result, a sponsored result, an upsell or
 * downsell, or an inline ad, price alert or save-to-trips slot.
 */
interface FlightItem
