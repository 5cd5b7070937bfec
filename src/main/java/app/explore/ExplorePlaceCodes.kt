/*
 * Pattern for place codes: three capitals captured as group 1, then `PLACE_SEPARATOR` and more
 * text; "ABC-x" matches.
 */
package app.explore

object ExplorePlaceCodes {
    const val PLACE_SEPARATOR = "-"

    const val EXPLORE_PLACE_CODE_REGEX = "([A-Z]{3})(?:\\x2D.+)"
    val EXPLORE_PLACE_CODE = Regex(EXPLORE_PLACE_CODE_REGEX)
}
