/*
 * Bottom navigation tabs, each carrying the string written into tracking payloads.
 */
package tracking.lannenex2

enum class BottomNavigationTab(val json: String) {
    FRONTDOOR("frontdoor"),
    EXPLORE("explore"),
    TRIPS("trips"),
    PROFILE("profile")
}
