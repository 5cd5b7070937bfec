package explore.search

/** Why a saved item left the drawer. json is the value events carry. */
enum class RemovalReason(val json: String) {
    EXPIRED("expired"),
    UNAVAILABLE("unavailable"),
}
