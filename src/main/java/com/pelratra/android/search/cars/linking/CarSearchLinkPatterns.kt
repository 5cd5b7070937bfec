package com.pelratra.android.search.cars.linking

/*
 * Regex patterns for the path segments of a cars search deep link.
 * The first location segment is the origin, the second the destination;
 * the first date segment is the pick-up date, the second the drop-off date.
 *
 * Formats and examples:
 * 1. Origin/Destination
 * /[LOCATION][LOCATION_TYPE][ID]
 * /top-a0850
 * /pittsburgh-s32768
 * 2. From date
 * [YEAR]-[MONTH]-[DAY](-[HOUR]h)
 * /2023-02-12
 * /2023-02-12-12h
 * 3. To date
 * [YEAR]-[MONTH]-[DAY](-[HOUR]h)
 * /2023-02-12
 * /2023-02-12-12h
 * 4. Car Result ID
 * /crid-[SEARCH_ID]
 * /crid-6ed0e82f14ff64f8a9742bb850ffe1e7
 * 5. Query parameters
 * ?fs=[FILTER_STRING]
 * ?xsLinkId=[TRACKING_ID]
 */

const val DEFAULT_HOUR = 12

private const val MAX_HOUR = 24

private const val PARAM_AIRPORT_ID = "-a"
private const val PARAM_CITY_ID = "-c"
private const val PARAM_CITY_ADDRESS_ID = "-s"
private const val PARAM_RESULT_ID = "crid-"

private const val QUERY_PARAM_FILTERS = "fs"
private const val QUERY_PARAM_XSLINKID = "xsLinkId"

/**
 * The greedy first group means the last type marker before the trailing digits decides the type.
 */
internal val patternCityOrAirport = Regex("(.+)($PARAM_AIRPORT_ID|$PARAM_CITY_ID|$PARAM_CITY_ADDRESS_ID)([0-9]+)")
/**
 * The trailing .* accepts any suffix. The hour allows two digits, so "2023-02-12-99h" matches and
 * hourToTime falls back to DEFAULT_HOUR.
 */
internal val patternDateTime = Regex("([0-9]{4}-[0-9]{2}-[0-9]{2})(?:-([0-9]{1,2})h)?.*")
/**
 * The id is everything after "crid-".
 */
internal val patternResultId = Regex("$PARAM_RESULT_ID(.+)")
