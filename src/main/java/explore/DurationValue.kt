package explore

/**
 * The flight stops choice of the explore search: [stopsParamValue] is the value sent as the
 * query's stops parameter (null for no limit), [maxStops] the most stops a result may have.
 */
enum class DurationValue(val stopsParamValue: String?, val maxStops: Int?) {
    ANY(null, null),
    NONSTOP("0", 0),
    ONE_STOP("1", 1),
}
