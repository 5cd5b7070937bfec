package explore

/** How the explore search picks its travel dates. */
enum class DatesMode {
    ANYTIME,
    EXACT_DATES,
    MONTHS,
}
