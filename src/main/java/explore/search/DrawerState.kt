package explore.search

/**
 * What the saved items drawer shows: the active trip's items, an empty trip, or no trip at all.
 * json is the value events carry.
 */
enum class DrawerState(val json: String) {
    ACTIVE_TRIP("activetrip"),
    EMPTY_TRIP("emptytrip"),
    EMPTY_DRAWER("emptydrawer"),
}
